package unnamed;

/**
 * Pairs a random source with a key strength in bits; both are fixed at construction.
 */
public class ElementEntry {
	private DigestRandom random;
	private int strength;
	
	public ElementEntry(DigestRandom random, int strength) {
		this.random = random;
		this.strength = strength;
	}
	
	public DigestRandom getPayload() {
		return random;
	}
	
	public int getPosition() {
		return strength;
	}
}
