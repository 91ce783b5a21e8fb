/*
 * Carries one scan record: eight text fields (label, path, md5, signature, vendor, description,
 * category, version), an int severity, and a nine-bit presence mask. ScanResultBuilder2 sets the
 * fields and the mask, parses input by tag into the same fields, and produces instances through
 * build(). newBuilderFrom goes the other way, merging a record into a fresh builder. To write a
 * record, c() computes and caches its size, then a(output) emits each present field under field
 * numbers 6 to 14. Each text field is held as a String or a com.a.b.c, converted lazily, and the
 * converted form is stored back.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class ScanResult2 extends com.a.b.j {
    /**
     * Default record with an empty mask; mergeFromScanResult compares against this exact instance
     * and copies nothing from it.
     */
    private static final ScanResult2 DEFAULT_INSTANCE = new ScanResult2((byte) 0);
    /**
     * Presence mask: 1 label, 2 path, 4 md5, 8 signature, 16 vendor, 32 description, 64 category,
     * 128 version, 256 severity. The field number is 6 plus the bit position, so 256 (bit 8) is
     * field 14.
     */
    int bitField;
    Object category;
    Object description;
    Object label;
    Object md5;
    /**
     * Cache for isInitialized(): -1 means unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Filled by the first c() call and never reset in this class.
     */
    private int memoizedSerializedSize = -1;
    Object path;
    int severity;
    Object signature;
    Object vendor;
    Object version;

    static {
        // Every text field defaults to an empty String and severity to 0, while the mask stays 0,
        // so the has* methods report nothing as set.
        DEFAULT_INSTANCE.label = "";
        DEFAULT_INSTANCE.path = "";
        DEFAULT_INSTANCE.md5 = "";
        DEFAULT_INSTANCE.signature = "";
        DEFAULT_INSTANCE.vendor = "";
        DEFAULT_INSTANCE.description = "";
        DEFAULT_INSTANCE.category = "";
        DEFAULT_INSTANCE.version = "";
        DEFAULT_INSTANCE.severity = 0;
    }

    private ScanResult2() {
        super((byte) 0);
    }

    /**
     * Used only for DEFAULT_INSTANCE; unlike the no-argument constructor, it does not call
     * super((byte) 0).
     */
    private ScanResult2(byte noInit) {
    }

    /**
     * Called from ScanResultBuilder2.build(); the char argument only picks this overload.
     */
    ScanResult2(char fromBuilder) {
        this();
    }

    /**
     * All eight *Bytes helpers follow this pattern: a String is converted with com.a.b.c.a and the
     * result replaces the field, so a second call skips the conversion, and the public getter can
     * later decode it back.
     */
    private com.a.b.c getCategoryBytes() {
        Object obj = this.category;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.category = bytes;
        return bytes;
    }

    private com.a.b.c getDescriptionBytes() {
        Object obj = this.description;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.description = bytes;
        return bytes;
    }

    private com.a.b.c getLabelBytes() {
        Object obj = this.label;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.label = bytes;
        return bytes;
    }

    private com.a.b.c getMd5Bytes() {
        Object obj = this.md5;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.md5 = bytes;
        return bytes;
    }

    private com.a.b.c getPathBytes() {
        Object obj = this.path;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.path = bytes;
        return bytes;
    }

    private com.a.b.c getSignatureBytes() {
        Object obj = this.signature;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.signature = bytes;
        return bytes;
    }

    private com.a.b.c getVendorBytes() {
        Object obj = this.vendor;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.vendor = bytes;
        return bytes;
    }

    /**
     * Last of the eight helpers; like the others, it is called only from a() and c().
     */
    private com.a.b.c getVersionBytes() {
        Object obj = this.version;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c bytes = com.a.b.c.a((String) obj);
        this.version = bytes;
        return bytes;
    }

    /**
     * Copies into a fresh builder only the fields whose presence bit is set; passing the default
     * instance yields an empty builder.
     */
    public static ScanResultBuilder2 newBuilderFrom(ScanResult2 scanResult2) {
        return new ScanResultBuilder2().mergeFromScanResult(scanResult2);
    }

    public static ScanResult2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScanResultBuilder2 newBuilder() {
        return new ScanResultBuilder2();
    }

    @Override
    public final void a(com.a.b.g output) throws IOException {
        // Computes and caches the size first, which also converts every present text field to its
        // com.a.b.c form before the writes below.
        c();
        // Fields are written in order, from field number 6 to 14, each only when its mask bit is
        // set; a field whose bit is clear is left out even if it holds a non-empty value.
        if ((1 & this.bitField) == 1) {
            output.a(6, getLabelBytes());
        }
        if ((this.bitField & 2) == 2) {
            output.a(7, getPathBytes());
        }
        if ((this.bitField & 4) == 4) {
            output.a(8, getMd5Bytes());
        }
        if ((this.bitField & 8) == 8) {
            output.a(9, getSignatureBytes());
        }
        if ((this.bitField & 16) == 16) {
            output.a(10, getVendorBytes());
        }
        if ((this.bitField & 32) == 32) {
            output.a(11, getDescriptionBytes());
        }
        if ((this.bitField & 64) == 64) {
            output.a(12, getCategoryBytes());
        }
        if ((this.bitField & 128) == 128) {
            output.a(13, getVersionBytes());
        }
        if ((this.bitField & 256) == 256) {
            // Severity is the only int field, so it goes through the int overload of output.a.
            output.a(14, this.severity);
        }
    }

    @Override
    public final int c() {
        int cachedSize = this.memoizedSerializedSize;
        // Once cached, the size is returned without reading the fields again.
        if (cachedSize != -1) {
            return cachedSize;
        }
        int size;
        // Adds one term per present field. For example, with only label and severity set (mask
        // 257), the size is g.b(6, label bytes) + g.c(14, severity).
        if ((1 & this.bitField) == 1) {
            size = com.a.b.g.b(6, getLabelBytes()) + 0;
        } else {
            size = 0;
        }
        if ((this.bitField & 2) == 2) {
            size += com.a.b.g.b(7, getPathBytes());
        }
        if ((this.bitField & 4) == 4) {
            size += com.a.b.g.b(8, getMd5Bytes());
        }
        if ((this.bitField & 8) == 8) {
            size += com.a.b.g.b(9, getSignatureBytes());
        }
        if ((this.bitField & 16) == 16) {
            size += com.a.b.g.b(10, getVendorBytes());
        }
        if ((this.bitField & 32) == 32) {
            size += com.a.b.g.b(11, getDescriptionBytes());
        }
        if ((this.bitField & 64) == 64) {
            size += com.a.b.g.b(12, getCategoryBytes());
        }
        if ((this.bitField & 128) == 128) {
            size += com.a.b.g.b(13, getVersionBytes());
        }
        if ((this.bitField & 256) == 256) {
            size += com.a.b.g.c(14, this.severity);
        }
        // Stored so that a() and later callers reuse it.
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasLabel() {
        return (1 & this.bitField) == 1;
    }

    /**
     * Returns the String form, decoding a com.a.b.c with its c() method when needed. The decoded
     * String is stored back only when com.a.b.l.a returns true for those bytes; otherwise every
     * call decodes again. The other seven text getters follow the same steps.
     */
    public final String getLabel() {
        Object obj = this.label;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.label = value;
        }
        return value;
    }

    public final boolean hasPath() {
        return (this.bitField & 2) == 2;
    }

    public final String getPath() {
        Object obj = this.path;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.path = value;
        }
        return value;
    }

    public final boolean hasMd5() {
        return (this.bitField & 4) == 4;
    }

    public final String getMd5() {
        Object obj = this.md5;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.md5 = value;
        }
        return value;
    }

    public final boolean hasSignature() {
        return (this.bitField & 8) == 8;
    }

    public final String getSignature() {
        Object obj = this.signature;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.signature = value;
        }
        return value;
    }

    public final boolean hasVendor() {
        return (this.bitField & 16) == 16;
    }

    public final String getVendor() {
        Object obj = this.vendor;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.vendor = value;
        }
        return value;
    }

    public final boolean hasDescription() {
        return (this.bitField & 32) == 32;
    }

    public final String getDescription() {
        Object obj = this.description;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.description = value;
        }
        return value;
    }

    public final boolean hasCategory() {
        return (this.bitField & 64) == 64;
    }

    public final String getCategory() {
        Object obj = this.category;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.category = value;
        }
        return value;
    }

    public final boolean hasVersion() {
        return (this.bitField & 128) == 128;
    }

    public final String getVersion() {
        Object obj = this.version;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.version = value;
        }
        return value;
    }

    public final boolean hasSeverity() {
        return (this.bitField & 256) == 256;
    }

    /**
     * Severity has a presence bit but isInitialized() never checks it, so it is optional; an unset
     * severity reads as 0.
     */
    public final int getSeverity() {
        return this.severity;
    }

    public final boolean isInitialized() {
        // Answers from the cache after the first call. Otherwise it requires all eight text
        // fields, checking them in field order and caching 0 at the first one missing.
        byte state = this.memoizedIsInitialized;
        if (state != (byte) -1) {
            return state == (byte) 1;
        } else {
            if (!hasLabel()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasPath()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasMd5()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasSignature()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasVendor()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasDescription()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasCategory()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasVersion()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
    }
}
