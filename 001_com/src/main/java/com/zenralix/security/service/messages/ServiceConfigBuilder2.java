/*
 * Accumulates the six values of a ServiceConfig2 under the same 1 to 32 bit layout and produces
 * instances from them. mergeFields reads tagged values from a com.a.b.f until it meets tag 0 or an
 * unhandled tag that input.b rejects, merging a repeated nested value into the one already held.
 * buildPartial copies every field reference and the set bits into a new ServiceConfig2, and
 * build() adds the isInitialized() check. b() resets all fields to their defaults, and c() returns
 * a new builder holding the same values.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class ServiceConfigBuilder2 extends com.a.b.k<ServiceConfigBuilder2> {
   private int bitField;
   /**
    * Each nested field starts at its type's default instance and label at "", so buildPartial
    * passes a non-null value even for a field that was never set.
    */
   private PayloadInfo body = PayloadInfo.getDefaultInstance();
   private AppInfo extra = AppInfo.getDefaultInstance();
   private Object label = "";
   private DeviceInfo meta = DeviceInfo.getDefaultInstance();
   private RecordSet options = RecordSet.getDefaultInstance();
   private AppInfo payload = AppInfo.getDefaultInstance();

   ServiceConfigBuilder2() {
   }

   private ServiceConfigBuilder2 mergeFields(com.a.b.f input, com.a.b.i registry) throws IOException {
      while(true) {
         // Tags 10, 18, 26, 34, 42 and 50 belong to the fields ServiceConfig2.a writes as numbers
         // 1 to 6; each tag is the previous one plus 8.
         int tag = input.a();
         switch(tag) {
         // Tag 0 ends the read and returns the builder with every value merged so far.
         case 0:
            return this;
         case 10:
            AppInfoBuilder payloadBuilder = AppInfo.newBuilder();
            boolean hasPayload;
            // When payload is already set, the new sub-builder starts from it, so a second
            // occurrence in the input merges into the first instead of replacing it; body, meta,
            // extra and options do the same.
            if((1 & this.bitField) == 1) {
               hasPayload = true;
            } else {
               hasPayload = false;
            }

            if(hasPayload) {
               payloadBuilder.mergeFrom(this.payload);
            }

            // The nested value is read into the sub-builder and built before any field or bit of
            // this builder changes; a null build result becomes a NullPointerException.
            input.a(payloadBuilder, registry);
            AppInfo parsedPayload = payloadBuilder.build();
            if(parsedPayload == null) {
               throw new NullPointerException();
            }

            this.payload = parsedPayload;
            // The bit is set only after the new value is stored, so an exception while reading
            // keeps the earlier payload and its bit.
            this.bitField |= 1;
            break;
         case 18:
            PayloadInfoBuilder bodyBuilder = PayloadInfo.newBuilder();
            boolean hasBody;
            if((2 & this.bitField) == 2) {
               hasBody = true;
            } else {
               hasBody = false;
            }

            if(hasBody) {
               bodyBuilder.mergeFrom(this.body);
            }

            input.a(bodyBuilder, registry);
            PayloadInfo parsedBody = bodyBuilder.build();
            if(parsedBody == null) {
               throw new NullPointerException();
            }

            this.body = parsedBody;
            this.bitField |= 2;
            break;
         case 26:
            DeviceInfoBuilder metaBuilder = DeviceInfo.newBuilder();
            boolean hasMeta;
            if((4 & this.bitField) == 4) {
               hasMeta = true;
            } else {
               hasMeta = false;
            }

            if(hasMeta) {
               metaBuilder.mergeFrom(this.meta);
            }

            input.a(metaBuilder, registry);
            DeviceInfo parsedMeta = metaBuilder.build();
            if(parsedMeta == null) {
               throw new NullPointerException();
            }

            this.meta = parsedMeta;
            this.bitField |= 4;
            break;
         case 34:
            AppInfoBuilder extraBuilder = AppInfo.newBuilder();
            boolean hasExtra;
            if((8 & this.bitField) == 8) {
               hasExtra = true;
            } else {
               hasExtra = false;
            }

            if(hasExtra) {
               extraBuilder.mergeFrom(this.extra);
            }

            input.a(extraBuilder, registry);
            AppInfo parsedExtra = extraBuilder.build();
            if(parsedExtra == null) {
               throw new NullPointerException();
            }

            this.extra = parsedExtra;
            this.bitField |= 8;
            break;
         case 42:
            RecordSetBuilder optionsBuilder = RecordSet.newBuilder();
            boolean hasOptions;
            if((16 & this.bitField) == 16) {
               hasOptions = true;
            } else {
               hasOptions = false;
            }

            if(hasOptions) {
               optionsBuilder.mergeFrom(this.options);
            }

            input.a(optionsBuilder, registry);
            RecordSet parsedOptions = optionsBuilder.build();
            if(parsedOptions == null) {
               throw new NullPointerException();
            }

            this.options = parsedOptions;
            this.bitField |= 16;
            break;
         case 50:
            // A repeated label replaces the earlier one; the value from input.e() is kept as
            // returned, and getLabel converts it when it is not a String.
            this.bitField |= 32;
            this.label = input.e();
            break;
         default:
            // stop at an end-group tag or unreadable field
            if(!input.b(tag)) {
               return this;
            }
         }
      }
   }

   @Override
   public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i registry) throws IOException {
      // This entry point and b(input, registry) both go to mergeFields and return this builder.
      return this.mergeFields(input, registry);
   }

   @Override
   public final com.a.b.k b() {
      // Each field returns to its default and its bit is cleared with the bit's complement, -2 for
      // 1 through -33 for 32; for example bitField 37 ends as 0.
      super.b();
      this.payload = AppInfo.getDefaultInstance();
      this.bitField &= -2;
      this.body = PayloadInfo.getDefaultInstance();
      this.bitField &= -3;
      this.meta = DeviceInfo.getDefaultInstance();
      this.bitField &= -5;
      this.extra = AppInfo.getDefaultInstance();
      this.bitField &= -9;
      this.options = RecordSet.getDefaultInstance();
      this.bitField &= -17;
      this.label = "";
      this.bitField &= -33;
      return this;
   }

   @Override
   public final com.a.b.r b(com.a.b.f input, com.a.b.i registry) throws IOException {
      return this.mergeFields(input, registry);
   }

   @Override
   public final com.a.b.k c() {
      // The copy starts with bitField 0, so for each set field the merge condition fails and the
      // plain assignment runs, leaving the copy with the same nested objects as this builder.
      ServiceConfigBuilder2 copy = new ServiceConfigBuilder2();
      ServiceConfig2 partial = this.buildPartial();
      if(partial != ServiceConfig2.getDefaultInstance()) {
         if(partial.hasPayload()) {
            AppInfo otherPayload = partial.getPayload();
            if((1 & copy.bitField) == 1 && copy.payload != AppInfo.getDefaultInstance()) {
               copy.payload = AppInfo.toBuilder(copy.payload).mergeFrom(otherPayload).build();
            } else {
               copy.payload = otherPayload;
            }

            copy.bitField |= 1;
         }

         if(partial.hasBody()) {
            PayloadInfo otherBody = partial.getBody();
            if((2 & copy.bitField) == 2 && copy.body != PayloadInfo.getDefaultInstance()) {
               copy.body = PayloadInfo.newBuilder(copy.body).mergeFrom(otherBody).build();
            } else {
               copy.body = otherBody;
            }

            copy.bitField |= 2;
         }

         if(partial.hasMeta()) {
            DeviceInfo otherMeta = partial.getMeta();
            if((4 & copy.bitField) == 4 && copy.meta != DeviceInfo.getDefaultInstance()) {
               copy.meta = DeviceInfo.newBuilder(copy.meta).mergeFrom(otherMeta).build();
            } else {
               copy.meta = otherMeta;
            }

            copy.bitField |= 4;
         }

         if(partial.hasExtra()) {
            AppInfo otherExtra = partial.getExtra();
            if((8 & copy.bitField) == 8 && copy.extra != AppInfo.getDefaultInstance()) {
               copy.extra = AppInfo.toBuilder(copy.extra).mergeFrom(otherExtra).build();
            } else {
               copy.extra = otherExtra;
            }

            copy.bitField |= 8;
         }

         if(partial.hasOptions()) {
            RecordSet otherOptions = partial.getOptions();
            if((16 & copy.bitField) == 16 && copy.options != RecordSet.getDefaultInstance()) {
               copy.options = RecordSet.newBuilder(copy.options).mergeFrom(otherOptions).build();
            } else {
               copy.options = otherOptions;
            }

            copy.bitField |= 16;
         }

         if(partial.hasLabel()) {
            String otherLabel = partial.getLabel();
            if(otherLabel == null) {
               throw new NullPointerException();
            }

            // The copy receives label as a String, because partial.getLabel() converts a com.a.b.c
            // before returning.
            copy.bitField |= 32;
            copy.label = otherLabel;
         }
      }

      return copy;
   }

   public final ServiceConfig2 build() {
      ServiceConfig2 result = this.buildPartial();
      // Throws com.a.b.s only when options is set and fails its own check, the sole rule in
      // ServiceConfig2.isInitialized().
      if(!result.isInitialized()) {
         throw new com.a.b.s();
      } else {
         return result;
      }
   }

   public final ServiceConfig2 buildPartial() {
      ServiceConfig2 result = new ServiceConfig2('\0');
      int fromBitField = this.bitField;
      int toBitField = 0;
      // Field references are copied whether or not their bit is set, and each of the six bits is
      // carried over as is; for example bitField 37 gives a result that reports payload, meta and
      // label present.
      if((fromBitField & 1) == 1) {
         toBitField |= 1;
      }

      result.payload = this.payload;
      if((fromBitField & 2) == 2) {
         toBitField |= 2;
      }

      result.body = this.body;
      if((fromBitField & 4) == 4) {
         toBitField |= 4;
      }

      result.meta = this.meta;
      if((fromBitField & 8) == 8) {
         toBitField |= 8;
      }

      result.extra = this.extra;
      if((fromBitField & 16) == 16) {
         toBitField |= 16;
      }

      result.options = this.options;
      if((fromBitField & 32) == 32) {
         toBitField |= 32;
      }

      result.label = this.label;
      result.bitField = toBitField;
      return result;
   }

   public final AppInfo getPayload() {
      return this.payload;
   }

   public final PayloadInfo getBody() {
      return this.body;
   }

   public final DeviceInfo getMeta() {
      return this.meta;
   }

   /**
    * Unlike ServiceConfig2.getLabel, this stores the converted String back on every conversion,
    * with no com.a.b.l.a check.
    */
   public final String getLabel() {
      Object currentLabel = this.label;
      if(!(currentLabel instanceof String)) {
         String decoded = ((com.a.b.c)currentLabel).c();
         this.label = decoded;
         return decoded;
      } else {
         return (String)currentLabel;
      }
   }
}
