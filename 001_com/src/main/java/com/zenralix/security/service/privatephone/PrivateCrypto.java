/*
 * Lazily builds one shared TokenCipher for the private phone data and caches it in a static field
 * under the class lock. On first use, when no stored key exists, it makes a random password,
 * derives a token from it, and saves both in SettingsStore. Every first build then reads the
 * cipher inputs back from those stored values. If building the cipher throws, the field stays null
 * and the next call tries again.
 */
package com.zenralix.security.service.privatephone;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.crypto.TokenCipher;

import java.security.SecureRandom;
import java.util.Random;

public final class PrivateCrypto {
  private static TokenCipher cipher;

  public static TokenCipher getCipher() {
      TokenCipher localLbeCipher;
      synchronized (PrivateCrypto.class) {
          if (cipher == null) {
              // Only the key's presence decides whether to generate, so a stored password without
              // a key gets replaced.
              if (SettingsStore.getString2("private_encrypt_key") == null) {
                  // First use: generate a random password and store it with its derived key
                  Random rd = new SecureRandom();
                  StringBuffer token = new StringBuffer();
                  String pwdTemp = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                  // Ten characters drawn from 62 letters and digits.
                  for (int i = 0; i < 10; i++) {
                      token.append(pwdTemp.charAt(rd.nextInt(pwdTemp.length())));
                  }
                  String password = token.toString();
                  try {
                      String key = android.util.Base64.encodeToString(TokenCipher.createToken(password), android.util.Base64.NO_WRAP);
                      SettingsStore.setString(
                              "private_encrypt_password", password);
                      SettingsStore.setString(
                              "private_encrypt_key", key);
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }
              String password = SettingsStore.getString2("private_encrypt_password");
              byte[] cryptoToken = android.util.Base64.decode(SettingsStore.getString2("private_encrypt_key"), android.util.Base64.NO_WRAP);
              try {
                  cipher = new TokenCipher(password, cryptoToken);
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }
          
          localLbeCipher = cipher;
      }
      return localLbeCipher;
  }
}
