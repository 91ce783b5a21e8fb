package com.zenralix.security.service.messages;

import java.io.IOException;

public final class ScanResultBuilder2 extends com.a.b.k {
    private int bitField;
    private Object category;
    private Object description;
    private Object label;
    private Object md5;
    private Object path;
    private int severity;
    private Object signature;
    private Object vendor;
    private Object version;

    ScanResultBuilder2() {
        this.label = "";
        this.path = "";
        this.md5 = "";
        this.signature = "";
        this.vendor = "";
        this.description = "";
        this.category = "";
        this.version = "";
    }

    private ScanResultBuilder2 mergeFromStream(com.a.b.f input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 50:
                    this.bitField = 1 | this.bitField;
                    this.label = input.e();
                    break;
                case 58:
                    this.bitField = 2 | this.bitField;
                    this.path = input.e();
                    break;
                case 66:
                    this.bitField = 4 | this.bitField;
                    this.md5 = input.e();
                    break;
                case 74:
                    this.bitField = 8 | this.bitField;
                    this.signature = input.e();
                    break;
                case 82:
                    this.bitField = 16 | this.bitField;
                    this.vendor = input.e();
                    break;
                case 90:
                    this.bitField = 32 | this.bitField;
                    this.description = input.e();
                    break;
                case 98:
                    this.bitField = 64 | this.bitField;
                    this.category = input.e();
                    break;
                case 106:
                    this.bitField = 128 | this.bitField;
                    this.version = input.e();
                    break;
                case 112:
                    this.bitField = 256 | this.bitField;
                    this.severity = input.c();
                    break;
                default:
                    // unknown field: stop when it cannot be skipped
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return mergeFromStream(input);
    }

    public final ScanResultBuilder2 setSeverity(int severity) {
        this.bitField |= 256;
        this.severity = severity;
        return this;
    }

    public final ScanResultBuilder2 mergeFromScanResult(ScanResult2 scanResult2) {
        if (scanResult2 != ScanResult2.getDefaultInstance()) {
            if (scanResult2.hasLabel()) {
                setLabel(scanResult2.getLabel());
            }
            if (scanResult2.hasPath()) {
                setPath(scanResult2.getPath());
            }
            if (scanResult2.hasMd5()) {
                setMd5(scanResult2.getMd5());
            }
            if (scanResult2.hasSignature()) {
                setSignature(scanResult2.getSignature());
            }
            if (scanResult2.hasVendor()) {
                setVendor(scanResult2.getVendor());
            }
            if (scanResult2.hasDescription()) {
                setDescription(scanResult2.getDescription());
            }
            if (scanResult2.hasCategory()) {
                setCategory(scanResult2.getCategory());
            }
            if (scanResult2.hasVersion()) {
                setVersion(scanResult2.getVersion());
            }
            if (scanResult2.hasSeverity()) {
                setSeverity(scanResult2.getSeverity());
            }
        }
        return this;
    }

    public final ScanResultBuilder2 setLabel(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.label = str;
        return this;
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        this.label = "";
        this.bitField &= -2;
        this.path = "";
        this.bitField &= -3;
        this.md5 = "";
        this.bitField &= -5;
        this.signature = "";
        this.bitField &= -9;
        this.vendor = "";
        this.bitField &= -17;
        this.description = "";
        this.bitField &= -33;
        this.category = "";
        this.bitField &= -65;
        this.version = "";
        this.bitField &= -129;
        this.severity = 0;
        this.bitField &= -257;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return mergeFromStream(input);
    }

    public final ScanResultBuilder2 setPath(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.path = str;
        return this;
    }

    @Override
    public final com.a.b.k c() {
        return new ScanResultBuilder2().mergeFromScanResult(build());
    }

    public final ScanResultBuilder2 setMd5(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 4;
        this.md5 = str;
        return this;
    }

    public final ScanResult2 build() {
        int bits = 1;
        ScanResult2 scanResult2 = new ScanResult2('\u0000');
        int fromBits = this.bitField;
        if ((fromBits & 1) != 1) {
            bits = 0;
        }
        scanResult2.label = this.label;
        if ((fromBits & 2) == 2) {
            bits |= 2;
        }
        scanResult2.path = this.path;
        if ((fromBits & 4) == 4) {
            bits |= 4;
        }
        scanResult2.md5 = this.md5;
        if ((fromBits & 8) == 8) {
            bits |= 8;
        }
        scanResult2.signature = this.signature;
        if ((fromBits & 16) == 16) {
            bits |= 16;
        }
        scanResult2.vendor = this.vendor;
        if ((fromBits & 32) == 32) {
            bits |= 32;
        }
        scanResult2.description = this.description;
        if ((fromBits & 64) == 64) {
            bits |= 64;
        }
        scanResult2.category = this.category;
        if ((fromBits & 128) == 128) {
            bits |= 128;
        }
        scanResult2.version = this.version;
        if ((fromBits & 256) == 256) {
            bits |= 256;
        }
        scanResult2.severity = this.severity;
        scanResult2.bitField = bits;
        return scanResult2;
    }

    public final ScanResultBuilder2 setSignature(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 8;
        this.signature = str;
        return this;
    }

    public final ScanResultBuilder2 setVendor(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 16;
        this.vendor = str;
        return this;
    }

    public final String getPath() {
        Object obj = this.path;
        if (obj instanceof String) {
            return (String) obj;
        }
        String value = ((com.a.b.c) obj).c();
        this.path = value;
        return value;
    }

    public final ScanResultBuilder2 setDescription(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 32;
        this.description = str;
        return this;
    }

    public final ScanResultBuilder2 setCategory(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 64;
        this.category = str;
        return this;
    }

    public final ScanResultBuilder2 setVersion(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 128;
        this.version = str;
        return this;
    }
}
