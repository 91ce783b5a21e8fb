/*
 * PBE decryptor built from a PbeKeyHolder's key and salt/iteration parameters through the Bouncy
 * Castle "BC" provider, which must be registered. A missing provider or a bad key is rethrown
 * undeclared from the constructor.
 */
package com.zenralix.security.utility.crypto;

import javax.crypto.Cipher;

final class PbeDecryptCipher extends CipherBase {
	private PbeKeyHolder keyHolder;

	public PbeDecryptCipher(PbeKeyHolder keyHolder) {
		try {
			this.keyHolder = keyHolder;
			this.cipher = Cipher.getInstance("PBEWITHSHA256AND128BITAES-CBC-BC", "BC");
			this.cipher.init(Cipher.DECRYPT_MODE, this.keyHolder.secretKey, this.keyHolder.paramSpec);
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
