/*
 * Holds one application entry made of seven optional fields, each tracked by one bit of bits, and
 * writes the present ones out through g. The three text fields are typed Object so they can hold
 * either a String or the value returned by c.a. Each form is converted on first use and stored
 * back into the field. The size pass c runs before a writes anything, and both skip any field
 * whose bit is clear. AppRecordBuilder.build fills instances by assigning the package-private
 * fields directly.
 */
package com.zenralix.security.service.messages;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class AppRecord extends j {
    /**
     * Shared empty instance. It holds empty strings, zeros and the default vendor constant, and
     * its bits stay 0, so every has method returns false on it.
     */
    private static final AppRecord DEFAULT_INSTANCE;
    Object signature;
    long installTime;
    Object name;
    int versionCode;
    ChannelType vendor;
    int flags;
    Object packageName;
    /**
     * Presence bits are 1 name, 2 packageName, 4 versionCode, 8 flags, 16 signature, 32 vendor and
     * 64 installTime. A value is written only when its bit is set, so a field holding 0 with its
     * bit set is still written.
     */
    int bits;
    /**
     * -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until c first runs and is never reset afterwards, so the fields must not change
     * once the size has been asked for.
     */
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE = new AppRecord((byte) 0);
        AppRecord.DEFAULT_INSTANCE.name = "";
        AppRecord.DEFAULT_INSTANCE.packageName = "";
        AppRecord.DEFAULT_INSTANCE.versionCode = 0;
        AppRecord.DEFAULT_INSTANCE.flags = 0;
        AppRecord.DEFAULT_INSTANCE.signature = "";
        AppRecord.DEFAULT_INSTANCE.vendor = ChannelType.XIAOMI;
        AppRecord.DEFAULT_INSTANCE.installTime = 0;
    }

    private AppRecord() {
        super((byte) 0);
    }

    private AppRecord(byte noInit) {
    }

    /**
     * Package-private constructor used by AppRecordBuilder.build; the char parameter only selects
     * this overload.
     */
    AppRecord(char unused) {
        this();
    }

    public static AppRecord getDefaultInstance() {
        return AppRecord.DEFAULT_INSTANCE;
    }

    public static AppRecordBuilder newBuilder() {
        return new AppRecordBuilder();
    }

    /**
     * Passes a String held in name through c.a and stores the result back, so later size and write
     * passes reuse it. getName decodes the field back to a String when it is read.
     */
    private c getNameBytes() {
        Object name = this.name;
        if ((name instanceof String)) {
            name = c.a(((String) name));
            this.name = name;
        }
        return (c) name;
    }

    private c getPackageNameBytes() {
        Object ref = this.packageName;
        if (ref instanceof String) {
            ref = c.a(((String) ref));
            this.packageName = ref;
        }

        return ((c) ref);
    }

    private c getSignatureBytes() {
        Object ref = this.signature;
        if (ref instanceof String) {
            ref = c.a(((String) ref));
            this.signature = ref;
        }

        return ((c) ref);
    }

    @Override
    public final void a(g output) throws IOException {
        // Computes and caches the size first, which also leaves the three text fields in their c
        // form before they are written.
        c();
        // Fields go out in field-number order 1 to 7, each only when its presence bit is set.
        if ((this.bits & 1) == 1) {
            output.a(1, this.getNameBytes());
        }
        if ((this.bits & 2) == 2) {
            output.a(2, this.getPackageNameBytes());
        }
        if ((this.bits & 4) == 4) {
            output.a(3, this.versionCode);
        }
        if ((this.bits & 8) == 8) {
            output.a(4, this.flags);
        }
        if ((this.bits & 16) == 16) {
            output.a(5, this.getSignatureBytes());
        }
        if ((this.bits & 32) == 32) {
            // The vendor is written as its numeric code from getNumber, through a different output
            // method than the int fields.
            output.b(6, this.vendor.getNumber());
        }
        if ((this.bits & 64) == 64) {
            output.a(7, this.installTime);
        }
    }

    @Override
    public final int c() {
        // Later calls return the cached size. For example, with only name set, the size is just
        // g.b(1, name bytes) and stays fixed after that.
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        }

        size = 0;
        if((this.bits & 1) == 1) {
            size = 0 + g.b(1, this.getNameBytes());
        }

        if((this.bits & 2) == 2) {
            size += g.b(2, this.getPackageNameBytes());
        }

        if((this.bits & 4) == 4) {
            size += g.c(3, this.versionCode);
        }

        if((this.bits & 8) == 8) {
            size += g.c(4, this.flags);
        }

        if((this.bits & 16) == 16) {
            size += g.b(5, this.getSignatureBytes());
        }

        if((this.bits & 32) == 32) {
            size += g.d(6, this.vendor.getNumber());
        }

        if((this.bits & 64) == 64) {
            size += g.b(7, this.installTime);
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasName() {
        boolean result = (this.bits & 1) == 1 ? true : false;
        return result;
    }

    /**
     * If the field holds bytes, they are decoded with c(). The String replaces the bytes only when
     * l.a(bytes) returns true; otherwise each call decodes again.
     */
    public final String getName() {
        Object ref = this.name;
        if ((ref instanceof String)) {
            return ((String) ref);
        }
        c bytes = (c) ref;
        String text = bytes.c();
        if (l.a(bytes)) {
            this.name = text;
        }

        return text;
    }

    public final boolean hasPackageName() {
        boolean result = (this.bits & 2) == 2 ? true : false;
        return result;
    }

    public final String getPackageName() {
        Object ref = this.packageName;
        if ((ref instanceof String)) {
            return ((String) ref);
        }

        c bytes = (c) ref;
        String text = bytes.c();
        if (l.a(bytes)) {
            this.packageName = text;
        }

        return text;
    }

    public final boolean hasVersionCode() {
        boolean result = (this.bits & 4) == 4 ? true : false;
        return result;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final boolean hasFlags() {
        boolean result = (this.bits & 8) == 8 ? true : false;
        return result;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final boolean hasSignature() {
        boolean result = (this.bits & 16) == 16 ? true : false;
        return result;
    }

    public final String getSignature() {
        Object ref = this.signature;
        if ((ref instanceof String)) {
            return ((String) ref);
        }

        c bytes = (c) ref;
        String text = bytes.c();
        if (l.a(bytes)) {
            this.signature = text;
        }

        return text;
    }

    public final boolean hasVendor() {
        boolean result = (this.bits & 32) == 32 ? true : false;
        return result;
    }

    public final ChannelType getVendor() {
        return this.vendor;
    }

    public final boolean hasInstallTime() {
        boolean result = (this.bits & 64) == 64 ? true : false;
        return result;
    }

    public final long getInstallTime() {
        return this.installTime;
    }

    /**
     * Only name is required, so a record with every other field set but no name reports false. The
     * answer is cached in memoizedIsInitialized after the first call.
     */
    public final boolean isInitialized() {
        byte cached = this.memoizedIsInitialized;
        if (cached != -1) {
            boolean result = cached == 1 ? true : false;
            return result;
        }
        if (this.hasName()) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }
}
