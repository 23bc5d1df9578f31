package unnamed;

import java.math.BigInteger;

/**
 * Holds the flag and two BigInteger values exactly as passed in.
 */
public class PairedRecord extends BooleanHolder {
	private BigInteger modulus;
	private BigInteger exponent;

	public PairedRecord(boolean isPrivate, BigInteger modulus,
			BigInteger exponent) {
		super(isPrivate);
		this.modulus = modulus;
		this.exponent = exponent;
	}

	public BigInteger getFirst() {
		return modulus;
	}

	public BigInteger getSecond() {
		return exponent;
	}
}
