package unnamed;

/**
 * Base of the key generators: holds the random source and the key size in bytes.
 */
public class KeyGeneratorBase {
    protected DigestRandom random;
    protected int keySize;

    public void configure(KeyGenerationParameters config) {
        this.random = config.getRandom();
        // The position is the key strength in bits.
        this.keySize = (config.getStrength() + 7) / 8;
    }
}
