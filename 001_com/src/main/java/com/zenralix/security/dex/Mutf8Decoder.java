/*
 * Decodes a zero-terminated Modified UTF-8 string from the reader's current position into a char
 * buffer that grows as needed. It returns the characters read before the terminating zero byte.
 */
package com.zenralix.security.dex;

import java.io.UTFDataFormatException;
import java.util.Arrays;

public final class Mutf8Decoder {
   public static String readMutf8(DexFile dexFile, char[] out) throws UTFDataFormatException {
      int length = 0;

      while(true) {
         // readByte returns 0 on a read error, so the end of input also ends the string.
         char first = (char)(255 & dexFile.readByte());
         if(first == 0) {
            return new String(out, 0, length);
         }

         if(length == out.length) {
            // Doubles a full buffer, for example from 16 to 32 chars, before the next char is
            // stored.
            out = Arrays.copyOf(out, Math.max(16, out.length * 2));
         }

         out[length] = first;
         if(first < 128) {
            ++length;
         } else if((first & 224) == 192) {
            int second = 255 & dexFile.readByte();
            if((second & 192) != 128) {
               throw new UTFDataFormatException("bad second byte");
            }

            // Two-byte form: 5 bits come from the first byte and 6 from the second; C3 A9 gives
            // 3·64 + 41 = 233.
            char decoded = (char)(second & 63 | (first & 31) << 6);
            int next = length + 1;
            out[length] = decoded;
            length = next;
         } else {
            // Lead bytes starting with 1111, and stray continuation bytes, reach this branch and
            // throw.
            if((first & 240) != 224) {
               throw new UTFDataFormatException("bad byte");
            }

            int second = 255 & dexFile.readByte();
            int third = 255 & dexFile.readByte();
            if((second & 192) != 128 || (third & 192) != 128) {
               throw new UTFDataFormatException("bad second or third byte");
            }

            // Three-byte form: 4+6+6 bits; E2 82 AC gives 2·4096 + 2·64 + 44 = 8364.
            char decoded = (char)((second & 63) << 6 | (first & 15) << 12 | third & 63);
            int next = length + 1;
            out[length] = decoded;
            length = next;
         }
      }
   }
}
