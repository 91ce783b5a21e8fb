/*
 * Holds an int code, a name, an int count, a long size and an int level, each flagged by a bit in
 * presenceBits. ScanRecordBuilder assigns these fields in build(). a(g) runs c() to compute and
 * cache the total, then passes the flagged fields to output.a under numbers 1 to 5. The name
 * switches between String and c form: getName turns the c form into text for callers, while a(g)
 * and c() go through getNameBytes, which turns a String into the c form and keeps it.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class ScanRecord extends j {
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   /**
    * Bit 1 marks code, 2 name, 4 count, 8 size and 16 level.
    */
   int presenceBits;
   int code;
   // Holds either a String or its encoded bytes; each is converted to the other on demand.
   Object name;
   int count;
   long size;
   int level;
   private static final ScanRecord defaultInstance;

   private ScanRecord() {
      super((byte)0);
   }

   private ScanRecord(byte unused) {
   }

   ScanRecord(char unused) {
      this();
   }

   public static ScanRecord getDefaultInstance() {
      return defaultInstance;
   }

   public static ScanRecordBuilder newBuilder() {
      return new ScanRecordBuilder();
   }

   /**
    * Replaces a String name with the c.a(String) result so later calls skip the conversion; a name
    * already in c form is returned as is.
    */
   private c getNameBytes() {
      Object value = this.name;
      if(value instanceof String) {
         c bytes = c.a((String)value);
         this.name = bytes;
         return bytes;
      } else {
         return (c)value;
      }
   }

   @Override
   public final void a(g output) throws IOException {
      this.c();
      if((this.presenceBits & 1) == 1) {
         output.a(1, this.code);
      }

      if((this.presenceBits & 2) == 2) {
         output.a(2, this.getNameBytes());
      }

      if((this.presenceBits & 4) == 4) {
         output.a(3, this.count);
      }

      if((this.presenceBits & 8) == 8) {
         output.a(4, this.size);
      }

      if((this.presenceBits & 16) == 16) {
         output.a(5, this.level);
      }
   }

   @Override
   public final int c() {
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         int total = 0;
         if((this.presenceBits & 1) == 1) {
            total = 0 + g.c(1, this.code);
         }

         if((this.presenceBits & 2) == 2) {
            // Because getNameBytes is called here, computing the total alone already switches a
            // String name to its c form.
            total += g.b(2, this.getNameBytes());
         }

         if((this.presenceBits & 4) == 4) {
            total += g.c(3, this.count);
         }

         if((this.presenceBits & 8) == 8) {
            total += g.b(4, this.size);
         }

         if((this.presenceBits & 16) == 16) {
            total += g.c(5, this.level);
         }

         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public final boolean hasCode() {
      return (this.presenceBits & 1) == 1;
   }

   public final int getCode() {
      return this.code;
   }

   public final boolean hasName() {
      return (this.presenceBits & 2) == 2;
   }

   public final String getName() {
      Object value = this.name;
      if(value instanceof String) {
         return (String)value;
      } else {
         c bytes = (c)value;
         String text = bytes.c();
         // The text is cached only when l.a(bytes) returns true; otherwise the c form stays and
         // each call converts again.
         if(l.a(bytes)) {
            this.name = text;
         }

         return text;
      }
   }

   public final boolean hasCount() {
      return (this.presenceBits & 4) == 4;
   }

   public final int getCount() {
      return this.count;
   }

   public final boolean hasSize() {
      return (this.presenceBits & 8) == 8;
   }

   public final long getSize() {
      return this.size;
   }

   public final boolean hasLevel() {
      return (this.presenceBits & 16) == 16;
   }

   public final int getLevel() {
      return this.level;
   }

   public final boolean isInitialized() {
      byte state = this.memoizedIsInitialized;
      return state == -1?(this.memoizedIsInitialized = 1) == 1:state == 1;
   }

   static {
      ScanRecord instance = new ScanRecord((byte)0);
      defaultInstance = instance;
      instance.code = 0;
      instance.name = "";
      instance.count = 0;
      instance.size = 0L;
      // Unlike the other fields, level defaults to -2, matching the builder's starting value, so
      // an unset level reads -2 rather than 0.
      instance.level = -2;
   }
}
