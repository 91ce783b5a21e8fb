/*
 * Message with nine numeric fields and two text fields, where each field's presence is tracked by
 * one bit in presenceBits, and only set fields are written or counted. Instances come from a
 * builder (newBuilder returns an EventBuilder) or from the shared default instance, whose bits are
 * all clear. Writing calls the size method c() first, and both the size and the isInitialized
 * result are computed once and memoized. The text fields switch lazily between a String and a
 * com.a.b.c form: writing and sizing convert to the latter, and the getters convert back.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class ConfigMessage extends com.a.b.j {
   private static final ConfigMessage DEFAULT_INSTANCE;
   /**
    * -1 means not yet checked, 0 false, 1 true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed; any other value is reused by c() and never reset.
    */
   private int memoizedSerializedSize = -1;
   // Bit set of the fields that have been assigned
   int presenceBits;
   /**
    * presenceBits gives bit 1 to type, 2 to code, 4 to mode, and so on, doubling in declaration
    * order up to 1024 for data; written field numbers run 1 to 11 in that same order. For example,
    * presenceBits 513 means type and name are set.
    */
   int type;
   int code;
   int mode;
   long timestamp;
   long size;
   long count;
   long duration;
   long offset;
   long total;
   // Holds either a String or its encoded bytes
   Object name;
   /**
    * Holds the same String or com.a.b.c form as name.
    */
   Object data;

   static {
      // Built through the byte constructor, which calls the no-argument superclass constructor
      // instead of super((byte)0); every field is zero or empty and presenceBits stays 0, so every
      // has method returns false on it.
      ConfigMessage defaultInstance = new ConfigMessage((byte)0);
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.type = 0;
      defaultInstance.code = 0;
      defaultInstance.mode = 0;
      defaultInstance.timestamp = 0L;
      defaultInstance.size = 0L;
      defaultInstance.count = 0L;
      defaultInstance.duration = 0L;
      defaultInstance.offset = 0L;
      defaultInstance.total = 0L;
      defaultInstance.name = "";
      defaultInstance.data = "";
   }

   private ConfigMessage() {
      super((byte)0);
   }

   private ConfigMessage(byte unused) {
   }

   /**
    * Package-visible way for code outside this class, such as a builder, to create a fresh
    * instance.
    */
   ConfigMessage(char unused) {
      this();
   }

   public static EventBuilder newBuilder() {
      return new EventBuilder();
   }

   /**
    * On first use a String is replaced by the result of com.a.b.c.a and stored back, so later
    * calls return that cached object; getName may later swap it back to a String.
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

   private com.a.b.c getDataBytes() {
      Object ref = this.data;
      if(ref instanceof String) {
         com.a.b.c b = com.a.b.c.a((String)ref);
         this.data = b;
         return b;
      } else {
         return (com.a.b.c)ref;
      }
   }

   public static ConfigMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Only the nine numeric fields are required, so name and data may be absent. The answer is
    * cached, so setting a field afterwards does not change it.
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
      } else if(!this.hasSize()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasCount()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasDuration()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasOffset()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasTotal()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void a(com.a.b.g output) throws IOException {
      // Called for its side effect: it fills memoizedSerializedSize before anything is written.
      this.c();
      // Fields are written in ascending field number, each only when its presence bit is set, so a
      // message with presenceBits 0 writes nothing.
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
         output.a(5, this.size);
      }

      if((this.presenceBits & 32) == 32) {
         output.a(6, this.count);
      }

      if((this.presenceBits & 64) == 64) {
         output.a(7, this.duration);
      }

      if((this.presenceBits & 128) == 128) {
         output.a(8, this.offset);
      }

      if((this.presenceBits & 256) == 256) {
         output.a(9, this.total);
      }

      if((this.presenceBits & 512) == 512) {
         output.a(10, this.getNameBytes());
      }

      if((this.presenceBits & 1024) == 1024) {
         output.a(11, this.getDataBytes());
      }

   }

   @Override
   public final int c() {
      // Example: with only type and timestamp set (presenceBits 9), the size is com.a.b.g.c(1,
      // type) plus com.a.b.g.b(4, timestamp).
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.presenceBits & 1) == 1) {
            // int fields are sized with com.a.b.g.c, while long and text fields use com.a.b.g.b.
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
            size += com.a.b.g.b(5, this.size);
         }

         if((this.presenceBits & 32) == 32) {
            size += com.a.b.g.b(6, this.count);
         }

         if((this.presenceBits & 64) == 64) {
            size += com.a.b.g.b(7, this.duration);
         }

         if((this.presenceBits & 128) == 128) {
            size += com.a.b.g.b(8, this.offset);
         }

         if((this.presenceBits & 256) == 256) {
            size += com.a.b.g.b(9, this.total);
         }

         if((this.presenceBits & 512) == 512) {
            // Sizing converts name to its com.a.b.c form as a side effect, and a() later writes
            // that same object.
            size += com.a.b.g.b(10, this.getNameBytes());
         }

         if((this.presenceBits & 1024) == 1024) {
            size += com.a.b.g.b(11, this.getDataBytes());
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

   public final boolean hasSize() {
      return (this.presenceBits & 16) == 16;
   }

   public final long getSize() {
      return this.size;
   }

   public final boolean hasCount() {
      return (this.presenceBits & 32) == 32;
   }

   public final long getCount() {
      return this.count;
   }

   public final boolean hasDuration() {
      return (this.presenceBits & 64) == 64;
   }

   public final long getDuration() {
      return this.duration;
   }

   public final boolean hasOffset() {
      return (this.presenceBits & 128) == 128;
   }

   public final long getOffset() {
      return this.offset;
   }

   public final boolean hasTotal() {
      return (this.presenceBits & 256) == 256;
   }

   public final long getTotal() {
      return this.total;
   }

   public final boolean hasName() {
      return (this.presenceBits & 512) == 512;
   }

   /**
    * A bytes value is decoded with bs.c() on each call. The decoded String is stored back only
    * when com.a.b.l.a(bs) returns true; otherwise the field keeps its bytes form.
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

   public final boolean hasData() {
      return (this.presenceBits & 1024) == 1024;
   }

   /**
    * Applies the same decoding and conditional caching as getName to data.
    */
   public final String getData() {
      Object ref = this.data;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         com.a.b.c bs = (com.a.b.c)ref;
         String s = bs.c();
         if(com.a.b.l.a(bs)) {
            this.data = s;
         }

         return s;
      }
   }
}
