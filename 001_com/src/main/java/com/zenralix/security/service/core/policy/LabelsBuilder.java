/*
 * Collects five label values with a presence mask and turns them into an AppInfo. Values arrive
 * either from tagged reads on an f in mergeFrom(f) or by copying the present fields of another
 * AppInfo, and every write sets that field's bit. Both (f, i) overrides route to mergeFrom(f) and
 * ignore the i. build() hands all five values and the mask to a new AppInfo, and b() clears them
 * again.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class LabelsBuilder extends k {
    /**
     * Presence mask: bit 1 is firstLabel, 2 secondLabel, 4 thirdLabel, 8 fourthLabel and 16
     * fifthLabel.
     */
    private int bitField;
    /**
     * Typed Object so a label can hold either what input.e() returns or a String copied from an
     * AppInfo; build() passes it through unchanged.
     */
    private Object firstLabel = "";
    private Object secondLabel = "";
    private Object thirdLabel = "";
    private Object fourthLabel = "";
    private Object fifthLabel = "";

    LabelsBuilder() {
    }

    // Reads fields until the end tag or a tag that cannot be skipped.
    private LabelsBuilder mergeFrom(f input) throws IOException {
        while (true) {
            // A tag of 0 ends the loop; each known tag stores one label and sets its bit, and a
            // repeated tag overwrites the earlier value.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.bitField |= 1;
                    this.firstLabel = input.e();
                    break;
                case 18:
                    this.bitField |= 2;
                    this.secondLabel = input.e();
                    break;
                case 26:
                    this.bitField |= 4;
                    this.thirdLabel = input.e();
                    break;
                case 34:
                    this.bitField |= 8;
                    this.fourthLabel = input.e();
                    break;
                case 42:
                    this.bitField |= 16;
                    this.fifthLabel = input.e();
                    break;
                default:
                    // Fields merged before the loop stops stay in the builder; nothing read so far
                    // is rolled back.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    static LabelsBuilder create() {
        return new LabelsBuilder();
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return mergeFrom(input);
    }

    /**
     * Copies only the fields other reports as present and leaves the rest of this builder
     * unchanged; the default instance is skipped entirely. A present field whose string getter
     * returns null throws NullPointerException after the earlier fields have already been copied.
     */
    public final LabelsBuilder mergeFrom(AppInfo other) {
        if (other != AppInfo.getDefaultInstance()) {
            if (other.getPackageName()) {
                String value = other.getPackageNameString();
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.firstLabel = value;
            }
            if (other.getLabel()) {
                String value = other.getLabelString();
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 2;
                this.secondLabel = value;
            }
            if (other.getVersion()) {
                String value = other.getVersionString();
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 4;
                this.thirdLabel = value;
            }
            if (other.getSignature()) {
                String value = other.getSignatureString();
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 8;
                this.fourthLabel = value;
            }
            if (other.getInstaller()) {
                String value = other.getInstallerString();
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 16;
                this.fifthLabel = value;
            }
        }
        return this;
    }

    @Override
    public final k b() {
        // Each label is reset and then its bit is cleared; -2, -3, -5, -9 and -17 are the
        // complements of 1, 2, 4, 8 and 16.
        super.b();
        this.firstLabel = "";
        this.bitField &= -2;
        this.secondLabel = "";
        this.bitField &= -3;
        this.thirdLabel = "";
        this.bitField &= -5;
        this.fourthLabel = "";
        this.bitField &= -9;
        this.fifthLabel = "";
        this.bitField &= -17;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return mergeFrom(input);
    }

    @Override
    public final k c() {
        // Copies this builder by building an AppInfo and merging it into a fresh builder.
        return new LabelsBuilder().mergeFrom(build());
    }

    public final AppInfo build() {
        // Bit 1 starts at 1 and drops to 0 when firstLabel's bit is clear, and bits 2 to 16 are
        // then ORed in. For example, bitField 22 (2|4|16) gives 0 and then 22, and bitField 9
        // gives 1 and then 9, so presenceBits matches the builder's mask. Values are copied
        // whether or not their bit is set, and no completeness check is made.
        int to_bitField = 1;
        AppInfo result = new AppInfo((char) 0);
        int from_bitField = this.bitField;
        if ((from_bitField & 1) != to_bitField) {
            to_bitField = 0;
        }
        result.packageName_ = this.firstLabel;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.label_ = this.secondLabel;
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        result.version_ = this.thirdLabel;
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        result.signature_ = this.fourthLabel;
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        result.installer_ = this.fifthLabel;
        result.presenceBits = to_bitField;
        return result;
    }
}
