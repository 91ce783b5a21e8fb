/*
 * Accumulates the eight ScanReport fields through the setters or by parsing tagged input,
 * recording each assignment as a bit in bitField laid out exactly like ScanReport.presenceBits.
 * build() copies the values and bits into a new ScanReport. b() resets every field and clears all
 * eight bits. c() snapshots the builder with build() and copies only the flagged fields into a new
 * builder. Both parse overrides share parsePartialFrom, which merges fields into the current state
 * and stops at tag 0 or when input.b() returns false for an unrecognised tag.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.c;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class ScanReportBuilder extends k {
   /**
    * Field number k uses bit 2^(k-1): 1 source, 2 detail, 4 count, 8 size, 16 level, 32 rank, 64
    * score and 128 weight.
    */
   private int bitField;
   private c source = c.a;
   private c detail = c.a;
   private int count;
   private long size;
   private int level;
   private int rank;
   private int score;
   private int weight;

   ScanReportBuilder() {
   }

   // Tag 0 ends the input; unknown tags are handed to input.b().
   private ScanReportBuilder parsePartialFrom(f input) throws IOException {
      while(true) {
         int tag = input.a();
         // Each case is the field number times eight plus 2 for source and detail or 0 for the
         // rest, so 48 is field 6 (rank) and 64 is field 8 (weight); a later occurrence of a tag
         // replaces the earlier value.
         switch(tag) {
         case 0:
            return this;
         case 10:
            this.bitField |= 1;
            this.source = input.e();
            break;
         case 18:
            this.bitField |= 2;
            this.detail = input.e();
            break;
         case 24:
            this.bitField |= 4;
            this.count = input.c();
            break;
         case 32:
            this.bitField |= 8;
            // Only size is read with input.b(), filling the long field; all other numbers come
            // from input.c().
            this.size = input.b();
            break;
         case 40:
            this.bitField |= 16;
            this.level = input.c();
            break;
         case 48:
            this.bitField |= 32;
            this.rank = input.c();
            break;
         case 56:
            this.bitField |= 64;
            this.score = input.c();
            break;
         case 64:
            this.bitField |= 128;
            this.weight = input.c();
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
      // The registry is ignored, so both parse entry points behave identically.
      return this.parsePartialFrom(input);
   }

   public final ScanReportBuilder setCount(int value) {
      this.bitField |= 4;
      this.count = value;
      return this;
   }

   public final ScanReportBuilder setSize(long value) {
      this.bitField |= 8;
      this.size = value;
      return this;
   }

   @Override
   public final k b() {
      super.b();
      this.source = c.a;
      this.bitField &= -2;
      this.detail = c.a;
      this.bitField &= -3;
      this.count = 0;
      this.bitField &= -5;
      this.size = 0L;
      this.bitField &= -9;
      this.level = 0;
      this.bitField &= -17;
      this.rank = 0;
      this.bitField &= -33;
      this.score = 0;
      this.bitField &= -65;
      this.weight = 0;
      // -129 is the complement of 128; each mask above likewise clears exactly one bit, from -2
      // for bit 1 up to -65 for bit 64.
      this.bitField &= -129;
      return this;
   }

   @Override
   public final r b(f input, i registry) throws IOException {
      return this.parsePartialFrom(input);
   }

   public final ScanReportBuilder setLevel(int value) {
      this.bitField |= 16;
      this.level = value;
      return this;
   }

   public final ScanReportBuilder setSource(c value) {
      // Null is rejected before bitField changes, so a failed call leaves source and its bit
      // unchanged.
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 1;
         this.source = value;
         return this;
      }
   }

   @Override
   public final k c() {
      ScanReportBuilder copy = new ScanReportBuilder();
      // Going through build() lets the copy use the has methods; unset fields in the copy keep the
      // constructor defaults, which are the same zero and c.a values.
      ScanReport report = this.build();
      if(report == ScanReport.getDefaultInstance()) {
         return copy;
      } else {
         if(report.hasSource()) {
            copy.setSource(report.getSource());
         }

         if(report.hasDetail()) {
            copy.setDetail(report.getDetail());
         }

         if(report.hasCount()) {
            copy.setCount(report.getCount());
         }

         if(report.hasSize()) {
            copy.setSize(report.getSize());
         }

         if(report.hasLevel()) {
            copy.setLevel(report.getLevel());
         }

         if(report.hasRank()) {
            copy.setRank(report.getRank());
         }

         if(report.hasScore()) {
            copy.setScore(report.getScore());
         }

         if(report.hasWeight()) {
            copy.setWeight(report.getWeight());
         }

         return copy;
      }
   }

   public final ScanReportBuilder setRank(int value) {
      this.bitField |= 32;
      this.rank = value;
      return this;
   }

   public final ScanReportBuilder setDetail(c value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2;
         this.detail = value;
         return this;
      }
   }

   // Every field is copied; the presence bits mark only those that were set.
   public final ScanReport build() {
      ScanReport report = new ScanReport((char)0);
      int bits = this.bitField;
      int presence = 0;
      // Example: setSize(7L) then setWeight(3) gives bitField 136, so presence is 136 and the
      // report has size 7 and weight 3, with the other six fields at their defaults and flagged
      // absent.
      if((this.bitField & 1) == 1) {
         presence = 1;
      }

      report.source = this.source;
      if((bits & 2) == 2) {
         presence |= 2;
      }

      report.detail = this.detail;
      if((bits & 4) == 4) {
         presence |= 4;
      }

      report.count = this.count;
      if((bits & 8) == 8) {
         presence |= 8;
      }

      report.size = this.size;
      if((bits & 16) == 16) {
         presence |= 16;
      }

      report.level = this.level;
      if((bits & 32) == 32) {
         presence |= 32;
      }

      report.rank = this.rank;
      if((bits & 64) == 64) {
         presence |= 64;
      }

      report.score = this.score;
      if((bits & 128) == 128) {
         presence |= 128;
      }

      report.weight = this.weight;
      report.presenceBits = presence;
      return report;
   }

   public final ScanReportBuilder setScore(int value) {
      this.bitField |= 64;
      this.score = value;
      return this;
   }

   public final ScanReportBuilder setWeight(int value) {
      this.bitField |= 128;
      this.weight = value;
      return this;
   }
}
