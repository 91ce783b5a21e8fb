/*
 * Holds two c-typed fields (source, detail), a long size and five int fields (count, level, rank,
 * score, weight), each flagged by one of eight bits in presenceBits. ScanReportBuilder fills the
 * package-private fields in build(). a(g) runs c() to compute and cache the total, then passes the
 * flagged fields to output.a under numbers 1 to 8 in declaration order. Getters return the stored
 * values whatever the flag says, so callers check the matching has method to tell an explicit zero
 * from an unset field.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import java.io.IOException;

public final class ScanReport extends j {
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   /**
    * Bits 1, 2, 4, 8, 16, 32, 64 and 128 flag source, detail, count, size, level, rank, score and
    * weight; for example 136 (128 + 8) means only size and weight are present.
    */
   int presenceBits;
   c source;
   c detail;
   int count;
   long size;
   int level;
   int rank;
   int score;
   int weight;
   private static final ScanReport defaultInstance;

   private ScanReport() {
      super((byte)0);
   }

   private ScanReport(byte unused) {
   }

   ScanReport(char unused) {
      this();
   }

   public static ScanReport getDefaultInstance() {
      return defaultInstance;
   }

   public static ScanReportBuilder newBuilder() {
      return new ScanReportBuilder();
   }

   @Override
   public final void a(g output) throws IOException {
      // Computes and caches the total before any field is passed on; the cache is never cleared,
      // so the fields must not change after the first call.
      this.c();
      if((this.presenceBits & 1) == 1) {
         output.a(1, this.source);
      }

      if((this.presenceBits & 2) == 2) {
         output.a(2, this.detail);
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

      if((this.presenceBits & 32) == 32) {
         output.a(6, this.rank);
      }

      if((this.presenceBits & 64) == 64) {
         output.a(7, this.score);
      }

      if((this.presenceBits & 128) == 128) {
         output.a(8, this.weight);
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
            total = 0 + g.b(1, this.source);
         }

         if((this.presenceBits & 2) == 2) {
            total += g.b(2, this.detail);
         }

         if((this.presenceBits & 4) == 4) {
            total += g.c(3, this.count);
         }

         if((this.presenceBits & 8) == 8) {
            // size is the only long field, so this call resolves to the g.b overload taking a
            // long, while the int fields go through g.c.
            total += g.b(4, this.size);
         }

         if((this.presenceBits & 16) == 16) {
            total += g.c(5, this.level);
         }

         if((this.presenceBits & 32) == 32) {
            total += g.c(6, this.rank);
         }

         if((this.presenceBits & 64) == 64) {
            total += g.c(7, this.score);
         }

         if((this.presenceBits & 128) == 128) {
            total += g.c(8, this.weight);
         }

         this.memoizedSerializedSize = total;
         return total;
      }
   }

   public final boolean hasSource() {
      return (this.presenceBits & 1) == 1;
   }

   public final c getSource() {
      return this.source;
   }

   public final boolean hasDetail() {
      return (this.presenceBits & 2) == 2;
   }

   public final c getDetail() {
      return this.detail;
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

   public final boolean hasRank() {
      return (this.presenceBits & 32) == 32;
   }

   public final int getRank() {
      return this.rank;
   }

   public final boolean hasScore() {
      return (this.presenceBits & 64) == 64;
   }

   public final int getScore() {
      return this.score;
   }

   public final boolean hasWeight() {
      return (this.presenceBits & 128) == 128;
   }

   public final int getWeight() {
      return this.weight;
   }

   public final boolean isInitialized() {
      byte state = this.memoizedIsInitialized;
      // Stores 1 on first use; no other code writes this field, so the result is always true.
      return state == -1?(this.memoizedIsInitialized = 1) == 1:state == 1;
   }

   static {
      // All bits stay clear, so every has method returns false and c() totals 0; level defaults to
      // 0 here, not to -2 as in ScanRecord.
      ScanReport instance = new ScanReport((byte)0);
      defaultInstance = instance;
      instance.source = c.a;
      instance.detail = c.a;
      instance.count = 0;
      instance.size = 0L;
      instance.level = 0;
      instance.rank = 0;
      instance.score = 0;
      instance.weight = 0;
   }
}
