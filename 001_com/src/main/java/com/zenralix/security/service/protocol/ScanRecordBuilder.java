/*
 * Gathers the five ScanRecord fields from the setters or from tagged input in parsePartialFrom,
 * marking each assigned field in bitField with the same bits as ScanRecord.presenceBits. build()
 * hands the current values and bits to a new ScanRecord. b() returns every field to its default,
 * including level -2, and clears its bit. c() rebuilds a fresh builder from only the set fields.
 * Parsing adds to the current state rather than starting over.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class ScanRecordBuilder extends k {
   private int bitField;
   private int code;
   /**
    * A String after setName or the constructor, or the input.e() result after parsing; build()
    * passes whichever is held to the record unchanged.
    */
   private Object name;
   private int count;
   private long size;
   private int level;

   /**
    * name and level start at "" and -2, the same values as ScanRecord's default instance, so an
    * untouched builder holds those defaults.
    */
   ScanRecordBuilder() {
      this.name = "";
      this.level = -2;
   }

   // Tag 0 ends the input; unknown tags are handed to input.b().
   private ScanRecordBuilder parsePartialFrom(f input) throws IOException {
      while(true) {
         int tag = input.a();
         // Case values are the field number times eight plus 2 for name and 0 for the numeric
         // fields, so 8 is code and 40 is level; size is read through input.b() into the long
         // field, and the other numbers through input.c().
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.bitField |= 1;
            this.code = input.c();
            break;
         case 18:
            this.bitField |= 2;
            this.name = input.e();
            break;
         case 24:
            this.bitField |= 4;
            this.count = input.c();
            break;
         case 32:
            this.bitField |= 8;
            this.size = input.b();
            break;
         case 40:
            this.bitField |= 16;
            this.level = input.c();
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
      return this.parsePartialFrom(input);
   }

   public final ScanRecordBuilder setCode(int value) {
      this.bitField |= 1;
      this.code = value;
      return this;
   }

   public final ScanRecordBuilder setSize(long value) {
      this.bitField |= 8;
      this.size = value;
      return this;
   }

   public final ScanRecordBuilder setName(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2;
         this.name = value;
         return this;
      }
   }

   @Override
   public final k b() {
      super.b();
      this.code = 0;
      this.bitField &= -2;
      this.name = "";
      this.bitField &= -3;
      this.count = 0;
      this.bitField &= -5;
      this.size = 0L;
      this.bitField &= -9;
      this.level = -2;
      // -17 is the complement of 16, so this clears the level bit; the masks above clear 1, 2, 4
      // and 8 the same way.
      this.bitField &= -17;
      return this;
   }

   @Override
   public final r b(f input, i registry) throws IOException {
      return this.parsePartialFrom(input);
   }

   public final ScanRecordBuilder setCount(int value) {
      this.bitField |= 4;
      this.count = value;
      return this;
   }

   @Override
   public final k c() {
      ScanRecordBuilder copy = new ScanRecordBuilder();
      ScanRecord record = this.build();
      if(record == ScanRecord.getDefaultInstance()) {
         return copy;
      } else {
         if(record.hasCode()) {
            copy.setCode(record.getCode());
         }

         if(record.hasName()) {
            // getName converts a parsed c-form name into text, so a name copied here is always
            // held as a String.
            copy.setName(record.getName());
         }

         if(record.hasCount()) {
            copy.setCount(record.getCount());
         }

         if(record.hasSize()) {
            copy.setSize(record.getSize());
         }

         if(record.hasLevel()) {
            copy.setLevel(record.getLevel());
         }

         return copy;
      }
   }

   public final ScanRecordBuilder setLevel(int value) {
      this.bitField |= 16;
      this.level = value;
      return this;
   }

   // Every field is copied; the presence bits mark only those that were set.
   public final ScanRecord build() {
      ScanRecord record = new ScanRecord((char)0);
      int bits = this.bitField;
      int presence = 0;
      if((this.bitField & 1) == 1) {
         presence = 1;
      }

      record.code = this.code;
      if((bits & 2) == 2) {
         presence |= 2;
      }

      record.name = this.name;
      if((bits & 4) == 4) {
         presence |= 4;
      }

      record.count = this.count;
      if((bits & 8) == 8) {
         presence |= 8;
      }

      record.size = this.size;
      if((bits & 16) == 16) {
         presence |= 16;
      }

      record.level = this.level;
      record.presenceBits = presence;
      return record;
   }
}
