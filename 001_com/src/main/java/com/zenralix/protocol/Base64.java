/*
 * Decodes standard Base64 text into bytes using a 128-entry lookup table, which the static
 * initializer builds once from the 64-character alphabet. decode strips trailing '=' padding and
 * then turns each group of up to four characters into up to three bytes.
 */
package com.zenralix.protocol;

public final class Base64 {
	private static final char[] ALPHABET;
	private static final byte[] DECODE_TABLE;

	public static byte[] decode(final String input) {
		final char[] charArray = input.toCharArray();
		int n = charArray.length;
		if (n % 4 != 0) {
			throw new IllegalArgumentException(
					"Length of Base64 encoded input string is not a multiple of 4.");
		}
		// Padding is removed before the output length is computed. For "QQ==", n becomes 2 and
		// outLength is 2*3/4 = 1 byte.
		while (n > 0 && charArray[n - 1] == '=') {
			--n;
		}
		final int outLength = n * 3 / 4;
		final byte[] array = new byte[outLength];
		int outPos = 0;
		int i = 0;
		while (i < n) {
			final char c = charArray[i++];
			final char c2 = charArray[i++];
			// Missing trailing characters decode as zero bits
			final char c3 = (i < n) ? charArray[i++] : 'A';
			final char c4 = (i < n) ? charArray[i++] : 'A';
			// Characters above 127 are rejected first because DECODE_TABLE has only 128 entries,
			// and indexing it with them would throw an index exception instead.
			if (c > '\u007f' || c2 > '\u007f' || c3 > '\u007f'
					|| c4 > '\u007f') {
				throw new IllegalArgumentException(
						"Illegal character in Base64 encoded data.");
			}
			final byte b5 = Base64.DECODE_TABLE[c];
			final byte b6 = Base64.DECODE_TABLE[c2];
			final byte b7 = Base64.DECODE_TABLE[c3];
			final byte b8 = Base64.DECODE_TABLE[c4];
			if (b5 < 0 || b6 < 0 || b7 < 0 || b8 < 0) {
				throw new IllegalArgumentException(
						"Illegal character in Base64 encoded data.");
			}
			// The four 6-bit values are packed into three bytes. o1 takes all of b5 and the top
			// two bits of b6; o2 takes the low four bits of b6 and the top four of b7; o3 takes
			// the low two bits of b7 and all of b8. For "TWFu" the values 19, 22, 5 and 46 give
			// 77, 97 and 110.
			final int o1 = ((b5 << 2) | b6 >>> 4);
			final int o2 = ((b6 & 0xF) << 4 | b7 >>> 2);
			final int o3 = (b8 | ((b7 & 0x3) << 6));
			array[outPos++] = (byte) o1;
			// These guards drop the bytes that padding would otherwise produce, since outLength
			// counted only the real characters.
			if (outPos < outLength) {
				array[outPos++] = (byte) o2;
			}
			if (outPos < outLength) {
				array[outPos++] = (byte) o3;
			}
		}
		return array;
	}

	static {
		ALPHABET = new char[64];
		int n = 0;
		char c;
		for (c = 'A'; c <= 'Z'; ++c, ++n) {
			Base64.ALPHABET[n] = c;
		}
		for (c = 'a'; c <= 'z'; ++c, ++n) {
			Base64.ALPHABET[n] = c;
		}
		for (c = '0'; c <= '9'; ++c, ++n) {
			Base64.ALPHABET[n] = c;
		}
		Base64.ALPHABET[n++] = '+';
		Base64.ALPHABET[n] = '/';
		DECODE_TABLE = new byte[128];
		// Every slot starts at -1, so any ASCII character outside the alphabet trips the negative
		// check in decode.
		for (int i = 0; i < Base64.DECODE_TABLE.length; ++i) {
			Base64.DECODE_TABLE[i] = -1;
		}
		for (n = 0; n < 64; ++n) {
			Base64.DECODE_TABLE[Base64.ALPHABET[n]] = (byte) n;
		}
	}
}
