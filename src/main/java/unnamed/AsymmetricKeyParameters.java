package unnamed;

/**
 * Cipher parameters that carry only whether the key is private.
 */
public class AsymmetricKeyParameters implements CipherParameters {
    private boolean isPrivate;

    public AsymmetricKeyParameters(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isPrivate() {
        return isPrivate;
    }
}
