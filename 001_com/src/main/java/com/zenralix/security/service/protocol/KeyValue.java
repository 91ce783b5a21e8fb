/*
 * Holds an immutable pair of two string fields, key and value. Each is kept as either a String or
 * a com.a.b.c and converted between the two forms on demand. The bits field records which fields
 * were set (1 for key, 2 for value), and the size computation and output method include only
 * fields whose bit is set. KeyValueBuilder fills the package-private fields through the char
 * constructor, and the shared default instance has both fields empty and no bits set.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class KeyValue extends com.a.b.j {
   /**
    * Shared instance with no bits set; KeyValueBuilder.c() compares against it by identity.
    */
   private static final KeyValue defaultInstance;
   int bits;
   Object key;
   Object value;
   private byte memoizedInitialized;
   /**
    * -1 means not yet computed; once set it is never cleared, so the fields must not change after
    * c() has run.
    */
   private int memoizedSize;

   static {
      KeyValue instance = new KeyValue((byte)0);
      defaultInstance = instance;
      instance.key = "";
      instance.value = "";
   }

   private KeyValue() {
      super((byte)0);
      this.memoizedInitialized = (byte)-1;
      this.memoizedSize = -1;
   }

   /**
    * Used only by the static initializer for the default instance; unlike the no-argument
    * constructor it does not pass (byte)0 to the superclass constructor.
    */
   private KeyValue(byte ignored) {
      this.memoizedInitialized = (byte)-1;
      this.memoizedSize = -1;
   }

   KeyValue(char ignored) {
      this();
   }

   public static KeyValue getDefaultInstance() {
      return defaultInstance;
   }

   public static KeyValueBuilder newBuilder() {
      return KeyValueBuilder.create();
   }

   // Converts a stored String to bytes once and caches the result.
   private com.a.b.c getKeyBytes() {
      Object current = this.key;
      if(current instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)current);
         this.key = bytes;
         return bytes;
      } else {
         return (com.a.b.c)current;
      }
   }

   private com.a.b.c getValueBytes() {
      Object current = this.value;
      if(current instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)current);
         this.value = bytes;
         return bytes;
      } else {
         return (com.a.b.c)current;
      }
   }

   @Override
   public final void a(com.a.b.g output) throws IOException {
      // c() runs first so the size is cached before any field is handed to output.
      this.c();
      if((1 & this.bits) == 1) {
         output.a(1, this.getKeyBytes());
      }

      if((2 & this.bits) == 2) {
         output.a(2, this.getValueBytes());
      }

   }

   @Override
   public final int c() {
      int cached = this.memoizedSize;
      if(cached != -1) {
         return cached;
      } else {
         // Example: with bits = 3 both key and value contribute; with bits = 2 only the value is
         // counted, and the stored empty key adds nothing.
         int size = 0;
         if((1 & this.bits) == 1) {
            size = 0 + com.a.b.g.b(1, this.getKeyBytes());
         }

         if((2 & this.bits) == 2) {
            size += com.a.b.g.b(2, this.getValueBytes());
         }

         this.memoizedSize = size;
         return size;
      }
   }

   public final boolean hasKey() {
      return (1 & this.bits) == 1;
   }

   public final String getKey() {
      Object current = this.key;
      if(current instanceof String) {
         return (String)current;
      } else {
         com.a.b.c bytes = (com.a.b.c)current;
         String text = bytes.c();
         // The String replaces the stored bytes only when com.a.b.l.a accepts them; otherwise the
         // bytes stay and every call converts again.
         if(com.a.b.l.a(bytes)) {
            this.key = text;
         }

         return text;
      }
   }

   public final boolean hasValue() {
      return (2 & this.bits) == 2;
   }

   public final String getValue() {
      Object current = this.value;
      if(current instanceof String) {
         return (String)current;
      } else {
         com.a.b.c bytes = (com.a.b.c)current;
         String text = bytes.c();
         if(com.a.b.l.a(bytes)) {
            this.value = text;
         }

         return text;
      }
   }

   public final boolean isInitialized() {
      byte cached = this.memoizedInitialized;
      if(cached != -1) {
         if(cached == 1) {
            return true;
         } else {
            return false;
         }
      } else {
         // No field is required, so the first call caches 1 and every call returns true.
         this.memoizedInitialized = (byte)1;
         return true;
      }
   }
}
