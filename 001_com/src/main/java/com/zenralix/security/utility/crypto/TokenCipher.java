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
			KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
			SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG",
					"Crypto");
			secureRandom.setSeed(password.getBytes());
			keyGenerator.init(128, secureRandom);
			SecretKeySpec secretKeySpec = new SecretKeySpec(keyGenerator
					.generateKey().getEncoded(), "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			this.token = new String(cipher.doFinal(cipheredTokenBytes));
			if (!token.startsWith("LBESEC_") || !token.endsWith("_CRYPT")) {
				throw new Exception("Password mismatch");
			}
			keyGenerator = KeyGenerator.getInstance("AES");
			secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
			secureRandom.setSeed(token.getBytes());
			keyGenerator.init(128, secureRandom);
			key = new SecretKeySpec(keyGenerator.generateKey().getEncoded(),
					"AES");

		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static byte[] createToken(String password) {
		String token = "LBESEC_" + UUID.randomUUID().toString() + "_CRYPT";
		try {
			KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
			SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG",
					"Crypto");
			secureRandom.setSeed(password.getBytes());
			keyGenerator.init(128, secureRandom);
			SecretKeySpec secretKeySpec = new SecretKeySpec(keyGenerator
					.generateKey().getEncoded(), "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			return cipher.doFinal(token.getBytes());
		} catch (Exception e) {
			return null;
		}
	}

	public final byte[] encrypt(byte[] data) throws InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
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
