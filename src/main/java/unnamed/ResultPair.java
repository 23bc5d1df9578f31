package unnamed;

/**
 * Holds two sources and exposes them through getters, with no logic of its own.
 */
public class ResultPair implements BooleanSource {
    private DigestRandom primary;
    private BooleanSource secondary;

    public DigestRandom getPrimary() {
        return primary;
    }

    public BooleanSource getSecondary() {
        return secondary;
    }
}
