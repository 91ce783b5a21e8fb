/*
 * AES decryptor keyed by a ready-made SecretKeySpec. It uses the provider's default mode and
 * padding for the bare name "AES", and process rethrows failures undeclared through CipherBase.
 */
package com.zenralix.security.utility.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

final class DecryptCipher extends CipherBase {
	private SecretKeySpec key;

	public DecryptCipher(SecretKeySpec key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		this.key = key;
		this.cipher = Cipher.getInstance("AES");
		this.cipher.init(Cipher.DECRYPT_MODE, this.key);
	}
}
