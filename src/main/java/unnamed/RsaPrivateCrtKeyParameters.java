package unnamed;

import java.math.BigInteger;

/**
 * Private key with its CRT values: public exponent, p, q, d mod (p-1), d mod (q-1), q^-1 mod p.
 */
public class RsaPrivateCrtKeyParameters extends RsaKeyParameters {

	private BigInteger publicExponent;
	private BigInteger p;
	private BigInteger q;
	private BigInteger dP;
	private BigInteger dQ;
	private BigInteger qInv;

	public RsaPrivateCrtKeyParameters(BigInteger modulus, BigInteger publicExponent,
			BigInteger privateExponent, BigInteger p, BigInteger q,
			BigInteger dP, BigInteger dQ, BigInteger qInv) {
		super(true, modulus, privateExponent);
		this.publicExponent = publicExponent;
		this.p = p;
		this.q = q;
		this.dP = dP;
		this.dQ = dQ;
		this.qInv = qInv;
	}

	public BigInteger getPublicExponent() {
		return publicExponent;
	}

	public BigInteger getP() {
		return p;
	}

	public BigInteger getQ() {
		return q;
	}

	public BigInteger getDP() {
		return dP;
	}

	public BigInteger getDQ() {
		return dQ;
	}

	public BigInteger getQInv() {
		return qInv;
	}
}
