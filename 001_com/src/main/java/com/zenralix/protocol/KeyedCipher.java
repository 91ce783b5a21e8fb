package com.zenralix.protocol;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of the pkgperm exchange (HttpPoster). The key is the 16 hex digits the client sends as
 * the request's name (8 bytes, a DES key); the server's answer is DES/ECB/PKCS5Padding over the
 * Base64 text of the reply message.
 */
public final class KeyedCipher {
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private SecretKeySpec key;

    /** The hex key text as key bytes. */
    public static byte[] decodeKey(String hexKey) {
        String hex = hexKey.length() % 2 == 0 ? hexKey : "0" + hexKey;
        byte[] bytes = new byte[hex.length() / 2];
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) Integer.parseInt(hex.substring(index * 2, index * 2 + 2), 16);
        }
        return bytes;
    }

    public void init(byte[] keyBytes) {
        key = new SecretKeySpec(keyBytes, "DES");
    }

    public String decrypt(byte[] data) throws IOException {
        return new String(run(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
    }

    /** The server's side of the exchange. */
    public byte[] encrypt(String text) throws IOException {
        return run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] run(int mode, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
