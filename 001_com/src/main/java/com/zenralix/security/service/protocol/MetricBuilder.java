package com.zenralix.security.service.protocol;

import java.io.IOException;

/**
 * Builder for Metric. Its bitField bits sit at the same positions as Metric's, so buildPartial
 * copies them one-to-one.
 */
public final class MetricBuilder extends com.a.b.k
{
    private int bitField;
    private int pid;
    private int uid;
    private int priority;
    private long startTime;
    private com.a.b.c keyBytes;
    private com.a.b.c valueBytes;
    private com.a.b.c extraBytes;
    /**
     * tagName and tagValue hold a String from the setters, or the input.e() result from parsing.
     * Metric converts between the two forms lazily.
     */
    private java.lang.Object tagName;
    private java.lang.Object tagValue;

    MetricBuilder()
    {
        super();
        // Defaults match Metric's default instance (com.a.b.c.a and ""), so an unset field builds
        // to the same value.
        this.keyBytes = com.a.b.c.a;
        this.valueBytes = com.a.b.c.a;
        this.extraBytes = com.a.b.c.a;
        this.tagName = "";
        this.tagValue = "";
    }

    // Reads fields until the end of input; each tag is (field number << 3) | wire type.
    private com.zenralix.security.service.protocol.MetricBuilder mergeFrom(com.a.b.f input) throws IOException
    {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0:
                    return this;
                case 8:
                    this.bitField = this.bitField | 1;
                    this.pid = input.c();
                    break;
                case 16:
                    this.bitField = this.bitField | 2;
                    this.uid = input.c();
                    break;
                case 24:
                    this.bitField = this.bitField | 4;
                    this.priority = input.c();
                    break;
                case 32:
                    this.bitField = this.bitField | 8;
                    this.startTime = input.b();
                    break;
                // 42 is (5 << 3) | 2, so fields 5 to 9 are length-delimited. Fields 1 to 4 use
                // wire type 0, with tags 8 to 32.
                case 42:
                    this.bitField = this.bitField | 16;
                    this.keyBytes = input.e();
                    break;
                case 50:
                    this.bitField = this.bitField | 32;
                    this.valueBytes = input.e();
                    break;
                case 58:
                    this.bitField = this.bitField | 64;
                    this.extraBytes = input.e();
                    break;
                case 66:
                    this.bitField = this.bitField | 128;
                    this.tagName = input.e();
                    break;
                case 74:
                    this.bitField = this.bitField | 256;
                    this.tagValue = input.e();
                    break;
                default:
                    // Unknown tags are passed to input.b. A false result ends parsing early and
                    // keeps what was read.
                    if(!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException
    {
        return this.mergeFrom(input);
    }

    /**
     * Setters: a, b and c with int set pid, uid and priority; a(long) sets startTime. b, c and d
     * with com.a.b.c set keyBytes, valueBytes and extraBytes. a(String) sets tagName and b(String)
     * sets tagValue.
     */
    public final com.zenralix.security.service.protocol.MetricBuilder a(int value)
    {
        this.bitField = this.bitField | 1;
        this.pid = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.MetricBuilder a(long value)
    {
        this.bitField = this.bitField | 8;
        this.startTime = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.MetricBuilder a(String value)
    {
        // Null is rejected, so no field here is ever null. An empty value still counts as set.
        if (value == null) {
            throw new NullPointerException();
        }
        
        this.bitField = this.bitField | 128;
        this.tagName = value;
        return this;
    }

    @Override
    public final com.a.b.k b()
    {
        // Restores the constructor defaults and clears each bit. The masks are complements: -2 is
        // ~1 and -257 is ~256.
        super.b();
        this.pid = 0;
        this.bitField = this.bitField & -2;
        this.uid = 0;
        this.bitField = this.bitField & -3;
        this.priority = 0;
        this.bitField = this.bitField & -5;
        this.startTime = 0;
        this.bitField = this.bitField & -9;
        this.keyBytes = com.a.b.c.a;
        this.bitField = this.bitField & -17;
        this.valueBytes = com.a.b.c.a;
        this.bitField = this.bitField & -33;
        this.extraBytes = com.a.b.c.a;
        this.bitField = this.bitField & -65;
        this.tagName = "";
        this.bitField = this.bitField & -129;
        this.tagValue = "";
        this.bitField = this.bitField & -257;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException
    {
        return this.mergeFrom(input);
    }

    public final com.zenralix.security.service.protocol.MetricBuilder b(int value)
    {
        this.bitField = this.bitField | 2;
        this.uid = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.MetricBuilder b(com.a.b.c value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        
        this.bitField = this.bitField | 16;
        this.keyBytes = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.MetricBuilder b(String value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        
        this.bitField = this.bitField | 256;
        this.tagValue = value;
        return this;
    }

    @Override
    public final com.a.b.k c()
    {
        // Clones by setting each present field of a partial build on a fresh builder. Tags pass
        // through getTagName and getTagValue, so the copy holds Strings even where this builder
        // held bytes.
        com.zenralix.security.service.protocol.MetricBuilder copy = new com.zenralix.security.service.protocol.MetricBuilder();
        com.zenralix.security.service.protocol.Metric message = this.buildPartial();
        if (message != com.zenralix.security.service.protocol.Metric.getDefaultInstance()) {
            if (message.hasPid()) {
                copy.a(message.getPid());
            }
            
            if (message.hasUid()) {
                copy.b(message.getUid());
            }
            
            if (message.hasPriority()) {
                copy.c(message.getPriority());
            }
            
            if (message.hasStartTime()) {
                copy.a(message.getStartTime());
            }
            
            if (message.hasKeyBytes()) {
                copy.b(message.getKeyBytes());
            }
            
            if (message.hasValueBytes()) {
                copy.c(message.getValueBytes());
            }
            
            if (message.hasExtraBytes()) {
                copy.d(message.getExtraBytes());
            }
            
            if (message.hasTagName()) {
                copy.a(message.getTagName());
            }
            
            if (message.hasTagValue()) {
                copy.b(message.getTagValue());
            }
        }
        
        return copy;
    }

    public final com.zenralix.security.service.protocol.MetricBuilder c(int value)
    {
        this.bitField = this.bitField | 4;
        this.priority = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.MetricBuilder c(com.a.b.c value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        
        this.bitField = this.bitField | 32;
        this.valueBytes = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.Metric build()
    {
        com.zenralix.security.service.protocol.Metric message = this.buildPartial();
        // Throws com.a.b.s unless fields 1 to 7 are all set, following Metric.isInitialized.
        if (!message.isInitialized()) {
            throw new com.a.b.s();
        }
        
        return message;
    }

    public final com.zenralix.security.service.protocol.MetricBuilder d(com.a.b.c value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        
        this.bitField = this.bitField | 64;
        this.extraBytes = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.Metric buildPartial()
    {
        com.zenralix.security.service.protocol.Metric message = new com.zenralix.security.service.protocol.Metric('\0');
        int fromBits = this.bitField;
        // toBits ends equal to bitField & 511, bit for bit. Values are copied whatever their bits
        // say.
        int toBits = (fromBits & 1) == 1 ? 1 : 0;
        message.pid = this.pid;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        
        message.uid = this.uid;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        
        message.priority = this.priority;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        
        message.startTime = this.startTime;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        
        // The message receives the same references as the builder for the byte and tag fields.
        message.keyBytes = this.keyBytes;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        
        message.valueBytes = this.valueBytes;
        if ((fromBits & 64) == 64) {
            toBits |= 64;
        }
        
        message.extraBytes = this.extraBytes;
        if ((fromBits & 128) == 128) {
            toBits |= 128;
        }
        
        message.tagName = this.tagName;
        if ((fromBits & 256) == 256) {
            toBits |= 256;
        }
        
        message.tagValue = this.tagValue;
        message.bitField = toBits;
        return message;
    }
}
