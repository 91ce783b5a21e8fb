package com.zenralix.security.service.privatephone;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.crypto.LbeCipher;

import java.security.SecureRandom;
import java.util.Random;

public final class PrivateCrypto {
  private static LbeCipher cipher;

  public static LbeCipher getCipher() {
      LbeCipher localLbeCipher;
      synchronized (PrivateCrypto.class) {
          if (cipher == null) {
              if (SettingsStore.getString2("private_encrypt_key") == null) {
                  // First use: generate a random password and store it with its derived key
                  Random rd = new SecureRandom();
                  StringBuffer token = new StringBuffer();
                  String pwdTemp = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                  for (int i = 0; i < 10; i++) {
                      token.append(pwdTemp.charAt(rd.nextInt(pwdTemp.length())));
                  }
                  String password = token.toString();
                  try {
                      String key = Base64Codec.encode(LbeCipher.createToken(password));
                      SettingsStore.setString(
                              "private_encrypt_password", password);
                      SettingsStore.setString(
                              "private_encrypt_key", key);
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }
              String password = SettingsStore.getString2("private_encrypt_password");
              byte[] cryptoToken = Base64Codec.decode(SettingsStore.getString2("private_encrypt_key"));
              try {
                  cipher = new LbeCipher(password, cryptoToken);
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }
          
          localLbeCipher = cipher;
      }
      return localLbeCipher;
  }
}
