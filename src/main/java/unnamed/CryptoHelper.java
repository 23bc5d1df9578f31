package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;

public class CryptoHelper extends ByteTransform {

	BlockCipher cipher = new RsaCipher();

	// Encrypts with the configured public key; on failure an IllegalStateException is thrown
	public synchronized byte[] transform(byte[] input) {
		try {
			// The shared engine is re-initialised on every call; the method is synchronized
			// because that single instance is reused.
			cipher.init(true, new RsaKeyParameters(false, new BigInteger(HexCodec
					.decode(AppConfig.publicKey)), BigInteger.valueOf(65537L)));
			return cipher.processBlock(input, 0, input.length);
		} catch (InvalidCipherTextException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Decodes the hex, reads one DER object, passes it through RsaPublicKeyStructure and returns the built
	 * encoding. Returns null on IOException.
	 */
	public synchronized static byte[] parseEncoded(String encoded) {
		byte[] bytes = HexCodec.decode(encoded);
		try {
			ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
			DerParser parser = new DerParser(inStream);
			SubjectPublicKeyInfo key = new SubjectPublicKeyInfo((Asn1Sequence) parser.readObject());
			RsaPublicKeyStructure cert = new RsaPublicKeyStructure(
					(Asn1Sequence) key.parsePublicKey());
			return cert.toAsn1().getEncoded();
		} catch (IOException e) {
			return null;
		}
	}

}
