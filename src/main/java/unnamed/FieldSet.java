package unnamed;

/**
 * Private key with its CRT values: public exponent, p, q, d mod (p-1), d mod (q-1), q^-1 mod p.
 */
public class FieldSet extends PairedRecord {

	private EncodedStream first;
	private EncodedStream second;
	private EncodedStream third;
	private EncodedStream fourth;
	private EncodedStream fifth;
	private EncodedStream sixth;

	public FieldSet(EncodedStream modulus, EncodedStream publicExponent,
			EncodedStream privateExponent, EncodedStream p, EncodedStream q,
			EncodedStream dP, EncodedStream dQ, EncodedStream qInv) {
		super(true, modulus, privateExponent);
		first = publicExponent;
		second = p;
		third = q;
		fourth = dP;
		fifth = dQ;
		sixth = qInv;
	}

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
