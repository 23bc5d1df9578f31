package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class CryptoHelper extends Encryptor {

	BlockCipher cipher = new RsaEngine();

	// Encrypts with the configured public key; on failure an IllegalStateException is thrown
	public synchronized byte[] transform(byte[] input) {
		try {
			// The shared engine is re-initialised on every call; the method is synchronized
			// because that single instance is reused.
			cipher.init(true, new CipherParams(false, new RsaKey(HexCodec
					.decode(AppConfig.publicKey)), RsaKey.withExponent(65537L)));
			return cipher.processBlock(input, 0, input.length);
		} catch (ApiException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Decodes the hex, reads one DER object, passes it through CertBuilder and returns the built
	 * encoding. Returns null on IOException.
	 */
	public synchronized static byte[] parseEncoded(String encoded) {
		byte[] bytes = HexCodec.decode(encoded);
		try {
			ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
			DerParser der = new DerParser(inStream);
			DerWrapper key = new DerWrapper((DerObject) der.readObject());
			CertBuilder cert = new CertBuilder(
					(DerObject) key.toDerPrimitive());
			return cert.build().getEncoded();
		} catch (IOException e) {
			return null;
		}
	}

}
