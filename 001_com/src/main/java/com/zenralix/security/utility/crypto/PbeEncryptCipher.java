/*
 * Encrypting twin of PbeDecryptCipher, with the same algorithm name, provider and PbeKeyHolder
 * values, so its output decrypts there. As a PlainCipherBase it offers processRange, and its
 * constructor declares every checked exception instead of rethrowing it.
 */
package com.zenralix.security.utility.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

final class PbeEncryptCipher extends PlainCipherBase {
	private PbeKeyHolder keyHolder;

	public PbeEncryptCipher(PbeKeyHolder keyHolder) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
		this.keyHolder = keyHolder;
		this.cipher = Cipher.getInstance("PBEWITHSHA256AND128BITAES-CBC-BC", "BC");
		this.cipher.init(Cipher.ENCRYPT_MODE, this.keyHolder.secretKey, this.keyHolder.paramSpec);
	}
}
