package unnamed;

/**
 * Holds two sources and exposes them through getters, with no logic of its own.
 */
public class ResultPair implements BooleanSource {
    private DigestRandom random;
    private BooleanSource parameters;

    public DigestRandom getPrimary() {
        return random;
    }

    public BooleanSource getSecondary() {
        return parameters;
    }
}
