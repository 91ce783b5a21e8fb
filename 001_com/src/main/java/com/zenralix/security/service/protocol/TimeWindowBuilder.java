/*
 * Gathers the five TimeWindow fields from setters or from tagged input read by mergeFrom, then
 * copies them into a new TimeWindow in build(). Each setter or matching tag also sets that field's
 * presence bit (1, 2, 4, 8, 16). b() restores the starting values and clears all bits, and c()
 * produces a separate builder with the same present fields.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class TimeWindowBuilder extends com.a.b.k {
   private Object label;
   private int firstValue;
   private int secondValue;
   private long firstTime;
   private long secondTime;
   private int bits;

   TimeWindowBuilder() {
      this.label = "";
      // secondTime starts at -1, while the other numbers keep Java's default 0; b() restores the
      // same values, so a reset builder matches a new one.
      this.secondTime = -1L;
   }

   static TimeWindowBuilder create() {
      return new TimeWindowBuilder();
   }

   @Override
   public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i registry) throws IOException {
      // The registry is ignored; both input overrides use the same mergeFrom.
      return this.mergeFrom(input);
   }

   // Reads fields by wire tag until the end of input or an unknown field that cannot be skipped.
   private TimeWindowBuilder mergeFrom(com.a.b.f input) throws IOException {
      while(true) {
         int tag = input.a();
         // Each tag sets one field and its bit; a repeated tag overwrites the earlier value, so
         // the last one wins.
         switch(tag) {
         case 0:
            return this;
         case 10:
            this.bits |= 1;
            this.label = input.e();
            break;
         case 16:
            this.bits |= 2;
            // Ints are read with input.c() and longs with input.b(); that no-argument b() is a
            // different overload from the b(tag) used for unknown tags.
            this.firstValue = input.c();
            break;
         case 24:
            this.bits |= 4;
            this.secondValue = input.c();
            break;
         case 32:
            this.bits |= 8;
            this.firstTime = input.b();
            break;
         case 40:
            this.bits |= 16;
            this.secondTime = input.b();
            break;
         default:
            // When input.b(tag) returns false, the loop ends and the fields read so far are kept.
            if(!input.b(tag)) {
               return this;
            }
         }
      }
   }

   public final TimeWindowBuilder setLabel(String label) {
      if(label == null) {
         throw new NullPointerException();
      } else {
         this.bits |= 1;
         this.label = label;
         return this;
      }
   }

   public final TimeWindowBuilder setFirstValue(int firstValue) {
      // No range check: any int, including 0 or a negative, is stored and marked present.
      this.bits |= 2;
      this.firstValue = firstValue;
      return this;
   }

   public final TimeWindowBuilder setSecondValue(int secondValue) {
      this.bits |= 4;
      this.secondValue = secondValue;
      return this;
   }

   public final TimeWindowBuilder setFirstTime(long firstTime) {
      this.bits |= 8;
      this.firstTime = firstTime;
      return this;
   }

   public final TimeWindowBuilder setSecondTime(long secondTime) {
      this.bits |= 16;
      this.secondTime = secondTime;
      return this;
   }

   @Override
   public final com.a.b.k b() {
      super.b();
      this.label = "";
      // Each mask is the complement of one bit: -2 clears 1, -3 clears 2, -5 clears 4, -9 clears 8
      // and -17 clears 16.
      this.bits &= -2;
      this.firstValue = 0;
      this.bits &= -3;
      this.secondValue = 0;
      this.bits &= -5;
      this.firstTime = 0L;
      this.bits &= -9;
      this.secondTime = -1L;
      this.bits &= -17;
      return this;
   }

   @Override
   public final com.a.b.r b(com.a.b.f input, com.a.b.i registry) throws IOException {
      return this.mergeFrom(input);
   }

   @Override
   public final com.a.b.k c() {
      TimeWindowBuilder copy = new TimeWindowBuilder();
      TimeWindow current = this.build();
      // Only present fields are copied, so an unset secondTime in the copy keeps -1 and its bit
      // stays clear.
      if(current != TimeWindow.getDefaultInstance()) {
         if(current.hasLabel()) {
            copy.setLabel(current.getLabel());
         }

         if(current.hasFirstValue()) {
            copy.setFirstValue(current.getFirstValue());
         }

         if(current.hasSecondValue()) {
            copy.setSecondValue(current.getSecondValue());
         }

         if(current.hasFirstTime()) {
            copy.setFirstTime(current.getFirstTime());
         }

         if(current.hasSecondTime()) {
            copy.setSecondTime(current.getSecondTime());
         }
      }

      return copy;
   }

   public final TimeWindow build() {
      // Example: bits = 22 (2 | 4 | 16) gives (22 & 1) = 0, so bitField becomes 0, then gains 2, 4
      // and 16, ending at 22. Every value is copied regardless of its bit, and the builder is not
      // reset, so later setters can build another window from the same state.
      int bitField = 1;
      TimeWindow result = new TimeWindow('\0');
      int fromBits = this.bits;
      if((fromBits & 1) != bitField) {
         bitField = 0;
      }

      result.label = this.label;
      if((fromBits & 2) == 2) {
         bitField |= 2;
      }

      result.firstValue = this.firstValue;
      if((fromBits & 4) == 4) {
         bitField |= 4;
      }

      result.secondValue = this.secondValue;
      if((fromBits & 8) == 8) {
         bitField |= 8;
      }

      result.firstTime = this.firstTime;
      if((fromBits & 16) == 16) {
         bitField |= 16;
      }

      result.secondTime = this.secondTime;
      result.bits = bitField;
      return result;
   }
}
