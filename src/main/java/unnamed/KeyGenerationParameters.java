package unnamed;

/**
 * Pairs a random source with a key strength in bits; both are fixed at construction.
 */
public class KeyGenerationParameters {
	private DigestRandom random;
	private int strength;
	
	public KeyGenerationParameters(DigestRandom random, int strength) {
		this.random = random;
		this.strength = strength;
	}
	
	public DigestRandom getRandom() {
		return random;
	}
	
	public int getStrength() {
		return strength;
	}
}
