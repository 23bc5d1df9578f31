/*
 * Builds random triple-DES keys: configure settles the byte length at 24 or 16, and generateKey
 * then fills that many random bytes, sets parity and redraws while the key is weak.
 */
package unnamed;

/**
 * Generates triple-DES keys.
 */
public class DesKeyGenerator extends DesKeyGeneratorBase {
	public void configure(KeyGenerationParameters config) {
		super.configure(config);

		if ((this.keySize == 0) || (this.keySize == 21)) {
			this.keySize = 24; // Default is three-key triple-DES
		}
		else if (this.keySize == 14) {
			this.keySize = 16; // Two-key triple-DES with parity bits
		}
		else if ((this.keySize != 24) && (this.keySize != 16)) {
			throw new IllegalArgumentException("DESede key must be 192 or 128 bits long.");
		}
	}

	public byte[] generateKey() {
		byte[] key = new byte[this.keySize];

		// Parity is set before the weak test, so the test sees the exact key returned.
		do {
			random.fillBytes(key);
			DesParity.adjustParity(key);
		}
		while (DesParity.isWeak(key, 0, key.length));

		return key;
	}

}
