/*
 * Wraps a javax.crypto Cipher that a subclass creates and initialises, and rethrows every failure
 * unchecked and undeclared.
 */
package com.zenralix.security.utility.crypto;

import javax.crypto.Cipher;

public abstract class CipherBase {
	protected Cipher cipher;

	public final byte[] process(byte[] data) {
		try {
			// A null argument calls doFinal() with no input, which finishes a multi-part run begun
			// with update.
			if (data != null)
				return cipher.doFinal(data);
			else
				return cipher.doFinal();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public final byte[] update(byte[] data, int size) {
		return cipher.update(data, 0, size);
	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
