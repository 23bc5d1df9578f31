/*
 * Static helpers compare byte arrays by content and hash them, so arrays with equal contents get
 * equal hashes.
 */
package unnamed;

public final class ByteArrays {
	private ByteArrays() {
	}

	public static boolean equalBytes(byte a[], byte b[]) {

		if (a == b)
			return true;
		if (a == null || b == null)
			return false;

		if (a.length != b.length) {
			return false;
		}

		for (int i = 0; i != a.length; i++) {
			if (a[i] != b[i]) {
				return false;
			}
		}

		return true;
	}

	public static int hashBytes(byte[] data) {
		if (data == null)
			return 0;

		// The seed is length plus one, so an empty array hashes to 1; for {1}, 2*257 ^ 1 gives
		// 515.
		int val = data.length + 1;

		for (int i = data.length - 1; i >= 0; i--) {
			val *= 257;
			val ^= data[i];

		}

		return val;
	}

}
