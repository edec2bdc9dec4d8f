/*
 * Implements RC4. rc4Crypt runs the key schedule over a 256-entry state, then XORs each source
 * byte with the next keystream byte, so running it twice with the same key restores the input.
 * encrypt applies it with the class's fixed defaultKey.
 */
package app.stat.device;

public class Rc4Cipher {

	public static byte[] rc4Crypt(byte[] source, byte[] key) {
		int[] sBox = new int[256];
		int[] keyBox = new int[256];
		int keySize = key.length;
		int temp;
		byte[] result = null;

		if (keySize < 1 || keySize > 256) {
			try {
				throw new IllegalArgumentException("key must be between 1 and 256 bytes");
			} catch (Exception e) {
			}
		} else {
			for (int i = 0; i < 256; i++) {
				sBox[i] = i;
				keyBox[i] = (int) key[i % keySize];
			}

			for (int i = 0, j = 0; i < 256; i++) {
				j = (j + sBox[i] + keyBox[i]) & 255;
				temp = sBox[i];
				sBox[i] = sBox[j];
				sBox[j] = temp;
			}
		}

		result = new byte[source.length];
		// Each step advances i, adds sBox[i] to j, swaps the two entries, and XORs source[k] with
		// sBox[(sBox[i] + sBox[j]) & 255]; the output has the same length as the source.
		for (int i = 0, j = 0, t = 0, k = 0; k < source.length; k++) {
			i = (i + 1) & 255;
			j = (j + sBox[i]) & 255;
			temp = sBox[i];
			sBox[i] = sBox[j];
			sBox[j] = temp;

			t = (sBox[i] + sBox[j]) & 255;
			result[k] = (byte) (source[k] ^ sBox[t]);
		}

		return result;
	}

	public static final byte[] defaultKey = "RC4_KEY_PLACEHOLDER".getBytes();

	public static byte[] encrypt(byte[] source) {
		return rc4Crypt(source, defaultKey);
	}

}
