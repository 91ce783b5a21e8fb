/*
 * Derives a password-based secret key through the BC factory and pairs it with the salt and an
 * iteration count of 512. Encrypting and decrypting ciphers built from one holder therefore share
 * both inputs, and any failure is rethrown undeclared.
 */
package com.zenralix.security.utility.crypto;

import java.security.Key;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

final class PbeKeyHolder {
	public String password;
	public byte[] salt;
	public Key secretKey;
	public PBEParameterSpec paramSpec;

	public PbeKeyHolder(String password, byte[] salt) {
		try {
			this.password = password;
			this.salt = salt;
			// password must not be null, because toCharArray is called on it.
			PBEKeySpec pbeKeySpec = new PBEKeySpec(this.password.toCharArray());
			this.secretKey = SecretKeyFactory.getInstance("PBEWITHSHA256AND128BITAES-CBC-BC", "BC")
					.generateSecret(pbeKeySpec);
			this.paramSpec = new PBEParameterSpec(salt, 512);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}

	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
