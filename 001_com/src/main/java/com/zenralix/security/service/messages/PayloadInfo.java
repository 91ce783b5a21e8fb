/*
 * Holds twelve optional string values plus a presence mask, and passes the present ones, each with
 * its field number 1 to 12 and in com.a.b.c form, to a com.a.b.g output.
 * PayloadInfoBuilder.buildPartial fills the fields and the mask through the package-private
 * PayloadInfo(char) constructor. PayloadInfoBuilder.mergeFrom, which newBuilder(instance) calls,
 * reads them back through the hasFieldN and getFieldN pairs. Getters treat each value as either a
 * String or a com.a.b.c and store whichever form they last produced. The getters store the decoded
 * String, while the size and write paths store the encoded form. c() sums the per-field sizes once
 * and caches the total, and a(output) calls c() before writing.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

final public class PayloadInfo extends com.a.b.j {
    /**
     * Shared empty instance built in the static block. Its mask stays 0, so every hasFieldN
     * returns false on it. PayloadInfoBuilder.mergeFrom recognises it by identity and copies
     * nothing.
     */
    private static final PayloadInfo DEFAULT_INSTANCE;
    /**
     * Presence mask: fieldN is present when the bit with value 1 << (N-1) is set. For example 5 (1
     * | 4) means only field1 and field3 are present, and 2048 means field12. Absent fields are
     * neither counted by c() nor written by a(output).
     */
    int bitField0;
    // Each string field holds either a String or its com.a.b.c byte form; both are converted lazily.
    Object field1;
    Object field2;
    Object field3;
    Object field4;
    Object field5;
    Object field6;
    Object field7;
    Object field8;
    Object field9;
    Object field10;
    Object field11;
    Object field12;
    
    private byte memoizedIsInitialized = -1;
    /**
     * Cached result of c(), where -1 means not yet computed. Only c() writes this field.
     */
    private int memoizedSerializedSize = -1;
    
    static {
        // Uses the byte constructor, which skips the super((byte) 0) call made by the no-arg
        // constructor. Every field is then set to the empty string, so getters on the default
        // instance never meet null.
        PayloadInfo payloadinfo_instance = DEFAULT_INSTANCE = new PayloadInfo((byte) 0);
        payloadinfo_instance.field1 = "";
        payloadinfo_instance.field2 = "";
        payloadinfo_instance.field3 = "";
        payloadinfo_instance.field4 = "";
        payloadinfo_instance.field5 = "";
        payloadinfo_instance.field6 = "";
        payloadinfo_instance.field7 = "";
        payloadinfo_instance.field8 = "";
        payloadinfo_instance.field9 = "";
        payloadinfo_instance.field10 = "";
        payloadinfo_instance.field11 = "";
        payloadinfo_instance.field12 = "";
    }
    
    /**
     * Reached through PayloadInfo(char) for messages built by PayloadInfoBuilder. Their fields
     * stay null until buildPartial assigns all twelve.
     */
    private PayloadInfo() {
        super((byte) 0);
    }
    
    /**
     * Only the static block uses this constructor.
     */
    private PayloadInfo(byte unused) {
    }
    
    /**
     * Package-private entry used by PayloadInfoBuilder.buildPartial; the char argument serves only
     * to pick this overload.
     */
    PayloadInfo(char unused) {
        this();
    }
    
    /**
     * The new builder starts with all twelve fields set to the empty string and its mask clear.
     */
    public static PayloadInfoBuilder newBuilder() {
        return new PayloadInfoBuilder();
    }

    /**
     * Encodes a String value with com.a.b.c.a and stores the result back into field1, so later
     * calls return it without encoding again. A later getField1 call may swap it back to a String.
     * The methods for field2 through field12 below follow the same pattern.
     */
    private com.a.b.c getField1Bytes() {
        Object ref = this.field1;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field1 = b;
        return b;
    }

    private com.a.b.c getField2Bytes() {
        Object ref = this.field2;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field2 = b;
        return b;
    }

    private com.a.b.c getField3Bytes() {
        Object ref = this.field3;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field3 = b;
        return b;
    }

    private com.a.b.c getField4Bytes() {
        Object ref = this.field4;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field4 = b;
        return b;
    }

    private com.a.b.c getField5Bytes() {
        Object ref = this.field5;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field5 = b;
        return b;
    }

    private com.a.b.c getField6Bytes() {
        Object ref = this.field6;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field6 = b;
        return b;
    }

    private com.a.b.c getField7Bytes() {
        Object ref = this.field7;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field7 = b;
        return b;
    }

    private com.a.b.c getField8Bytes() {
        Object ref = this.field8;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field8 = b;
        return b;
    }

    private com.a.b.c getField9Bytes() {
        Object ref = this.field9;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field9 = b;
        return b;
    }

    private com.a.b.c getField10Bytes() {
        Object ref = this.field10;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field10 = b;
        return b;
    }

    private com.a.b.c getField11Bytes() {
        Object ref = this.field11;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field11 = b;
        return b;
    }

    private com.a.b.c getField12Bytes() {
        Object ref = this.field12;
        if(!(ref instanceof String)) {
            return (com.a.b.c)ref;
        }

        com.a.b.c b = com.a.b.c.a(((String)ref));
        this.field12 = b;
        return b;
    }

    /**
     * Copies only the present fields of instance into a fresh builder. Passing the default
     * instance yields an empty builder.
     */
    public static PayloadInfoBuilder newBuilder(PayloadInfo instance) {
        return new PayloadInfoBuilder().mergeFrom(instance);
    }
    
    public static PayloadInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * getField1 still returns a value when this is false: the empty string, both for the default
     * instance and for any field a builder never set.
     */
    public boolean hasField1() {
        return (this.bitField0 & 1) == 1 ?  true : false;
    }
    
    /**
     * Decodes a com.a.b.c value with its c() method and keeps the resulting String in field1 only
     * when com.a.b.l.a(b) returns true. Otherwise the bytes stay stored and each call decodes them
     * again. The other getters repeat this logic.
     */
    public String getField1() {
        Object ref = this.field1;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field1 = s;
        }
        return s;
    }
    
    public boolean hasField2() {
        return (this.bitField0 & 2) == 2 ?  true : false;
    }
    
    public String getField2() {
        Object ref = this.field2;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field2 = s;
        }
        return s;
    }
    
    public boolean hasField3() {
        return (this.bitField0 & 4) == 4 ?  true : false;
    }
    
    public String getField3() {
        Object ref = this.field3;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field3 = s;
        }
        return s;
    }
    
    public boolean hasField4() {
        return (this.bitField0 & 8) == 8 ?  true : false;
    }
    
    public String getField4() {
        Object ref = this.field4;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field4 = s;
        }
        return s;
    }
    
    public boolean hasField5() {
        return (this.bitField0 & 16) == 16 ?  true : false;
    }
    
    public String getField5() {
        Object ref = this.field5;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field5 = s;
        }
        return s;
    }
    
    public boolean hasField6() {
        return (this.bitField0 & 32) == 32 ?  true : false;
    }
    
    public String getField6() {
        Object ref = this.field6;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field6 = s;
        }
        return s;
    }
    
    public boolean hasField7() {
        return (this.bitField0 & 64) == 64 ?  true : false;
    }
    
    public String getField7() {
        Object ref = this.field7;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field7 = s;
        }
        return s;
    }
    
    public boolean hasField8() {
        return (this.bitField0 & 128) == 128 ?  true : false;
    }
    
    public String getField8() {
        Object ref = this.field8;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field8 = s;
        }
        return s;
    }
    
    public boolean hasField9() {
        return (this.bitField0 & 256) == 256 ?  true : false;
    }
    
    public String getField9() {
        Object ref = this.field9;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field9 = s;
        }
        return s;
    }
    
    public boolean hasField10() {
        return (this.bitField0 & 512) == 512 ?  true : false;
    }
    
    public String getField10() {
        Object ref = this.field10;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field10 = s;
        }
        return s;
    }
    
    public boolean hasField11() {
        return (this.bitField0 & 1024) == 1024 ?  true : false;
    }
    
    public String getField11() {
        Object ref = this.field11;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field11 = s;
        }
        return s;
    }
    
    public boolean hasField12() {
        return (this.bitField0 & 2048) == 2048 ?  true : false;
    }
    
    public String getField12() {
        Object ref = this.field12;
        if(ref instanceof String) {
            return (String)ref;
        }
        
        com.a.b.c b = (com.a.b.c)ref;
        String s = b.c();
        if(com.a.b.l.a(b)) {
            this.field12 = s;
        }
        return s;
    }
    
    /**
     * Calls c() first. On a first call, c() walks every present field through getFieldNBytes, so
     * the writes below reuse the stored com.a.b.c values, and it fills memoizedSerializedSize
     * before any output. Fields then go to output.a with their numbers in ascending order,
     * skipping any field whose bit is clear.
     */
    @Override
    public void a(com.a.b.g output) throws IOException {
        this.c();
        if((this.bitField0 & 1) == 1) {
            output.a(1, this.getField1Bytes());
        }
        if((this.bitField0 & 2) == 2) {
            output.a(2, this.getField2Bytes());
        }
        if((this.bitField0 & 4) == 4) {
            output.a(3, this.getField3Bytes());
        }
        if((this.bitField0 & 8) == 8) {
            output.a(4, this.getField4Bytes());
        }
        if((this.bitField0 & 16) == 16) {
            output.a(5, this.getField5Bytes());
        }
        if((this.bitField0 & 32) == 32) {
            output.a(6, this.getField6Bytes());
        }
        if((this.bitField0 & 64) == 64) {
            output.a(7, this.getField7Bytes());
        }
        if((this.bitField0 & 128) == 128) {
            output.a(8, this.getField8Bytes());
        }
        if((this.bitField0 & 256) == 256) {
            output.a(9, this.getField9Bytes());
        }
        if((this.bitField0 & 512) == 512) {
            output.a(10, this.getField10Bytes());
        }
        if((this.bitField0 & 1024) == 1024) {
            output.a(11, this.getField11Bytes());
        }
        if((this.bitField0 & 2048) == 2048) {
            output.a(12, this.getField12Bytes());
        }
    }
    
    @Override
    public int c() {
        // Once set, the cached total is returned without rechecking the mask or the fields.
        int size_acc = this.memoizedSerializedSize;
        if(size_acc != -1) {
            return size_acc;
        }
        
        // Each present field adds com.a.b.g.b(number, bytes). For example, with bitField0 = 2049
        // (1 | 2048) only fields 1 and 12 contribute, giving b(1, field1 bytes) + b(12, field12
        // bytes). With mask 0 the total is 0, and that is cached too, since only -1 means not yet
        // computed.
        size_acc = 0;
        if((this.bitField0 & 1) == 1) {
            size_acc = (size_acc + com.a.b.g.b(1, this.getField1Bytes()));
        }
        if((this.bitField0 & 2) == 2) {
            size_acc = (size_acc + com.a.b.g.b(2, this.getField2Bytes()));
        }
        if((this.bitField0 & 4) == 4) {
            size_acc = (size_acc + com.a.b.g.b(3, this.getField3Bytes()));
        }
        if((this.bitField0 & 8) == 8) {
            size_acc = (size_acc + com.a.b.g.b(4, this.getField4Bytes()));
        }
        if((this.bitField0 & 16) == 16) {
            size_acc = (size_acc + com.a.b.g.b(5, this.getField5Bytes()));
        }
        if((this.bitField0 & 32) == 32) {
            size_acc = (size_acc + com.a.b.g.b(6, this.getField6Bytes()));
        }
        if((this.bitField0 & 64) == 64) {
            size_acc = (size_acc + com.a.b.g.b(7, this.getField7Bytes()));
        }
        if((this.bitField0 & 128) == 128) {
            size_acc = (size_acc + com.a.b.g.b(8, this.getField8Bytes()));
        }
        if((this.bitField0 & 256) == 256) {
            size_acc = (size_acc + com.a.b.g.b(9, this.getField9Bytes()));
        }
        if((this.bitField0 & 512) == 512) {
            size_acc = (size_acc + com.a.b.g.b(10, this.getField10Bytes()));
        }
        if((this.bitField0 & 1024) == 1024) {
            size_acc = (size_acc + com.a.b.g.b(11, this.getField11Bytes()));
        }
        if((this.bitField0 & 2048) == 2048) {
            size_acc = (size_acc + com.a.b.g.b(12, this.getField12Bytes()));
        }
        
        this.memoizedSerializedSize = size_acc;
        return size_acc;
    }
}
