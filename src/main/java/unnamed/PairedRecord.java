package unnamed;

/**
 * Holds the flag and two EncodedStream values exactly as passed in.
 */
public class PairedRecord extends BooleanHolder {
	private EncodedStream first;
	private EncodedStream second;

	public PairedRecord(boolean flag, EncodedStream firstKey,
			EncodedStream secondKey) {
		super(flag);
		first = firstKey;
		second = secondKey;
	}

	public EncodedStream getFirst() {
		return first;
	}

	public EncodedStream getSecond() {
		return second;
	}
}
