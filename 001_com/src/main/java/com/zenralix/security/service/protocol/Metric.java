package com.zenralix.security.service.protocol;

import java.io.IOException;

/**
 * Message with nine fields. bitField marks presence from 1 for pid to 256 for tagValue, in the
 * order a() writes them. isInitialized requires fields 1 to 7; tagName and tagValue are optional.
 */
public final class Metric extends com.a.b.j
{
    /**
     * Shared instance holding all defaults. Builders compare against it by identity.
     */
    private static final com.zenralix.security.service.protocol.Metric DEFAULT_INSTANCE;
    int bitField;
    int pid;
    int uid;
    int priority;
    long startTime;
    com.a.b.c keyBytes;
    com.a.b.c valueBytes;
    com.a.b.c extraBytes;
    // Each holds either a String or its encoded com.a.b.c form, converted lazily.
    java.lang.Object tagName;
    java.lang.Object tagValue;
    /**
     * isInitialized caches its answer here: -1 means not yet computed, 0 means false and 1 means
     * true. A field changed after the first call is not re-checked.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * c() caches the computed size here, with -1 meaning not yet computed. A field changed after
     * the first call leaves the cached size stale.
     */
    private int memoizedSerializedSize = -1;

    static
    {
        DEFAULT_INSTANCE = new com.zenralix.security.service.protocol.Metric((byte) 0);
        // bitField stays 0 here, so every hasX() on the default instance is false.
        Metric.DEFAULT_INSTANCE.pid = 0;
        Metric.DEFAULT_INSTANCE.uid = 0;
        Metric.DEFAULT_INSTANCE.priority = 0;
        Metric.DEFAULT_INSTANCE.startTime = 0;
        Metric.DEFAULT_INSTANCE.keyBytes = com.a.b.c.a;
        Metric.DEFAULT_INSTANCE.valueBytes = com.a.b.c.a;
        Metric.DEFAULT_INSTANCE.extraBytes = com.a.b.c.a;
        Metric.DEFAULT_INSTANCE.tagName = "";
        Metric.DEFAULT_INSTANCE.tagValue = "";
    }

    private Metric()
    {
        super((byte) 0);
    }

    private Metric(byte marker)
    {
    }

    /**
     * Used by MetricBuilder.buildPartial, which then fills the fields directly.
     */
    Metric(char marker)
    {
        this();
    }

    /**
     * Replaces a String with its encoded form, so later writes and size computations reuse the
     * stored value instead of encoding again.
     */
    private com.a.b.c getTagNameBytes()
    {
        java.lang.Object value = this.tagName;
        if (value instanceof String) {
            com.a.b.c bytes = com.a.b.c.a((java.lang.String) value);
            this.tagName = bytes;
            return bytes;
        }
        return (com.a.b.c) value;
    }

    private com.a.b.c getTagValueBytes()
    {
        java.lang.Object value = this.tagValue;
        if (value instanceof String) {
            com.a.b.c bytes = com.a.b.c.a((java.lang.String) value);
            this.tagValue = bytes;
            return bytes;
        }
        return (com.a.b.c) value;
    }

    public static com.zenralix.security.service.protocol.Metric getDefaultInstance()
    {
        return Metric.DEFAULT_INSTANCE;
    }

    public static com.zenralix.security.service.protocol.MetricBuilder newBuilder()
    {
        return new com.zenralix.security.service.protocol.MetricBuilder();
    }

    @Override
    public final void a(com.a.b.g output) throws IOException
    {
        // c() runs first so the size is cached before writing. Fields are written in field-number
        // order, and only those whose bit is set.
        this.c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.pid);
        }
        
        if ((this.bitField & 2) == 2) {
            output.a(2, this.uid);
        }
        
        if ((this.bitField & 4) == 4) {
            output.a(3, this.priority);
        }
        
        if ((this.bitField & 8) == 8) {
            output.a(4, this.startTime);
        }
        
        if ((this.bitField & 16) == 16) {
            output.a(5, this.keyBytes);
        }
        
        if ((this.bitField & 32) == 32) {
            output.a(6, this.valueBytes);
        }
        
        if ((this.bitField & 64) == 64) {
            output.a(7, this.extraBytes);
        }
        
        if ((this.bitField & 128) == 128) {
            output.a(8, this.getTagNameBytes());
        }
        
        if ((this.bitField & 256) == 256) {
            output.a(9, this.getTagValueBytes());
        }
        
        return;
    }

    @Override
    public final int c()
    {
        // Only fields whose bit is set contribute. With no bits set the size is 0.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 1) == 1) {
            size = 0 + com.a.b.g.c(1, this.pid);
        }
        
        if ((this.bitField & 2) == 2) {
            size += com.a.b.g.c(2, this.uid);
        }
        
        if ((this.bitField & 4) == 4) {
            size += com.a.b.g.c(3, this.priority);
        }
        
        if ((this.bitField & 8) == 8) {
            size += com.a.b.g.b(4, this.startTime);
        }
        
        if ((this.bitField & 16) == 16) {
            size += com.a.b.g.b(5, this.keyBytes);
        }
        
        if ((this.bitField & 32) == 32) {
            size += com.a.b.g.b(6, this.valueBytes);
        }
        
        if ((this.bitField & 64) == 64) {
            size += com.a.b.g.b(7, this.extraBytes);
        }
        
        if ((this.bitField & 128) == 128) {
            size += com.a.b.g.b(8, this.getTagNameBytes());
        }
        
        if ((this.bitField & 256) == 256) {
            size += com.a.b.g.b(9, this.getTagValueBytes());
        }
        
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasPid()
    {
        boolean present = (this.bitField & 1) == 1;
        return present;
    }

    public final int getPid()
    {
        return this.pid;
    }

    public final boolean hasUid()
    {
        boolean present = (this.bitField & 2) == 2;
        return present;
    }

    public final int getUid()
    {
        return this.uid;
    }

    public final boolean hasPriority()
    {
        boolean present = (this.bitField & 4) == 4;
        return present;
    }

    public final int getPriority()
    {
        return this.priority;
    }

    public final boolean hasStartTime()
    {
        boolean present = (this.bitField & 8) == 8;
        return present;
    }

    public final long getStartTime()
    {
        return this.startTime;
    }

    public final boolean hasKeyBytes()
    {
        boolean present = (this.bitField & 16) == 16;
        return present;
    }

    public final com.a.b.c getKeyBytes()
    {
        return this.keyBytes;
    }

    public final boolean hasValueBytes()
    {
        boolean present = (this.bitField & 32) == 32;
        return present;
    }

    public final com.a.b.c getValueBytes()
    {
        return this.valueBytes;
    }

    public final boolean hasExtraBytes()
    {
        boolean present = (this.bitField & 64) == 64;
        return present;
    }

    public final com.a.b.c getExtraBytes()
    {
        return this.extraBytes;
    }

    public final boolean hasTagName()
    {
        boolean present = (this.bitField & 128) == 128;
        return present;
    }

    public final String getTagName()
    {
        java.lang.Object value = this.tagName;
        java.lang.String text;
        if (value instanceof String) {
            text = ((java.lang.String) value);
        } else {
            // Decodes with bytes.c(). The String replaces the stored bytes only when
            // com.a.b.l.a(bytes) is true; otherwise every call decodes again.
            com.a.b.c bytes = ((com.a.b.c) value);
            text = bytes.c();
            if (com.a.b.l.a(bytes)) {
                this.tagName = text;
            }
        }
        
        return text;
    }

    public final boolean hasTagValue()
    {
        boolean present = (this.bitField & 256) == 256;
        return present;
    }

    public final String getTagValue()
    {
        java.lang.Object value = this.tagValue;
        java.lang.String text;
        if (value instanceof String) {
            text = ((java.lang.String) value);
        } else {
            com.a.b.c bytes = ((com.a.b.c) value);
            text = bytes.c();
            if (com.a.b.l.a(bytes)) {
                this.tagValue = text;
            }
        }
        
        return text;
    }

    public final boolean isInitialized()
    {
        // Once cached, the answer is returned without re-checking any field.
        if (this.memoizedIsInitialized != -1) {
            if (this.memoizedIsInitialized == 1) {
                return true;
            }
            
            return false;
        } else {
            // Checks required fields 1 to 7 in order and stops at the first one missing.
            if (!this.hasPid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            
            if (!this.hasUid()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            
            if (!this.hasPriority()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            
            if (!this.hasStartTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            
            if (!this.hasKeyBytes()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            
            if (!this.hasValueBytes()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            
            if (!this.hasExtraBytes()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            
            this.memoizedIsInitialized = 1;
            return true;
        }
    }
}
