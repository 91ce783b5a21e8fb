/*
 * Record of eight numeric fields that isInitialized requires (type, code, mode, timestamp, port,
 * level, flags, duration) and two text fields, name and value, each with one presence bit in
 * presenceBits. RecordMessageBuilder collects values and, in buildPartial, copies them and their
 * bits into a new instance made through the char constructor; its build throws com.a.b.s when
 * isInitialized fails. The builder's stream reader sets the same bits from tags 8 to 82. Writing
 * calls c() first and then emits set fields in ascending number, and both the size and the
 * required-field check are memoized.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class RecordMessage extends com.a.b.j {
   private static final RecordMessage DEFAULT_INSTANCE;
   /**
    * -1 means unknown, 0 missing a required field, 1 complete.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until c() first runs, and the cached size is never cleared.
    */
   private int memoizedSerializedSize = -1;
   // Bit set of the fields that have been assigned
   int presenceBits;
   /**
    * Presence bits double in declaration order: 1 type, 2 code, 4 mode, 8 timestamp, 16 port, 32
    * level, 64 flags, 128 duration, 256 name, 512 value. For example, presenceBits 255 means all
    * required fields are set and neither text field is.
    */
   int type;
   int code;
   int mode;
   long timestamp;
   int port;
   int level;
   int flags;
   long duration;
   // Holds either a String or its encoded bytes
   Object name;
   /**
    * Holds the same String or com.a.b.c form as name; the builder's reader stores here whatever
    * input.e() returns.
    */
   Object value;

   static {
      // The default instance keeps presenceBits 0, so every has method returns false and
      // isInitialized returns false for it.
      RecordMessage defaultInstance = new RecordMessage((byte)0);
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.type = 0;
      defaultInstance.code = 0;
      defaultInstance.mode = 0;
      defaultInstance.timestamp = 0L;
      defaultInstance.port = 0;
      defaultInstance.level = 0;
      defaultInstance.flags = 0;
      defaultInstance.duration = 0L;
      defaultInstance.name = "";
      defaultInstance.value = "";
   }

   private RecordMessage() {
      super((byte)0);
   }

   private RecordMessage(byte unused) {
   }

   /**
    * Used by RecordMessageBuilder.buildPartial, which then assigns the fields and presenceBits
    * directly.
    */
   RecordMessage(char unused) {
      this();
   }

   /**
    * Converts a String name once and caches the converted object; both the writer and the sizer
    * call this, so name is left in that form after serialization.
    */
   private com.a.b.c getNameBytes() {
      Object ref = this.name;
      if(ref instanceof String) {
         com.a.b.c b = com.a.b.c.a((String)ref);
         this.name = b;
         return b;
      } else {
         return (com.a.b.c)ref;
      }
   }

   private com.a.b.c getValueBytes() {
      Object ref = this.value;
      if(ref instanceof String) {
         com.a.b.c b = com.a.b.c.a((String)ref);
         this.value = b;
         return b;
      } else {
         return (com.a.b.c)ref;
      }
   }

   public static RecordMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static RecordMessageBuilder newBuilder() {
      return RecordMessageBuilder.create();
   }

   @Override
   public final void a(com.a.b.g output) throws IOException {
      // Fills the size cache before writing.
      this.c();
      if((this.presenceBits & 1) == 1) {
         output.a(1, this.type);
      }

      if((this.presenceBits & 2) == 2) {
         output.a(2, this.code);
      }

      if((this.presenceBits & 4) == 4) {
         output.a(3, this.mode);
      }

      if((this.presenceBits & 8) == 8) {
         output.a(4, this.timestamp);
      }

      if((this.presenceBits & 16) == 16) {
         // port, level and flags are ints, so the int overload of output.a is chosen for them, as
         // for type; only timestamp and duration take the long overload.
         output.a(5, this.port);
      }

      if((this.presenceBits & 32) == 32) {
         output.a(6, this.level);
      }

      if((this.presenceBits & 64) == 64) {
         output.a(7, this.flags);
      }

      if((this.presenceBits & 128) == 128) {
         output.a(8, this.duration);
      }

      if((this.presenceBits & 256) == 256) {
         output.a(9, this.getNameBytes());
      }

      if((this.presenceBits & 512) == 512) {
         output.a(10, this.getValueBytes());
      }

   }

   @Override
   public final int c() {
      // Example: with only type, code and name set (presenceBits 259), the size is com.a.b.g.c(1,
      // type) + com.a.b.g.c(2, code) + com.a.b.g.b(9, name bytes), and the sum is cached on the
      // first call.
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.presenceBits & 1) == 1) {
            size = 0 + com.a.b.g.c(1, this.type);
         }

         if((this.presenceBits & 2) == 2) {
            size += com.a.b.g.c(2, this.code);
         }

         if((this.presenceBits & 4) == 4) {
            size += com.a.b.g.c(3, this.mode);
         }

         if((this.presenceBits & 8) == 8) {
            size += com.a.b.g.b(4, this.timestamp);
         }

         if((this.presenceBits & 16) == 16) {
            size += com.a.b.g.c(5, this.port);
         }

         if((this.presenceBits & 32) == 32) {
            size += com.a.b.g.c(6, this.level);
         }

         if((this.presenceBits & 64) == 64) {
            size += com.a.b.g.c(7, this.flags);
         }

         if((this.presenceBits & 128) == 128) {
            size += com.a.b.g.b(8, this.duration);
         }

         if((this.presenceBits & 256) == 256) {
            size += com.a.b.g.b(9, this.getNameBytes());
         }

         if((this.presenceBits & 512) == 512) {
            size += com.a.b.g.b(10, this.getValueBytes());
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public final boolean hasType() {
      return (this.presenceBits & 1) == 1;
   }

   public final int getType() {
      return this.type;
   }

   public final boolean hasCode() {
      return (this.presenceBits & 2) == 2;
   }

   public final int getCode() {
      return this.code;
   }

   public final boolean hasMode() {
      return (this.presenceBits & 4) == 4;
   }

   public final int getMode() {
      return this.mode;
   }

   public final boolean hasTimestamp() {
      return (this.presenceBits & 8) == 8;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final boolean hasPort() {
      return (this.presenceBits & 16) == 16;
   }

   public final int getPort() {
      return this.port;
   }

   public final boolean hasLevel() {
      return (this.presenceBits & 32) == 32;
   }

   public final int getLevel() {
      return this.level;
   }

   public final boolean hasFlags() {
      return (this.presenceBits & 64) == 64;
   }

   public final int getFlags() {
      return this.flags;
   }

   public final boolean hasDuration() {
      return (this.presenceBits & 128) == 128;
   }

   public final long getDuration() {
      return this.duration;
   }

   public final boolean hasName() {
      return (this.presenceBits & 256) == 256;
   }

   /**
    * A bytes value is decoded with bs.c(); the String replaces it only when com.a.b.l.a(bs) is
    * true, otherwise each call decodes again.
    */
   public final String getName() {
      Object ref = this.name;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         com.a.b.c bs = (com.a.b.c)ref;
         String s = bs.c();
         if(com.a.b.l.a(bs)) {
            this.name = s;
         }

         return s;
      }
   }

   public final boolean hasValue() {
      return (this.presenceBits & 512) == 512;
   }

   public final String getValue() {
      Object ref = this.value;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         com.a.b.c bs = (com.a.b.c)ref;
         String s = bs.c();
         if(com.a.b.l.a(bs)) {
            this.value = s;
         }

         return s;
      }
   }

   /**
    * name and value are not checked, so a message lacking them still passes, and the cached answer
    * is reused on later calls.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else if(!this.hasType()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasCode()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasMode()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasTimestamp()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasPort()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasLevel()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasFlags()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasDuration()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }
}
