package unnamed;

/**
 * The fields are private and never assigned in this class, so every getter returns null.
 */
public class FieldSet extends PairedRecord {

	private EncodedStream first;
	private EncodedStream second;
	private EncodedStream third;
	private EncodedStream fourth;
	private EncodedStream fifth;
	private EncodedStream sixth;

	public EncodedStream getFirst2() {
		return first;
	}

	public EncodedStream getSecond2() {
		return second;
	}

	public EncodedStream getThird() {
		return third;
	}

	public EncodedStream getFourth() {
		return fourth;
	}

	public EncodedStream getFifth() {
		return fifth;
	}

	public EncodedStream getSixth() {
		return sixth;
	}
}
