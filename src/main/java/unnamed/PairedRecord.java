package unnamed;

/**
 * Holds the flag and two RsaKey values exactly as passed in.
 */
public class PairedRecord extends BooleanHolder {
	private RsaKey first;
	private RsaKey second;

	public PairedRecord(boolean flag, RsaKey firstKey,
			RsaKey secondKey) {
		super(flag);
		first = firstKey;
		second = secondKey;
	}

	public RsaKey getFirst() {
		return first;
	}

	public RsaKey getSecond() {
		return second;
	}
}
