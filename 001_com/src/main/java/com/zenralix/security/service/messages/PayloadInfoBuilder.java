package com.zenralix.security.service.messages;

import java.io.IOException;

final public class PayloadInfoBuilder extends com.a.b.k {
    private int bitField0;
    private Object field1;
    private Object field2;
    private Object field3;
    private Object field4;
    private Object field5;
    private Object field6;
    private Object field7;
    private Object field8;
    private Object field9;
    private Object field10;
    private Object field11;
    private Object field12;

    PayloadInfoBuilder() {

        super();
        this.field1 = "";
        this.field2 = "";
        this.field3 = "";
        this.field4 = "";
        this.field5 = "";
        this.field6 = "";
        this.field7 = "";
        this.field8 = "";
        this.field9 = "";
        this.field10 = "";
        this.field11 = "";
        this.field12 = "";
    }

    private PayloadInfoBuilder parseFields(com.a.b.f input) throws IOException {

        while(true) {
            int tag = input.a();
            switch(tag) {
            case 0:
                return this;
            default: {
                if(!input.b(tag)) {
                    return this;
                }

                continue;
            }
            case 10:
            {
                this.bitField0 |= 1;
                this.field1 = input.e();
                continue;
            }
            case 0x12:
            {
                this.bitField0 |= 2;
                this.field2 = input.e();
                continue;
            }
            case 26:
            {
                this.bitField0 |= 4;
                this.field3 = input.e();
                continue;
            }
            case 34:
            {
                this.bitField0 |= 8;
                this.field4 = input.e();
                continue;
            }
            case 42:
            {
                this.bitField0 |= 0x10;
                this.field5 = input.e();
                continue;
            }
            case 50:
            {
                this.bitField0 |= 0x20;
                this.field6 = input.e();
                continue;
            }
            case 58:
            {
                this.bitField0 |= 0x40;
                this.field7 = input.e();
                continue;
            }
            case 66:
            {
                this.bitField0 |= 0x80;
                this.field8 = input.e();
                continue;
            }
            case 74:
            {
                this.bitField0 |= 0x100;
                this.field9 = input.e();
                continue;
            }
            case 82:
            {
                this.bitField0 |= 0x200;
                this.field10 = input.e();
                continue;
            }
            case 90:
            {
                this.bitField0 |= 0x400;
                this.field11 = input.e();
                continue;
            }
            case 98: {
                this.bitField0 |= 0x800;
                this.field12 = input.e();
                continue;
            }

            }
        }
    }

    @Override
    public com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return this.parseFields(input);
    }

    public PayloadInfoBuilder mergeFrom(PayloadInfo instance) {

        if(instance != PayloadInfo.getDefaultInstance()) {
            if(instance.hasField1()) {
                String value = instance.getField1();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.field1 = value;
            }
            if(instance.hasField2()) {
                String value = instance.getField2();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 2;
                this.field2 = value;
            }
            if(instance.hasField3()) {
                String value = instance.getField3();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4;
                this.field3 = value;
            }
            if(instance.hasField4()) {
                String value = instance.getField4();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 8;
                this.field4 = value;
            }
            if(instance.hasField5()) {
                String value = instance.getField5();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x10;
                this.field5 = value;
            }
            if(instance.hasField6()) {
                String value = instance.getField6();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x20;
                this.field6 = value;
            }
            if(instance.hasField7()) {
                String value = instance.getField7();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x40;
                this.field7 = value;
            }
            if(instance.hasField8()) {
                String value = instance.getField8();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x80;
                this.field8 = value;
            }
            if(instance.hasField9()) {
                String value = instance.getField9();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x100;
                this.field9 = value;
            }
            if(instance.hasField10()) {
                String value = instance.getField10();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x200;
                this.field10 = value;
            }
            if(instance.hasField11()) {
                String value = instance.getField11();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x400;
                this.field11 = value;
            }
            if(instance.hasField12()) {
                String value = instance.getField12();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x800;
                this.field12 = value;
            }
        }

        return this;
    }

    @Override
    public com.a.b.k b() {
        super.b();
        this.field1 = "";
        this.bitField0 &= -2;
        this.field2 = "";
        this.bitField0 &= -3;
        this.field3 = "";
        this.bitField0 &= -5;
        this.field4 = "";
        this.bitField0 &= -9;
        this.field5 = "";
        this.bitField0 &= -17;
        this.field6 = "";
        this.bitField0 &= -33;
        this.field7 = "";
        this.bitField0 &= -65;
        this.field8 = "";
        this.bitField0 &= -129;
        this.field9 = "";
        this.bitField0 &= -257;
        this.field10 = "";
        this.bitField0 &= -513;
        this.field11 = "";
        this.bitField0 &= -1025;
        this.field12 = "";
        this.bitField0 &= -2049;
        return this;
    }

    @Override
    public com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return this.parseFields(input);
    }

    @Override
    public com.a.b.k c() {
        return new PayloadInfoBuilder().mergeFrom(this.buildPartial());
    }

    // All twelve fields are optional, so nothing is left to check.
    public PayloadInfo build() {
        return buildPartial();
    }

    public PayloadInfo buildPartial() {
        PayloadInfo message = new PayloadInfo('\u0000');
        int i = this.bitField0;

        int to_bitField = ((i & 1) == 1 ? 1 : 0);
        message.field1 = this.field1;
        if ((i & 2) == 2) { to_bitField |= (2); }
        message.field2 = this.field2;
        if ((i & 4) == 4) { to_bitField |= (4); }
        message.field3 = this.field3;
        if ((i & 8) == 8) { to_bitField |= (8); }
        message.field4 = this.field4;
        if ((i & 16) == 16) { to_bitField |= (16); }
        message.field5 = this.field5;
        if ((i & 32) == 32) { to_bitField |= (32); }
        message.field6 = this.field6;
        if ((i & 64) == 64) { to_bitField |= (64); }
        message.field7 = this.field7;
        if ((i & 128) == 128) { to_bitField |= (128); }
        message.field8 = this.field8;
        if ((i & 256) == 256) { to_bitField |= (256); }
        message.field9 = this.field9;
        if ((i & 512) == 512) { to_bitField |= (512); }
        message.field10 = this.field10;
        if ((i & 1024) == 1024) { to_bitField |= (1024); }
        message.field11 = this.field11;
        if ((i & 2048) == 2048) { to_bitField |= (2048); }
        message.field12 = this.field12;
        message.bitField0 = to_bitField;
        return message;
    }
}
