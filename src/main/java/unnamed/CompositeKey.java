package unnamed;

public class CompositeKey extends KeyedValue {
    private String label3;
    private int slot;

    public CompositeKey() {
        setRequestType(13);
    }

    /**
     * Parent key, then label and slot, each after "#", as in parent#label#3.
     */
    protected String buildKey() {
        return (new StringBuffer()).append(super.buildKey()).append("#").append(label3).append("#").append(slot).toString();
    }

    public void setLabel(String str) {
        label3 = str;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }
}
