package unnamed;

/**
 * Holds a DigestRandom together with wrapped cipher parameters and exposes both through read-only
 * getters.
 */
public class ParametersWithRandom implements CipherParameters {
    private DigestRandom random;
    private CipherParameters parameters;

    public DigestRandom getRandom() {
        return random;
    }

    public CipherParameters getParameters() {
        return parameters;
    }
}
