package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class RecordMessageBuilder extends com.a.b.k {
   private int presenceBits;
   private int type;
   private int code;
   private int mode;
   private long timestamp;
   private int port;
   private int level;
   private int flags;
   private long duration;
   private Object name = "";
   private Object value = "";

   RecordMessageBuilder() {
   }

   static RecordMessageBuilder create() {
      return new RecordMessageBuilder();
   }

   public final RecordMessageBuilder setType(int value) {
      this.presenceBits |= 1;
      this.type = value;
      return this;
   }

   public final RecordMessageBuilder setCode(int value) {
      this.presenceBits |= 2;
      this.code = value;
      return this;
   }

   public final RecordMessageBuilder setMode(int value) {
      this.presenceBits |= 4;
      this.mode = value;
      return this;
   }

   public final RecordMessageBuilder setTimestamp(long value) {
      this.presenceBits |= 8;
      this.timestamp = value;
      return this;
   }

   public final RecordMessageBuilder setPort(int value) {
      this.presenceBits |= 16;
      this.port = value;
      return this;
   }

   public final RecordMessageBuilder setLevel(int value) {
      this.presenceBits |= 32;
      this.level = value;
      return this;
   }

   public final RecordMessageBuilder setFlags(int value) {
      this.presenceBits |= 64;
      this.flags = value;
      return this;
   }

   public final RecordMessageBuilder setDuration(long value) {
      this.presenceBits |= 128;
      this.duration = value;
      return this;
   }

   public final RecordMessageBuilder setName(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 256;
         this.name = value;
         return this;
      }
   }

   public final RecordMessageBuilder setValue(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 512;
         this.value = value;
         return this;
      }
   }

   @Override
   public final com.a.b.k c() {
      RecordMessage defaultInstance = RecordMessage.getDefaultInstance();
      RecordMessageBuilder builder = new RecordMessageBuilder();
      RecordMessage built = this.buildPartial();
      if(built != defaultInstance) {
         if(built.hasType()) {
            builder.setType(built.getType());
         }

         if(built.hasCode()) {
            builder.setCode(built.getCode());
         }

         if(built.hasMode()) {
            builder.setMode(built.getMode());
         }

         if(built.hasTimestamp()) {
            builder.setTimestamp(built.getTimestamp());
         }

         if(built.hasPort()) {
            builder.setPort(built.getPort());
         }

         if(built.hasLevel()) {
            builder.setLevel(built.getLevel());
         }

         if(built.hasFlags()) {
            builder.setFlags(built.getFlags());
         }

         if(built.hasDuration()) {
            builder.setDuration(built.getDuration());
         }

         if(built.hasName()) {
            builder.setName(built.getName());
         }

         if(built.hasValue()) {
            builder.setValue(built.getValue());
         }
      }

      return builder;
   }

   public final RecordMessage build() {
      RecordMessage result = this.buildPartial();
      if(!result.isInitialized()) {
         throw new com.a.b.s();
      } else {
         return result;
      }
   }

   public final RecordMessage buildPartial() {
      RecordMessage result = new RecordMessage('\u0000');
      int from_bitField0_ = this.presenceBits;
      int to_bitField0_ = 0;
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      result.type = this.type;
      if((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      result.code = this.code;
      if((from_bitField0_ & 4) == 4) {
         to_bitField0_ |= 4;
      }

      result.mode = this.mode;
      if((from_bitField0_ & 8) == 8) {
         to_bitField0_ |= 8;
      }

      result.timestamp = this.timestamp;
      if((from_bitField0_ & 16) == 16) {
         to_bitField0_ |= 16;
      }

      result.port = this.port;
      if((from_bitField0_ & 32) == 32) {
         to_bitField0_ |= 32;
      }

      result.level = this.level;
      if((from_bitField0_ & 64) == 64) {
         to_bitField0_ |= 64;
      }

      result.flags = this.flags;
      if((from_bitField0_ & 128) == 128) {
         to_bitField0_ |= 128;
      }

      result.duration = this.duration;
      if((from_bitField0_ & 256) == 256) {
         to_bitField0_ |= 256;
      }

      result.name = this.name;
      if((from_bitField0_ & 512) == 512) {
         to_bitField0_ |= 512;
      }

      result.value = this.value;
      result.presenceBits = to_bitField0_;
      return result;
   }

   @Override
   public final com.a.b.k b() {
      super.b();
      this.type = 0;
      this.presenceBits &= -2;
      this.code = 0;
      this.presenceBits &= -3;
      this.mode = 0;
      this.presenceBits &= -5;
      this.timestamp = 0L;
      this.presenceBits &= -9;
      this.port = 0;
      this.presenceBits &= -17;
      this.level = 0;
      this.presenceBits &= -33;
      this.flags = 0;
      this.presenceBits &= -65;
      this.duration = 0L;
      this.presenceBits &= -129;
      this.name = "";
      this.presenceBits &= -257;
      this.value = "";
      this.presenceBits &= -513;
      return this;
   }

   @Override
   public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
      return this.mergeFromStream(input);
   }

   // Reads tagged fields until the end of input or an unknown field that cannot be skipped
   private RecordMessageBuilder mergeFromStream(com.a.b.f input) throws IOException {
      int tag;
      do {
         tag = input.a();
         switch(tag) {
         case 0:
            return this;
         case 8:
            this.presenceBits |= 1;
            this.type = input.c();
            break;
         case 16:
            this.presenceBits |= 2;
            this.code = input.c();
            break;
         case 24:
            this.presenceBits |= 4;
            this.mode = input.c();
            break;
         case 32:
            this.presenceBits |= 8;
            this.timestamp = input.b();
            break;
         case 40:
            this.presenceBits |= 16;
            this.port = input.c();
            break;
         case 48:
            this.presenceBits |= 32;
            this.level = input.c();
            break;
         case 56:
            this.presenceBits |= 64;
            this.flags = input.c();
            break;
         case 64:
            this.presenceBits |= 128;
            this.duration = input.b();
            break;
         case 74:
            this.presenceBits |= 256;
            this.name = input.e();
            break;
         case 82:
            this.presenceBits |= 512;
            this.value = input.e();
            break;
         default:
            if(!input.b(tag)) {
               return this;
            }
         }
      } while(true);
   }

   @Override
   public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
      return this.mergeFromStream(input);
   }
}
