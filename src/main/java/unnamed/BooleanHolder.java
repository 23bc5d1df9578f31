package unnamed;

/**
 * Cipher parameters that carry only whether the key is private.
 */
public class BooleanHolder implements BooleanSource {
    private boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean isPrivate() {
        return flag;
    }
}
