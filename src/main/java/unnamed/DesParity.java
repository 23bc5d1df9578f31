/*
 * Two static helpers for DES keys that share only a read-only table. adjustParity rewrites each
 * byte of a key in place so that it has odd parity. isWeak compares each whole 8-byte block of a
 * key range against WEAK_KEYS and reports any match. Neither depends on the other, so they can be
 * called in any order.
 */
package unnamed;

/**
 * Parity and weak-key rules of DES keys.
 */
public class DesParity {

    /**
     * The 4 weak and 12 semi-weak DES keys, 8 bytes each, with odd parity.
     */
    private static final byte[] WEAK_KEYS = {
        (byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x01,
        (byte) 0x1f, (byte) 0x1f, (byte) 0x1f, (byte) 0x1f, (byte) 0x0e, (byte) 0x0e, (byte) 0x0e, (byte) 0x0e,
        (byte) 0xe0, (byte) 0xe0, (byte) 0xe0, (byte) 0xe0, (byte) 0xf1, (byte) 0xf1, (byte) 0xf1, (byte) 0xf1,
        (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe, (byte) 0xfe,

        (byte) 0x01, (byte) 0xfe, (byte) 0x01, (byte) 0xfe, (byte) 0x01, (byte) 0xfe, (byte) 0x01, (byte) 0xfe,
        (byte) 0x1f, (byte) 0xe0, (byte) 0x1f, (byte) 0xe0, (byte) 0x0e, (byte) 0xf1, (byte) 0x0e, (byte) 0xf1,
        (byte) 0x01, (byte) 0xe0, (byte) 0x01, (byte) 0xe0, (byte) 0x01, (byte) 0xf1, (byte) 0x01, (byte) 0xf1,
        (byte) 0x1f, (byte) 0xfe, (byte) 0x1f, (byte) 0xfe, (byte) 0x0e, (byte) 0xfe, (byte) 0x0e, (byte) 0xfe,
        (byte) 0x01, (byte) 0x1f, (byte) 0x01, (byte) 0x1f, (byte) 0x01, (byte) 0x0e, (byte) 0x01, (byte) 0x0e,
        (byte) 0xe0, (byte) 0xfe, (byte) 0xe0, (byte) 0xfe, (byte) 0xf1, (byte) 0xfe, (byte) 0xf1, (byte) 0xfe,
        (byte) 0xfe, (byte) 0x01, (byte) 0xfe, (byte) 0x01, (byte) 0xfe, (byte) 0x01, (byte) 0xfe, (byte) 0x01,
        (byte) 0xe0, (byte) 0x1f, (byte) 0xe0, (byte) 0x1f, (byte) 0xf1, (byte) 0x0e, (byte) 0xf1, (byte) 0x0e,
        (byte) 0xe0, (byte) 0x01, (byte) 0xe0, (byte) 0x01, (byte) 0xf1, (byte) 0x01, (byte) 0xf1, (byte) 0x01,
        (byte) 0xfe, (byte) 0x1f, (byte) 0xfe, (byte) 0x1f, (byte) 0xfe, (byte) 0x0e, (byte) 0xfe, (byte) 0x0e,
        (byte) 0x1f, (byte) 0x01, (byte) 0x1f, (byte) 0x01, (byte) 0x0e, (byte) 0x01, (byte) 0x0e, (byte) 0x01,
        (byte) 0xfe, (byte) 0xe0, (byte) 0xfe, (byte) 0xe0, (byte) 0xfe, (byte) 0xf1, (byte) 0xfe, (byte) 0xf1
    };

    /**
     * Sets the low bit of every byte so that each byte has an odd number of one bits.
     */
    public static void adjustParity(byte[] key) {
        for (int i = 0; i < key.length; i++) {
            // The low bit is cleared so that the count covers only the upper seven bits. For
            // example, 0x00 gives b = 0 with no ones and becomes 0x01, while 0x03 gives b = 0x02
            // with one one bit and becomes 0x02.
            int b = key[i] & 0xfe;
            int ones = 0;
            for (int v = b; v != 0; v >>= 1) {
                ones += v & 1;
            }
            key[i] = (byte) ((ones & 1) == 0 ? b | 1 : b);
        }
    }

    /**
     * True when any 8-byte block of key[off..off+len) is a weak or semi-weak DES key.
     */
    public static boolean isWeak(byte[] key, int off, int len) {
        // Only whole blocks are checked, and any trailing len % 8 bytes are skipped. For example,
        // len 20 checks offsets off and off + 8. off + len must not exceed key.length.
        for (int i = off; i + 8 <= off + len; i += 8) {
            // k advances one 8-byte table entry at a time.
            for (int k = 0; k < WEAK_KEYS.length; k += 8) {
                int j = 0;
                // j counts how many leading bytes match, and stops at the first byte that differs.
                while (j < 8 && key[i + j] == WEAK_KEYS[k + j]) {
                    j++;
                }
                if (j == 8) {
                    return true;
                }
            }
        }
        // This is also reached when len < 8, since no block is compared.
        return false;
    }
}
