/*
 * Fixed object identifiers for SHA-2 digests, AES modes and DSA-with-SHA-2 signatures, held as
 * implicitly public static final interface constants; each is built once when the interface
 * initializes.
 */
package unnamed;

public interface NistObjectIds {
	// NIST OID = { joint-iso-itu-t(2) country(16) us(840) organization(1)
	// gov(101) csor(3) nistAlgorithm(4) }
	ObjectIdentifier sha256 = new ObjectIdentifier(
			"2.16.840.1.101.3.4.2.1");
	ObjectIdentifier sha384 = new ObjectIdentifier(
			"2.16.840.1.101.3.4.2.2");
	ObjectIdentifier sha512 = new ObjectIdentifier(
			"2.16.840.1.101.3.4.2.3");
	/**
	 * SHA-224 takes arc 4, after SHA-512, so the arc order doesn't follow digest size.
	 */
	ObjectIdentifier sha224 = new ObjectIdentifier(
			"2.16.840.1.101.3.4.2.4");

	/**
	 * Each AES key size uses five consecutive arcs in the order ECB, CBC, OFB, CFB, Wrap; the
	 * 128-bit group starts at 1.
	 */
	ObjectIdentifier aes128Ecb = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.1");
	ObjectIdentifier aes128Cbc = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.2");
	ObjectIdentifier aes128Ofb = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.3");
	ObjectIdentifier aes128Cfb = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.4");
	ObjectIdentifier aes128Wrap = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.5");

	/**
	 * 192-bit keys use the same mode order, starting at arc 21.
	 */
	ObjectIdentifier aes192Ecb = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.21");
	ObjectIdentifier aes192Cbc = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.22");
	ObjectIdentifier aes192Ofb = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.23");
	ObjectIdentifier aes192Cfb = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.24");
	ObjectIdentifier aes192Wrap = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.25");

	/**
	 * 256-bit keys start at arc 41.
	 */
	ObjectIdentifier aes256Ecb = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.41");
	ObjectIdentifier aes256Cbc = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.42");
	ObjectIdentifier aes256Ofb = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.43");
	ObjectIdentifier aes256Cfb = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.44");
	ObjectIdentifier aes256Wrap = new ObjectIdentifier(
			"2.16.840.1.101.3.4.1.45");

	// signatures
	ObjectIdentifier dsaWithSha2 = new ObjectIdentifier("2.16.840.1.101.3.4.3");
	/**
	 * Each child appends a suffix to dsaWithSha2 converted to a string, so the parent must be
	 * declared above; SHA-224 gets .1.
	 */
	ObjectIdentifier dsaWithSha224 = new ObjectIdentifier(dsaWithSha2 + ".1");
	ObjectIdentifier dsaWithSha256 = new ObjectIdentifier(dsaWithSha2 + ".2");
	ObjectIdentifier dsaWithSha384 = new ObjectIdentifier(dsaWithSha2 + ".3");
	ObjectIdentifier dsaWithSha512 = new ObjectIdentifier(dsaWithSha2 + ".4");
}
