package com.zenralix.security.service.protocol;

import java.io.IOException;

/**
 * Mutable builder for ConfigMessage, whose field names differ from the builder's. buildPartial
 * copies pid to type, uid to code, priority to mode, startTime to timestamp, endTime to size,
 * bytesIn to count, bytesOut to duration, duration to offset, errorCode to total, packageName to
 * name and processName to data. Each bit of bitField marks one field as set, in declaration order
 * from pid (1) to processName (1024).
 */
public final class EventBuilder extends com.a.b.k
{
    private long duration;
    private long endTime;
    private long errorCode;
    private long bytesIn;
    private long bytesOut;
    private int bitField;
    private int pid;
    private int uid;
    private int priority;
    private long startTime;
    /**
     * Holds a String from the setters, or whatever input.e() returned during parsing. buildPartial
     * hands it to the message unchanged.
     */
    private java.lang.Object packageName = "";
    private java.lang.Object processName = "";

    EventBuilder()
    {
        super();
    }

    // Reads fields until the end of input; each tag is (field number << 3) | wire type.
    private com.zenralix.security.service.protocol.EventBuilder mergeFrom(com.a.b.f input) throws IOException
    {
        while(true) {
            int tag = input.a();
            switch(tag) {
                // Tag 0 marks the end of input.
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
                    // Fields 4 to 9 are longs read with input.b(); fields 1 to 3 are ints read
                    // with input.c().
                    this.startTime = input.b();
                    break;
                case 40:
                    this.bitField = this.bitField | 16;
                    this.endTime = input.b();
                    break;
                case 48:
                    this.bitField = this.bitField | 32;
                    this.bytesIn = input.b();
                    break;
                case 56:
                    this.bitField = this.bitField | 64;
                    this.bytesOut = input.b();
                    break;
                case 64:
                    this.bitField = this.bitField | 128;
                    this.duration = input.b();
                    break;
                case 72:
                    this.bitField = this.bitField | 256;
                    this.errorCode = input.b();
                    break;
                // 82 is (10 << 3) | 2, so field 10 is length-delimited. The numeric fields use
                // wire type 0, so 8 is field 1 and 72 is field 9.
                case 82:
                    this.bitField = this.bitField | 512;
                    this.packageName = input.e();
                    break;
                case 90:
                    this.bitField = this.bitField | 1024;
                    this.processName = input.e();
                    break;
                default:
                    // Unknown tags are passed to input.b. Reading stops early when it returns
                    // false, keeping what was already read.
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
     * The int setters map a to pid, b to uid and c to priority. Each setter marks its field
     * present and returns this for chaining.
     */
    public final com.zenralix.security.service.protocol.EventBuilder a(int value)
    {
        this.bitField = this.bitField | 1;
        this.pid = value;
        return this;
    }

    /**
     * The long setters a to f cover startTime, endTime, bytesIn, bytesOut, duration and errorCode,
     * in that order.
     */
    public final com.zenralix.security.service.protocol.EventBuilder a(long value)
    {
        this.bitField = this.bitField | 8;
        this.startTime = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.EventBuilder a(String value)
    {
        // Null is rejected, so packageName and processName are never null. An empty string still
        // counts as set.
        if (value == null) {
            throw new NullPointerException();
        }
        
        this.bitField = this.bitField | 512;
        this.packageName = value;
        return this;
    }

    @Override
    public final com.a.b.k b()
    {
        // Resets every field to 0 or "" and clears its bit. Each mask is the complement of the
        // bit: -2 is ~1 and -1025 is ~1024.
        super.b();
        this.pid = 0;
        this.bitField = this.bitField & -2;
        this.uid = 0;
        this.bitField = this.bitField & -3;
        this.priority = 0;
        this.bitField = this.bitField & -5;
        this.startTime = 0;
        this.bitField = this.bitField & -9;
        this.endTime = 0;
        this.bitField = this.bitField & -17;
        this.bytesIn = 0;
        this.bitField = this.bitField & -33;
        this.bytesOut = 0;
        this.bitField = this.bitField & -65;
        this.duration = 0;
        this.bitField = this.bitField & -129;
        this.errorCode = 0;
        this.bitField = this.bitField & -257;
        this.packageName = "";
        this.bitField = this.bitField & -513;
        this.processName = "";
        this.bitField = this.bitField & -1025;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException
    {
        return this.mergeFrom(input);
    }

    public final com.zenralix.security.service.protocol.EventBuilder b(int value)
    {
        this.bitField = this.bitField | 2;
        this.uid = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.EventBuilder b(long value)
    {
        this.bitField = this.bitField | 16;
        this.endTime = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.EventBuilder b(String value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        
        this.bitField = this.bitField | 1024;
        this.processName = value;
        return this;
    }

    @Override
    public final com.a.b.k c()
    {
        // Clones the builder by replaying each present field of a partial build into a fresh
        // builder. Only fields set here become set in the copy.
        com.zenralix.security.service.protocol.EventBuilder copy = new com.zenralix.security.service.protocol.EventBuilder();
        com.zenralix.security.service.protocol.ConfigMessage message = this.buildPartial();
        if (message != com.zenralix.security.service.protocol.ConfigMessage.getDefaultInstance()) {
            if (message.hasType()) {
                // The has/get pairs use the message's names. Each value goes back through the
                // setter of the matching builder field, for example getType to a(int), which sets
                // pid.
                copy.a(message.getType());
            }
            
            if (message.hasCode()) {
                copy.b(message.getCode());
            }
            
            if (message.hasMode()) {
                copy.c(message.getMode());
            }
            
            if (message.hasTimestamp()) {
                copy.a(message.getTimestamp());
            }
            
            if (message.hasSize()) {
                copy.b(message.getSize());
            }
            
            if (message.hasCount()) {
                copy.c(message.getCount());
            }
            
            if (message.hasDuration()) {
                copy.d(message.getDuration());
            }
            
            if (message.hasOffset()) {
                copy.e(message.getOffset());
            }
            
            if (message.hasTotal()) {
                copy.f(message.getTotal());
            }
            
            if (message.hasName()) {
                copy.a(message.getName());
            }
            
            if (message.hasData()) {
                copy.b(message.getData());
            }
        }
        
        return copy;
    }

    public final com.zenralix.security.service.protocol.EventBuilder c(int value)
    {
        this.bitField = this.bitField | 4;
        this.priority = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.EventBuilder c(long value)
    {
        this.bitField = this.bitField | 32;
        this.bytesIn = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.ConfigMessage build()
    {
        com.zenralix.security.service.protocol.ConfigMessage message = this.buildPartial();
        // Throws com.a.b.s when the built message reports itself uninitialized. buildPartial skips
        // this check.
        if (!message.isInitialized()) {
            throw new com.a.b.s();
        }
        
        return message;
    }

    public final com.zenralix.security.service.protocol.EventBuilder d(long value)
    {
        this.bitField = this.bitField | 64;
        this.bytesOut = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.ConfigMessage buildPartial()
    {
        // presence starts as the pid bit and is dropped when pid is unset. Every other bit keeps
        // its position, so presence ends equal to bitField & 2047.
        int presence = 1;
        com.zenralix.security.service.protocol.ConfigMessage message = new com.zenralix.security.service.protocol.ConfigMessage('\0');
        int fromBits = this.bitField;
        if ((fromBits & 1) != 1) {
            presence = 0;
        }
        
        // Values are copied whether or not their bit is set. Unset fields carry their defaults (0
        // or "").
        message.type = this.pid;
        if ((fromBits & 2) == 2) {
            presence |= 2;
        }
        
        message.code = this.uid;
        if ((fromBits & 4) == 4) {
            presence |= 4;
        }
        
        message.mode = this.priority;
        if ((fromBits & 8) == 8) {
            presence |= 8;
        }
        
        message.timestamp = this.startTime;
        if ((fromBits & 16) == 16) {
            presence |= 16;
        }
        
        message.size = this.endTime;
        if ((fromBits & 32) == 32) {
            presence |= 32;
        }
        
        message.count = this.bytesIn;
        if ((fromBits & 64) == 64) {
            presence |= 64;
        }
        
        message.duration = this.bytesOut;
        if ((fromBits & 128) == 128) {
            presence |= 128;
        }
        
        message.offset = this.duration;
        if ((fromBits & 256) == 256) {
            presence |= 256;
        }
        
        message.total = this.errorCode;
        if ((fromBits & 512) == 512) {
            presence |= 512;
        }
        
        message.name = this.packageName;
        if ((fromBits & 1024) == 1024) {
            presence |= 1024;
        }
        
        message.data = this.processName;
        message.presenceBits = presence;
        return message;
    }

    public final com.zenralix.security.service.protocol.EventBuilder e(long value)
    {
        this.bitField = this.bitField | 128;
        this.duration = value;
        return this;
    }

    public final com.zenralix.security.service.protocol.EventBuilder f(long value)
    {
        this.bitField = this.bitField | 256;
        this.errorCode = value;
        return this;
    }
}
