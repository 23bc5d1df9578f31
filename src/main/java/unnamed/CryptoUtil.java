package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher of the replies and of local storage: DESede in ECB mode with PKCS#7 padding. A
 * 16-byte key is used as K1|K2|K1. The mode text the callers pass ("4") selects nothing else.
 */
public class CryptoUtil {
    private static DigestRandom random = new DigestRandom();

    /**
     * Returns bits/8 random bytes.
     */
    public static byte[] randomBytes(int bits) {
        byte[] bytes = new byte[bits / 8];
        random.fillBytes(bytes);
        return bytes;
    }

    /**
     * Returns a DESede key of the given strength in bits, parity set and no weak half.
     */
    public static byte[] generateKey(int bits) {
        DesKeyGenerator generator = new DesKeyGenerator();
        generator.configure(new KeyGenerationParameters(random, bits));
        return generator.generateKey();
    }

    public static byte[] encrypt(byte[] data, byte[] key, String mode) throws InvalidCipherTextException {
        // The last block is filled with the pad count; a whole block of padding when data ends on
        // a block boundary.
        byte[] block = new byte[(data.length / 8 + 1) * 8];
        System.arraycopy(data, 0, block, 0, data.length);
        new Pkcs7Padding().addPadding(block, data.length);
        return process(Cipher.ENCRYPT_MODE, block, key);
    }

    /**
     * Throws InvalidCipherTextException when the data is not whole blocks or its padding is wrong, which is how
     * a wrong key shows.
     */
    public static byte[] decrypt(byte[] data, byte[] key, String mode) throws InvalidCipherTextException {
        byte[] plain = process(Cipher.DECRYPT_MODE, data, key);
        if (plain.length == 0) {
            throw new InvalidCipherTextException("no data");
        }
        byte[] last = new byte[8];
        System.arraycopy(plain, plain.length - 8, last, 0, 8);
        int count = new Pkcs7Padding().padCount(last);
        byte[] out = new byte[plain.length - count];
        System.arraycopy(plain, 0, out, 0, out.length);
        return out;
    }

    private static byte[] process(int opmode, byte[] data, byte[] key) throws InvalidCipherTextException {
        byte[] fullKey = key;
        if (key.length == 16) {
            fullKey = new byte[24];
            System.arraycopy(key, 0, fullKey, 0, 16);
            System.arraycopy(key, 0, fullKey, 16, 8);
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(opmode, new SecretKeySpec(fullKey, "DESede"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new InvalidCipherTextException(e.getMessage());
        }
    }
}
