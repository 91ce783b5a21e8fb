package com.zenralix.security.service.phone.lookup.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of the number lookup protocol: the "data" field of requests and answers is the UTF-8
 * text, AES-encrypted under a key made from the session's secret key, in Base64. A failure gives
 * null.
 */
public final class PayloadCipher {
    private PayloadCipher() {
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        return cipher;
    }

    public static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String data, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(data)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
