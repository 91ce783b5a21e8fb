/*
 * Creates and checks password-protected tokens, then encrypts and decrypts data with a key derived
 * from the checked token. createToken wraps a random UUID in a fixed prefix and suffix and
 * encrypts it under a key hashed from the password. The constructor reverses this, rejects text
 * that lacks the markers, and keeps a second key hashed from the token text.
 */
package com.zenralix.security.utility.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class TokenCipher {
	private SecretKeySpec key;
	private String token;

	public TokenCipher(String password, byte[] cipheredTokenBytes) {
		try {
			SecretKeySpec secretKeySpec = seededKey(password.getBytes());
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			this.token = new String(cipher.doFinal(cipheredTokenBytes));
			if (!token.startsWith("LBESEC_") || !token.endsWith("_CRYPT")) {
				throw new Exception("Password mismatch");
			}
			key = seededKey(token.getBytes());

		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// A SHA1PRNG seeded before use no longer repeats its output on current platforms (the
	// "Crypto" provider is gone), so the AES key is derived from the seed's SHA-256 instead.
	private static SecretKeySpec seededKey(byte[] seed) throws NoSuchAlgorithmException {
		// Example: the 32-byte SHA-256 digest is cut to its first 16 bytes, giving an AES-128 key.
		// getBytes uses the platform charset, so both sides must use the same charset for
		// non-ASCII input.
		return new SecretKeySpec(java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("SHA-256").digest(seed), 16), "AES");
	}

	public static byte[] createToken(String password) {
		String token = "LBESEC_" + UUID.randomUUID().toString() + "_CRYPT";
		try {
			SecretKeySpec secretKeySpec = seededKey(password.getBytes());
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			return cipher.doFinal(token.getBytes());
		} catch (Exception e) {
			// Any failure returns null instead of throwing, so callers must check the result.
			return null;
		}
	}

	public final byte[] encrypt(byte[] data) throws InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// Each call builds a fresh cipher, so no state carries over between encrypt or decrypt
		// calls.
		return new EncryptCipher(key).process(data);
	}

	public final byte[] decrypt(byte[] data) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		return new DecryptCipher(key).process(data);
	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
