/*
 * Holds one process-wide PBE key holder and uses it to encrypt files in place, or to decrypt them
 * to a stream, through FileCrypter. The key holder is built in two steps: a first key decrypts the
 * stored token, and the checked token then becomes the salt of the working key. getInstance must
 * return non-null before encryptFile or decryptFile is called.
 */
package com.zenralix.security.utility.crypto;

import com.zenralix.security.utility.HexUtils;

import java.io.File;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.NoSuchPaddingException;

public final class CryptoManager {
	private PbeKeyHolder keyHolder;
	private static CryptoManager instance;
	private static String encodedPassword = "9de78289b2f6761f11f80b242335848edaba09bac0e1a2c4d74326e8d4f7e8c343942b3d44df538b3d39987bbdb0204e0d062a8ef2cdf08f3f77ac9f05bb272f";

	private CryptoManager(String password, byte[] cipheredTokenBytes) {
		try {
			PbeKeyHolder pbeKeyHolder = new PbeKeyHolder(password, "www.vendor.example".getBytes());
			PbeDecryptCipher pbeDecryptCipher = new PbeDecryptCipher(pbeKeyHolder);
			String token = new String(pbeDecryptCipher.process(cipheredTokenBytes));
			// The decrypted text must have the prefix and suffix that TokenCipher.createToken
			// wraps around its tokens. Any other text is treated as a wrong password.
			if (!token.startsWith("LBESEC_") || !token.endsWith("_CRYPT")) {
				throw new Exception("Password mismatch");
			}
			this.keyHolder = new PbeKeyHolder("www.vendor.example", token.getBytes());
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}

	}
	
	private static CryptoManager newCryptoManager(){
		try {
			return new CryptoManager("www.vendor.example", HexUtils.hexToBytes(encodedPassword));
		} catch (Exception e) {
			return null;
		}
	}
	
	public static CryptoManager getInstance(){
		// If construction fails, instance stays null, so each later call tries again. The check
		// and the assignment take no lock.
		if (instance == null) {
			instance = newCryptoManager();
		}
		return instance;
	}

	public final int encryptFile(File toCrypt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException{
		return FileCrypter.encryptFile(new PbeEncryptCipher(this.keyHolder), toCrypt);
	}
	
	public final int decryptFile(File toDecrypt, OutputStream os){
		return FileCrypter.decryptFile(new PbeDecryptCipher(this.keyHolder), toDecrypt, os);
	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
