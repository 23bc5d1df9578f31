package unnamed;

/**
 * Cipher parameters that carry only whether the key is private.
 */
public class BooleanHolder implements BooleanSource {
    private boolean isPrivate;

    public BooleanHolder(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isPrivate() {
        return isPrivate;
    }
}
