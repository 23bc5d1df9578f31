package unnamed;

/**
 * Pairs a payload with a position; both are fixed at construction.
 */
public class ElementEntry {
	private DigestRandom payload;
	private int position;
	
	public ElementEntry(DigestRandom payload, int position) {
		this.payload = payload;
		this.position = position;
	}
	
	public DigestRandom getPayload() {
		return payload;
	}
	
	public int getPosition() {
		return position;
	}
}
