/*
 * Collects a key and a value, either from setters or from tagged input read by mergeFrom, and
 * turns them into a KeyValue with build(). Its bits field mirrors the message's: bit 1 for key and
 * bit 2 for value, set by each setter or matching tag and cleared by b().
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class KeyValueBuilder extends com.a.b.k {
   private Object key;
   private Object value;
   private int bits;

   KeyValueBuilder() {
      this.key = "";
      this.value = "";
   }

   static KeyValueBuilder create() {
      return new KeyValueBuilder();
   }

   @Override
   public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i registry) throws IOException {
      // The registry is not used; both input overrides end in the same mergeFrom.
      return this.mergeFrom(input);
   }

   // Reads fields by wire tag until the end of input or an unknown field that cannot be skipped.
   private KeyValueBuilder mergeFrom(com.a.b.f input) throws IOException {
      while(true) {
         int tag = input.a();
         switch(tag) {
         case 0:
            return this;
         // A repeated tag overwrites the earlier value, so the last occurrence wins.
         case 10:
            this.bits |= 1;
            this.key = input.e();
            break;
         case 18:
            this.bits |= 2;
            this.value = input.e();
            break;
         default:
            if(!input.b(tag)) {
               return this;
            }
         }
      }
   }

   public final KeyValueBuilder setKey(String key) {
      if(key == null) {
         throw new NullPointerException();
      } else {
         this.bits |= 1;
         this.key = key;
         return this;
      }
   }

   public final KeyValueBuilder setValue(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bits |= 2;
         this.value = value;
         return this;
      }
   }

   @Override
   public final com.a.b.k b() {
      super.b();
      this.key = "";
      // -2 and -3 have every bit set except 1 and 2 respectively, so each AND clears just that
      // field's flag.
      this.bits &= -2;
      this.value = "";
      this.bits &= -3;
      return this;
   }

   @Override
   public final com.a.b.r b(com.a.b.f input, com.a.b.i registry) throws IOException {
      return this.mergeFrom(input);
   }

   @Override
   public final com.a.b.k c() {
      // Only fields marked present are copied, so unset ones keep the fresh builder's empty
      // defaults and stay unflagged.
      KeyValueBuilder copy = new KeyValueBuilder();
      KeyValue current = this.build();
      if(current != KeyValue.getDefaultInstance()) {
         if(current.hasKey()) {
            copy.setKey(current.getKey());
         }

         if(current.hasValue()) {
            copy.setValue(current.getValue());
         }
      }

      return copy;
   }

   public final KeyValue build() {
      // Example: bits = 2 gives (2 & 1) = 0, so bitField drops to 0 and then gains 2, leaving only
      // the value marked. Key and value are copied even when unset, and the builder itself is not
      // reset.
      int bitField = 1;
      KeyValue result = new KeyValue('\0');
      int fromBits = this.bits;
      if((fromBits & 1) != bitField) {
         bitField = 0;
      }

      result.key = this.key;
      if((fromBits & 2) == 2) {
         bitField |= 2;
      }

      result.value = this.value;
      result.bits = bitField;
      return result;
   }
}
