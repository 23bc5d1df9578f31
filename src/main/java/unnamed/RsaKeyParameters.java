package unnamed;

import java.math.BigInteger;

/**
 * Holds the flag and two BigInteger values exactly as passed in.
 */
public class RsaKeyParameters extends AsymmetricKeyParameters {
	private BigInteger modulus;
	private BigInteger exponent;

	public RsaKeyParameters(boolean isPrivate, BigInteger modulus,
			BigInteger exponent) {
		super(isPrivate);
		this.modulus = modulus;
		this.exponent = exponent;
	}

	public BigInteger getModulus() {
		return modulus;
	}

	public BigInteger getExponent() {
		return exponent;
	}
}
