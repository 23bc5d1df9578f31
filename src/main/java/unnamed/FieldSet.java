package unnamed;

import java.math.BigInteger;

/**
 * Private key with its CRT values: public exponent, p, q, d mod (p-1), d mod (q-1), q^-1 mod p.
 */
public class FieldSet extends PairedRecord {

	private BigInteger publicExponent;
	private BigInteger p;
	private BigInteger q;
	private BigInteger dP;
	private BigInteger dQ;
	private BigInteger qInv;

	public FieldSet(BigInteger modulus, BigInteger publicExponent,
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

	public BigInteger getFirst2() {
		return publicExponent;
	}

	public BigInteger getSecond2() {
		return p;
	}

	public BigInteger getThird() {
		return q;
	}

	public BigInteger getFourth() {
		return dP;
	}

	public BigInteger getFifth() {
		return dQ;
	}

	public BigInteger getSixth() {
		return qInv;
	}
}
