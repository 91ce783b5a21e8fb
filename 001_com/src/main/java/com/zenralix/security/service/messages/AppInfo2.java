/*
 * Holds seven optional string fields, each with a presence bit in bitField (1, 2, 4, 8, 16, 32, 64
 * for packageName, versionName, signature, category, vendor, installer, label) and written under
 * numbers 1 to 7 in that order. Each string is stored as a String or as a com.a.b.c, and both
 * forms are converted on demand: the getters turn a com.a.b.c into a String, and the private
 * helpers turn a String into a com.a.b.c and write it back into the field. c() sums and caches the
 * output size of the set fields, and a() calls c() first and then hands each set field's com.a.b.c
 * form and number to the output. isInitialized() accepts an instance only when all seven bits are
 * set.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class AppInfo2 extends com.a.b.j {
   /**
    * Shared instance built in the static block with every string set to "" and bitField left at 0,
    * so every has method returns false on it and isInitialized() returns false.
    */
   private static final AppInfo2 DEFAULT_INSTANCE;
   /**
    * Read afresh by c() and a() on each call, while the size c() derives from it is cached once in
    * memoizedSerializedSize, so bits must not change after the first c() call.
    */
   int bitField;
   // each string field holds either a String or its com.a.b.c form
   Object category;
   Object installer;
   Object label;
   Object packageName;
   Object signature;
   Object vendor;
   Object versionName;
   /**
    * -1 means not yet checked; 0 and 1 are the cached false and true results of isInitialized().
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed; c() stores its sum here and nothing in this class resets it.
    */
   private int memoizedSerializedSize = -1;

   static {
      AppInfo2 defaultInstance = new AppInfo2((byte)0);
      DEFAULT_INSTANCE = defaultInstance;
      // Strings start as "" so getters on the default instance return empty strings instead of
      // null, while bitField stays 0.
      defaultInstance.packageName = "";
      defaultInstance.versionName = "";
      defaultInstance.signature = "";
      defaultInstance.category = "";
      defaultInstance.vendor = "";
      defaultInstance.installer = "";
      defaultInstance.label = "";
   }

   private AppInfo2() {
      super((byte)0);
   }

   private AppInfo2(byte noInit) {
   }

   /**
    * Package-visible entry that runs the private no-argument constructor and ignores the char;
    * fields stay null and bitField 0 until set from within the package.
    */
   AppInfo2(char unused) {
      this();
   }

   /**
    * Returns label as com.a.b.c, converting a String once via com.a.b.c.a and storing the result
    * so later calls return it directly; the other six helpers follow the same steps for their
    * fields.
    */
   private com.a.b.c labelBytes() {
      Object value = this.label;
      if(value instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)value);
         this.label = bytes;
         return bytes;
      } else {
         return (com.a.b.c)value;
      }
   }

   public static AppInfo2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static RecordBuilder newBuilder() {
      return new RecordBuilder();
   }

   private com.a.b.c packageNameBytes() {
      Object value = this.packageName;
      if(value instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)value);
         this.packageName = bytes;
         return bytes;
      } else {
         return (com.a.b.c)value;
      }
   }

   private com.a.b.c versionNameBytes() {
      Object value = this.versionName;
      if(value instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)value);
         this.versionName = bytes;
         return bytes;
      } else {
         return (com.a.b.c)value;
      }
   }

   private com.a.b.c signatureBytes() {
      Object value = this.signature;
      if(value instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)value);
         this.signature = bytes;
         return bytes;
      } else {
         return (com.a.b.c)value;
      }
   }

   private com.a.b.c categoryBytes() {
      Object value = this.category;
      if(value instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)value);
         this.category = bytes;
         return bytes;
      } else {
         return (com.a.b.c)value;
      }
   }

   private com.a.b.c vendorBytes() {
      Object value = this.vendor;
      if(value instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)value);
         this.vendor = bytes;
         return bytes;
      } else {
         return (com.a.b.c)value;
      }
   }

   private com.a.b.c installerBytes() {
      Object value = this.installer;
      if(value instanceof String) {
         com.a.b.c bytes = com.a.b.c.a((String)value);
         this.installer = bytes;
         return bytes;
      } else {
         return (com.a.b.c)value;
      }
   }

   @Override
   public final void a(com.a.b.g output) throws IOException {
      // Running c() first fills the size cache and leaves every set field already in its com.a.b.c
      // form before anything is written.
      this.c();
      if((1 & this.bitField) == 1) {
         // Field numbers follow the bit order, so bit 1 is written as number 1 and bit 64 as
         // number 7.
         output.a(1, this.packageNameBytes());
      }

      if((2 & this.bitField) == 2) {
         output.a(2, this.versionNameBytes());
      }

      if((4 & this.bitField) == 4) {
         output.a(3, this.signatureBytes());
      }

      if((8 & this.bitField) == 8) {
         output.a(4, this.categoryBytes());
      }

      if((16 & this.bitField) == 16) {
         output.a(5, this.vendorBytes());
      }

      if((32 & this.bitField) == 32) {
         output.a(6, this.installerBytes());
      }

      if((64 & this.bitField) == 64) {
         output.a(7, this.labelBytes());
      }

   }

   @Override
   public final int c() {
      // A cached value other than -1 is returned at once without looking at the fields again.
      int cachedSize = this.memoizedSerializedSize;
      if(cachedSize != -1) {
         return cachedSize;
      } else {
         // Example: with bitField 5 (bits 1 and 4) only packageName under number 1 and signature
         // under number 3 are sized by com.a.b.g.b and summed; the other five fields add nothing.
         int firstBit = 1 & this.bitField;
         int size = 0;
         if(firstBit == 1) {
            size = 0 + com.a.b.g.b(1, this.packageNameBytes());
         }

         if((2 & this.bitField) == 2) {
            size += com.a.b.g.b(2, this.versionNameBytes());
         }

         if((4 & this.bitField) == 4) {
            size += com.a.b.g.b(3, this.signatureBytes());
         }

         if((8 & this.bitField) == 8) {
            size += com.a.b.g.b(4, this.categoryBytes());
         }

         if((16 & this.bitField) == 16) {
            size += com.a.b.g.b(5, this.vendorBytes());
         }

         if((32 & this.bitField) == 32) {
            size += com.a.b.g.b(6, this.installerBytes());
         }

         if((64 & this.bitField) == 64) {
            size += com.a.b.g.b(7, this.labelBytes());
         }

         // Stored with no link to later field changes, so all values must be final before the
         // first call.
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Reports only the bit, not whether the string is empty; a set field may still hold "".
    */
   public final boolean hasPackageName() {
      if((1 & this.bitField) == 1) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * A String is returned directly; a com.a.b.c is converted with its c() method, and the result
    * replaces the stored value only when com.a.b.l.a(bytes) is true, otherwise every call converts
    * again. The other six getters work the same way.
    */
   public final String getPackageName() {
      Object value = this.packageName;
      if(value instanceof String) {
         return (String)value;
      } else {
         com.a.b.c bytes = (com.a.b.c)value;
         String decoded = bytes.c();
         if(com.a.b.l.a(bytes)) {
            this.packageName = decoded;
         }

         return decoded;
      }
   }

   public final boolean hasVersionName() {
      if((2 & this.bitField) == 2) {
         return true;
      } else {
         return false;
      }
   }

   public final String getVersionName() {
      Object value = this.versionName;
      if(value instanceof String) {
         return (String)value;
      } else {
         com.a.b.c bytes = (com.a.b.c)value;
         String decoded = bytes.c();
         if(com.a.b.l.a(bytes)) {
            this.versionName = decoded;
         }

         return decoded;
      }
   }

   public final boolean hasSignature() {
      if((4 & this.bitField) == 4) {
         return true;
      } else {
         return false;
      }
   }

   public final String getSignature() {
      Object value = this.signature;
      if(value instanceof String) {
         return (String)value;
      } else {
         com.a.b.c bytes = (com.a.b.c)value;
         String decoded = bytes.c();
         if(com.a.b.l.a(bytes)) {
            this.signature = decoded;
         }

         return decoded;
      }
   }

   public final boolean hasCategory() {
      if((8 & this.bitField) == 8) {
         return true;
      } else {
         return false;
      }
   }

   public final String getCategory() {
      Object value = this.category;
      if(value instanceof String) {
         return (String)value;
      } else {
         com.a.b.c bytes = (com.a.b.c)value;
         String decoded = bytes.c();
         if(com.a.b.l.a(bytes)) {
            this.category = decoded;
         }

         return decoded;
      }
   }

   public final boolean hasVendor() {
      if((16 & this.bitField) == 16) {
         return true;
      } else {
         return false;
      }
   }

   public final String getVendor() {
      Object value = this.vendor;
      if(value instanceof String) {
         return (String)value;
      } else {
         com.a.b.c bytes = (com.a.b.c)value;
         String decoded = bytes.c();
         if(com.a.b.l.a(bytes)) {
            this.vendor = decoded;
         }

         return decoded;
      }
   }

   public final boolean hasInstaller() {
      if((32 & this.bitField) == 32) {
         return true;
      } else {
         return false;
      }
   }

   public final String getInstaller() {
      Object value = this.installer;
      if(value instanceof String) {
         return (String)value;
      } else {
         com.a.b.c bytes = (com.a.b.c)value;
         String decoded = bytes.c();
         if(com.a.b.l.a(bytes)) {
            this.installer = decoded;
         }

         return decoded;
      }
   }

   public final boolean hasLabel() {
      if((64 & this.bitField) == 64) {
         return true;
      } else {
         return false;
      }
   }

   public final String getLabel() {
      Object value = this.label;
      if(value instanceof String) {
         return (String)value;
      } else {
         com.a.b.c bytes = (com.a.b.c)value;
         String decoded = bytes.c();
         if(com.a.b.l.a(bytes)) {
            this.label = decoded;
         }

         return decoded;
      }
   }

   /**
    * The first call computes and caches the result; later calls only read memoizedIsInitialized.
    */
   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         if(initialized == 1) {
            return true;
         } else {
            return false;
         }
      } else if(!this.hasPackageName()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasVersionName()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasSignature()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasCategory()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasVendor()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasInstaller()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasLabel()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }
}
