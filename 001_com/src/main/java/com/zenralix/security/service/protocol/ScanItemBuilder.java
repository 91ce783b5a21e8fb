/*
 * Collects values for a ScanItem, either through the setters or by reading tagged fields in
 * parsePartialFrom, and records each assigned field in bitField with the same bit layout as
 * ScanItem.presenceBits. build() copies the current values and bits into a new ScanItem, b()
 * restores the defaults and clears every bit, and c() produces a fresh builder holding only the
 * fields marked as set. Both parse overrides go through the same loop, so parsing merges into
 * whatever the builder already holds.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.c;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class ScanItemBuilder extends k {
   /**
    * Bit 1 marks path, 2 label, 4 count and 8 size; a field keeps its default value while its bit
    * is clear.
    */
   private int bitField;
   private c path = c.a;
   private c label = c.a;
   private int count;
   private int size;

   ScanItemBuilder() {
   }

   // Tag 0 ends the input; unknown tags are handed to input.b().
   private ScanItemBuilder parsePartialFrom(f input) throws IOException {
      while(true) {
         int tag = input.a();
         // Each case value is the field number times eight plus 2 for the c fields and 0 for the
         // ints, so 10 is field 1 and 32 is field 4; a tag that appears again overwrites the
         // earlier value.
         switch(tag) {
         case 0:
            return this;
         case 10:
            this.bitField |= 1;
            this.path = input.e();
            break;
         case 18:
            this.bitField |= 2;
            this.label = input.e();
            break;
         case 24:
            this.bitField |= 4;
            this.count = input.c();
            break;
         case 32:
            this.bitField |= 8;
            this.size = input.c();
            break;
         default:
            if(!input.b(tag)) {
               return this;
            }
            break;
         }
      }
   }

   @Override
   public final b_2 a(f input, i registry) throws IOException {
      // The registry argument is not consulted.
      return this.parsePartialFrom(input);
   }

   public final ScanItemBuilder setCount(int value) {
      this.bitField |= 4;
      this.count = value;
      return this;
   }

   @Override
   public final k b() {
      super.b();
      this.path = c.a;
      // Each mask is the complement of one bit: -2 clears 1, -3 clears 2, -5 clears 4 and -9
      // clears 8.
      this.bitField &= -2;
      this.label = c.a;
      this.bitField &= -3;
      this.count = 0;
      this.bitField &= -5;
      this.size = 0;
      this.bitField &= -9;
      return this;
   }

   @Override
   public final r b(f input, i registry) throws IOException {
      return this.parsePartialFrom(input);
   }

   public final ScanItemBuilder setSize(int value) {
      this.bitField |= 8;
      this.size = value;
      return this;
   }

   public final ScanItemBuilder setPath(c value) {
      // Null is rejected before bitField changes, so a failed call leaves the builder as it was.
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 1;
         this.path = value;
         return this;
      }
   }

   @Override
   public final k c() {
      ScanItemBuilder copy = new ScanItemBuilder();
      // The snapshot lets the copy read fields through the has methods, so only set fields are
      // transferred and the rest keep the new builder's defaults.
      ScanItem item = this.build();
      if(item == ScanItem.getDefaultInstance()) {
         return copy;
      } else {
         if(item.hasPath()) {
            copy.setPath(item.getPath());
         }

         if(item.hasLabel()) {
            copy.setLabel(item.getLabel());
         }

         if(item.hasCount()) {
            copy.setCount(item.getCount());
         }

         if(item.hasSize()) {
            copy.setSize(item.getSize());
         }

         return copy;
      }
   }

   public final ScanItemBuilder setLabel(c value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2;
         this.label = value;
         return this;
      }
   }

   // Every field is copied; the presence bits mark only those that were set.
   public final ScanItem build() {
      ScanItem item = new ScanItem((char)0);
      int bits = this.bitField;
      int presence = 0;
      // Example: after only setCount(5), bitField is 4, so presence becomes 4 and the item reports
      // hasCount true, while path holds c.a with hasPath false.
      if((this.bitField & 1) == 1) {
         presence = 1;
      }

      item.path = this.path;
      if((bits & 2) == 2) {
         presence |= 2;
      }

      item.label = this.label;
      if((bits & 4) == 4) {
         presence |= 4;
      }

      item.count = this.count;
      if((bits & 8) == 8) {
         presence |= 8;
      }

      item.size = this.size;
      item.presenceBits = presence;
      return item;
   }
}
