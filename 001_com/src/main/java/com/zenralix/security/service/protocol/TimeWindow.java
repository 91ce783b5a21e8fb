/*
 * Holds a label string, two int values and two long times, each with its own presence bit in bits
 * (1 label, 2 firstValue, 4 secondValue, 8 firstTime, 16 secondTime). Serialization and size both
 * walk the fields in that order and include only fields whose bit is set, passing field numbers 1
 * through 5 to com.a.b.g. The label is stored as either a String or a com.a.b.c and converted on
 * demand, keeping whichever form it last produced. TimeWindowBuilder fills the package-private
 * fields through the char constructor.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class TimeWindow extends com.a.b.j {
   /**
    * Shared empty instance; its secondTime defaults to -1 rather than 0, matching the builder's
    * starting value.
    */
   private static final TimeWindow defaultInstance;
   int bits;
   Object label;
   int firstValue;
   int secondValue;
   /**
    * Getters return these values whether or not the matching bit is set, so use the has method to
    * tell an unset field from a stored default.
    */
   long firstTime;
   long secondTime;
   private byte memoizedIsInitialized;
   /**
    * -1 means not computed; the cached size is never cleared, so the fields must stay fixed once
    * c() has run.
    */
   private int memoizedSerializedSize;

   static {
      TimeWindow instance = new TimeWindow((byte)0);
      defaultInstance = instance;
      instance.label = "";
      instance.firstValue = 0;
      instance.secondValue = 0;
      instance.firstTime = 0L;
      instance.secondTime = -1L;
   }

   private TimeWindow() {
      super((byte)0);
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSerializedSize = -1;
   }

   /**
    * Used only for the default instance; it does not pass (byte)0 to the superclass constructor,
    * as the no-argument one does.
    */
   private TimeWindow(byte ignored) {
      this.memoizedIsInitialized = (byte)-1;
      this.memoizedSerializedSize = -1;
   }

   TimeWindow(char ignored) {
      this();
   }

   public static TimeWindow getDefaultInstance() {
      return defaultInstance;
   }

   public static TimeWindowBuilder newBuilder() {
      return TimeWindowBuilder.create();
   }

   // Converts a stored String to bytes once and caches the result.
   private com.a.b.c getLabelBytes() {
      Object current = this.label;
      if(current instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)current);
         this.label = bytes;
         return bytes;
      } else {
         return (com.a.b.c)current;
      }
   }

   @Override
   public final void a(com.a.b.g output) throws IOException {
      // c() runs first so the size is cached before any field reaches output.
      this.c();
      if((1 & this.bits) == 1) {
         output.a(1, this.getLabelBytes());
      }

      if((2 & this.bits) == 2) {
         output.a(2, this.firstValue);
      }

      if((4 & this.bits) == 4) {
         output.a(3, this.secondValue);
      }

      if((8 & this.bits) == 8) {
         output.a(4, this.firstTime);
      }

      if((16 & this.bits) == 16) {
         output.a(5, this.secondTime);
      }

   }

   @Override
   public final int c() {
      int cached = this.memoizedSerializedSize;
      if(cached != -1) {
         return cached;
      } else {
         int size = 0;
         if((1 & this.bits) == 1) {
            // The two ints are sized with com.a.b.g.c, and the label and the longs with
            // com.a.b.g.b. Example: bits = 9 counts only the label and firstTime.
            size = 0 + com.a.b.g.b(1, this.getLabelBytes());
         }

         if((2 & this.bits) == 2) {
            size += com.a.b.g.c(2, this.firstValue);
         }

         if((4 & this.bits) == 4) {
            size += com.a.b.g.c(3, this.secondValue);
         }

         if((8 & this.bits) == 8) {
            size += com.a.b.g.b(4, this.firstTime);
         }

         if((16 & this.bits) == 16) {
            size += com.a.b.g.b(5, this.secondTime);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public final boolean hasLabel() {
      return (1 & this.bits) == 1;
   }

   public final String getLabel() {
      Object current = this.label;
      if(current instanceof String) {
         return (String)current;
      } else {
         com.a.b.c bytes = (com.a.b.c)current;
         String text = bytes.c();
         // The String replaces the stored bytes only when com.a.b.l.a accepts them; otherwise the
         // bytes stay and every call converts again.
         if(com.a.b.l.a(bytes)) {
            this.label = text;
         }

         return text;
      }
   }

   public final boolean hasFirstValue() {
      return (2 & this.bits) == 2;
   }

   public final int getFirstValue() {
      return this.firstValue;
   }

   public final boolean hasSecondValue() {
      return (4 & this.bits) == 4;
   }

   public final int getSecondValue() {
      return this.secondValue;
   }

   public final boolean hasFirstTime() {
      if((8 & this.bits) == 8) {
         return true;
      } else {
         return false;
      }
   }

   public final long getFirstTime() {
      return this.firstTime;
   }

   public final boolean hasSecondTime() {
      return (16 & this.bits) == 16;
   }

   public final long getSecondTime() {
      return this.secondTime;
   }

   public final boolean isInitialized() {
      byte cached = this.memoizedIsInitialized;
      if(cached != -1) {
         if(cached == 1) {
            return true;
         } else {
            return false;
         }
      } else {
         // No field is required, so the first call caches 1 and every call returns true.
         this.memoizedIsInitialized = (byte)1;
         return true;
      }
   }
}
