/*
 * Caches encryption and decryption by the shared PrivateCrypto cipher for one instance, so a batch
 * that meets the same number or name many times calls the cipher once per distinct value. Each
 * computed pair is stored in both directions, so decrypting a ciphertext this instance produced,
 * or encrypting a plaintext it decrypted, is a lookup.
 */
package com.zenralix.security.service.privatephone;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.zenralix.security.utility.crypto.TokenCipher;

public final class ContactHelper
{
	private TokenCipher cipher;
	/**
	 * ByteBuffer keys compare by their remaining bytes, so separate arrays with equal contents
	 * share an entry; entries are never removed.
	 */
	private HashMap<ByteBuffer, ByteBuffer> encryptCache;
	private HashMap<ByteBuffer, ByteBuffer> decryptCache;

	public ContactHelper()
	{
		cipher = PrivateCrypto.getCipher();
		encryptCache = new HashMap<ByteBuffer, ByteBuffer>();
		decryptCache = new HashMap<ByteBuffer, ByteBuffer>();
	}

	public final byte[] encrypt(byte[] text) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		ByteBuffer key = ByteBuffer.wrap(text);

		synchronized (encryptCache)
		{
			ByteBuffer data = encryptCache.get(key);
			if (data == null)
			{
				data = ByteBuffer.wrap(cipher.encrypt(text));
				encryptCache.put(key, data);
				decryptCache.put(data, key);
			}
			// The returned array is the cached one itself, shared with every later caller passing
			// the same input.
			return data.array();
		}
	}

	public final byte[] decrypt(byte[] text) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException
	{
		ByteBuffer key = ByteBuffer.wrap(text);

		// Each method writes both maps, so decrypt also locks encryptCache, making one lock guard
		// both.
		synchronized (encryptCache)
		{
			ByteBuffer data = decryptCache.get(key);
			if (data == null)
			{
				data = ByteBuffer.wrap(cipher.decrypt(text));
				decryptCache.put(key, data);
				encryptCache.put(data, key);
			}
			return data.array();
		}
	}
}
