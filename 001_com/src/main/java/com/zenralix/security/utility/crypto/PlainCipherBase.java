/*
 * Works like CipherBase but declares its exceptions. processRange runs one doFinal over the first
 * size bytes of data, which FileCrypter needs for a partly filled buffer.
 */
package com.zenralix.security.utility.crypto;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public abstract class PlainCipherBase {
	protected Cipher cipher;

	public final byte[] process(byte[] data) throws BadPaddingException,
			IllegalBlockSizeException {
		if (data != null)
			return cipher.doFinal(data);
		else
			return cipher.doFinal();
	}

	public final byte[] processRange(byte[] data, int size)
			throws BadPaddingException, IllegalBlockSizeException {
		return cipher.doFinal(data, 0, size);
	}
}
