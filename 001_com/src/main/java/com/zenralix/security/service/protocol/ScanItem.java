/*
 * Holds two c-typed fields (path, label) and two int fields (count, size), each paired with a bit
 * in presenceBits that says whether it was set. ScanItemBuilder fills these package-private fields
 * and the bit mask in build(). a(g) first runs c(), which sums a term for each flagged field and
 * caches the total in memoizedSerializedSize, then passes each flagged field to output.a under its
 * number 1 to 4. A shared default instance with no bits set serves as the empty value.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import java.io.IOException;

public final class ScanItem extends j {
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   /**
    * Bit 1 marks path, 2 label, 4 count and 8 size; for example 5 means path and count are present
    * and the other two are not.
    */
   int presenceBits;
   c path;
   c label;
   int count;
   int size;
   private static final ScanItem defaultInstance;

   private ScanItem() {
      super((byte)0);
   }

   private ScanItem(byte unused) {
   }

   ScanItem(char unused) {
      this();
   }

   public static ScanItem getDefaultInstance() {
      return defaultInstance;
   }

   public static ScanItemBuilder newBuilder() {
      return new ScanItemBuilder();
   }

   @Override
   public final void a(g output) throws IOException {
      // Fills memoizedSerializedSize before any field is passed on; later c() calls reuse that
      // total, so the fields must not change after the first call.
      this.c();
      if((this.presenceBits & 1) == 1) {
         output.a(1, this.path);
      }

      if((this.presenceBits & 2) == 2) {
         output.a(2, this.label);
      }

      if((this.presenceBits & 4) == 4) {
         output.a(3, this.count);
      }

      if((this.presenceBits & 8) == 8) {
         output.a(4, this.size);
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
            total = 0 + g.b(1, this.path);
         }

         if((this.presenceBits & 2) == 2) {
            total += g.b(2, this.label);
         }

         if((this.presenceBits & 4) == 4) {
            total += g.c(3, this.count);
         }

         if((this.presenceBits & 8) == 8) {
            total += g.c(4, this.size);
         }

         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public final boolean hasPath() {
      return (this.presenceBits & 1) == 1;
   }

   public final c getPath() {
      return this.path;
   }

   public final boolean hasLabel() {
      return (this.presenceBits & 2) == 2;
   }

   public final c getLabel() {
      return this.label;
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

   public final int getSize() {
      return this.size;
   }

   public final boolean isInitialized() {
      byte state = this.memoizedIsInitialized;
      // Stores 1 on the first call; no other code writes this field, so the result is always true.
      return state == -1?(this.memoizedIsInitialized = 1) == 1:state == 1;
   }

   static {
      // presenceBits stays 0, so every has method on the default instance returns false and c()
      // totals 0.
      ScanItem instance = new ScanItem((byte)0);
      defaultInstance = instance;
      instance.path = c.a;
      instance.label = c.a;
      instance.count = 0;
      instance.size = 0;
   }
}
