/*
 * Holds five nested values (payload and extra of type AppInfo, plus body, meta and options) and
 * one string label, each with a presence bit in bitField from 1 to 32 and written under numbers 1
 * to 6 in that order. Instances are filled by ServiceConfigBuilder2.buildPartial through the char
 * constructor. c() sums and caches the output size of the set fields, and a() calls it first, then
 * hands each set field and its number to the output. Validity rests on options alone:
 * isInitialized() fails only when options is set and fails its own check.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class ServiceConfig2 extends com.a.b.j {
   /**
    * Static block points each nested field at its type's default instance and label at "", with
    * bitField 0, so isInitialized() on it returns true because no options bit is set.
    */
   private static final ServiceConfig2 DEFAULT_INSTANCE;
   int bitField;
   PayloadInfo body;
   AppInfo extra;
   // holds either a String or its com.a.b.c form
   Object label;
   DeviceInfo meta;
   RecordSet options;
   AppInfo payload;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;

   static {
      ServiceConfig2 defaultInstance = new ServiceConfig2((byte)0);
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.payload = AppInfo.getDefaultInstance();
      defaultInstance.body = PayloadInfo.getDefaultInstance();
      defaultInstance.meta = DeviceInfo.getDefaultInstance();
      defaultInstance.extra = AppInfo.getDefaultInstance();
      defaultInstance.options = RecordSet.getDefaultInstance();
      defaultInstance.label = "";
   }

   private ServiceConfig2() {
      super((byte)0);
   }

   private ServiceConfig2(byte noInit) {
   }

   ServiceConfig2(char unused) {
      this();
   }

   public static ServiceConfig2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ServiceConfigBuilder2 newBuilder() {
      return new ServiceConfigBuilder2();
   }

   /**
    * Converts a String label to com.a.b.c once and stores it back, so c() and a() reuse the same
    * object.
    */
   private com.a.b.c labelBytes() {
      Object currentLabel = this.label;
      if(currentLabel instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)currentLabel);
         this.label = bytes;
         return bytes;
      } else {
         return (com.a.b.c)currentLabel;
      }
   }

   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         if(initialized == 1) {
            return true;
         } else {
            return false;
         }
      } else if(this.hasOptions() && !this.options.isInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void a(com.a.b.g output) throws IOException {
      // Fills the size cache and turns label into com.a.b.c before output; the nested fields are
      // handed over as the objects themselves.
      this.c();
      if((1 & this.bitField) == 1) {
         output.a(1, this.payload);
      }

      if((2 & this.bitField) == 2) {
         output.a(2, this.body);
      }

      if((4 & this.bitField) == 4) {
         output.a(3, this.meta);
      }

      if((8 & this.bitField) == 8) {
         output.a(4, this.extra);
      }

      if((16 & this.bitField) == 16) {
         output.a(5, this.options);
      }

      if((32 & this.bitField) == 32) {
         output.a(6, this.labelBytes());
      }

   }

   @Override
   public final int c() {
      int cachedSize = this.memoizedSerializedSize;
      if(cachedSize != -1) {
         return cachedSize;
      } else {
         int firstBit = 1 & this.bitField;
         int size = 0;
         if(firstBit == 1) {
            size = 0 + com.a.b.g.b(1, this.payload);
         }

         if((2 & this.bitField) == 2) {
            size += com.a.b.g.b(2, this.body);
         }

         if((4 & this.bitField) == 4) {
            size += com.a.b.g.b(3, this.meta);
         }

         if((8 & this.bitField) == 8) {
            size += com.a.b.g.b(4, this.extra);
         }

         if((16 & this.bitField) == 16) {
            size += com.a.b.g.b(5, this.options);
         }

         if((32 & this.bitField) == 32) {
            size += com.a.b.g.b(6, this.labelBytes());
         }

         // Cached once and never reset in this class, so fields must not change after the first
         // call.
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public final boolean hasPayload() {
      if((1 & this.bitField) == 1) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns the field even when hasPayload() is false; on the default instance or one made by the
    * builder it is then its type's default instance, not null, and the same holds for the other
    * nested getters.
    */
   public final AppInfo getPayload() {
      return this.payload;
   }

   public final boolean hasBody() {
      if((2 & this.bitField) == 2) {
         return true;
      } else {
         return false;
      }
   }

   public final PayloadInfo getBody() {
      return this.body;
   }

   public final boolean hasMeta() {
      if((4 & this.bitField) == 4) {
         return true;
      } else {
         return false;
      }
   }

   public final DeviceInfo getMeta() {
      return this.meta;
   }

   public final boolean hasExtra() {
      if((8 & this.bitField) == 8) {
         return true;
      } else {
         return false;
      }
   }

   public final AppInfo getExtra() {
      return this.extra;
   }

   public final boolean hasOptions() {
      if((16 & this.bitField) == 16) {
         return true;
      } else {
         return false;
      }
   }

   public final RecordSet getOptions() {
      return this.options;
   }

   public final boolean hasLabel() {
      if((32 & this.bitField) == 32) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * The converted String is kept only when com.a.b.l.a(bytes) is true; otherwise the com.a.b.c
    * stays and each call converts again.
    */
   public final String getLabel() {
      Object currentLabel = this.label;
      if(currentLabel instanceof String) {
         return (String)currentLabel;
      } else {
         com.a.b.c bytes = (com.a.b.c)currentLabel;
         String decoded = bytes.c();
         if(com.a.b.l.a(bytes)) {
            this.label = decoded;
         }

         return decoded;
      }
   }
}
