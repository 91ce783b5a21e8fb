package com.zenralix.security.service.messages;

import java.io.IOException;

final public class DeviceInfoBuilder extends com.a.b.k {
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
    
    DeviceInfoBuilder() {
        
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
    
    private DeviceInfoBuilder parseFields(com.a.b.f input) throws IOException {
        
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
    
    public DeviceInfoBuilder mergeFrom(DeviceInfo instance) {
        
        if(instance != DeviceInfo.getDefaultInstance()) {
            if(instance.hasName()) {
                String value = instance.getName();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.field1 = value;
            }
            if(instance.hasTitle()) {
                String value = instance.getTitle();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 2;
                this.field2 = value;
            }
            if(instance.hasSummary()) {
                String value = instance.getSummary();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4;
                this.field3 = value;
            }
            if(instance.hasSubtitle()) {
                String value = instance.getSubtitle();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 8;
                this.field4 = value;
            }
            if(instance.hasAuthor()) {
                String value = instance.getAuthor();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x10;
                this.field5 = value;
            }
            if(instance.hasDescription()) {
                String value = instance.getDescription();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x20;
                this.field6 = value;
            }
            if(instance.hasUrl()) {
                String value = instance.getUrl();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x40;
                this.field7 = value;
            }
            if(instance.hasCategory()) {
                String value = instance.getCategory();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x80;
                this.field8 = value;
            }
            if(instance.hasIconUrl()) {
                String value = instance.getIconUrl();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x100;
                this.field9 = value;
            }
            if(instance.hasSource()) {
                String value = instance.getSource();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x200;
                this.field10 = value;
            }
            if(instance.hasHash()) {
                String value = instance.getHash();
                if(value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 0x400;
                this.field11 = value;
            }
            if(instance.hasPath()) {
                String value = instance.getPath();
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
        return new DeviceInfoBuilder().mergeFrom(this.buildPartial());
    }
    
    // All twelve fields are optional, so nothing is left to check.
    public DeviceInfo build() {
        return buildPartial();
    }

    public DeviceInfo buildPartial() {
        DeviceInfo message = new DeviceInfo('\u0000');
        int i = this.bitField0;

        int to_bitField = ((i & 1) == 1 ? 1 : 0);
        message.name = this.field1;
        if ((i & 2) == 2) { to_bitField |= (2); }
        message.title = this.field2;
        if ((i & 4) == 4) { to_bitField |= (4); }
        message.summary = this.field3;
        if ((i & 8) == 8) { to_bitField |= (8); }
        message.subtitle = this.field4;
        if ((i & 16) == 16) { to_bitField |= (16); }
        message.author = this.field5;
        if ((i & 32) == 32) { to_bitField |= (32); }
        message.description = this.field6;
        if ((i & 64) == 64) { to_bitField |= (64); }
        message.url = this.field7;
        if ((i & 128) == 128) { to_bitField |= (128); }
        message.category = this.field8;
        if ((i & 256) == 256) { to_bitField |= (256); }
        message.iconUrl = this.field9;
        if ((i & 512) == 512) { to_bitField |= (512); }
        message.source = this.field10;
        if ((i & 1024) == 1024) { to_bitField |= (1024); }
        message.hash = this.field11;
        if ((i & 2048) == 2048) { to_bitField |= (2048); }
        message.path = this.field12;
        message.bitField = to_bitField;
        return message;
    }
}
