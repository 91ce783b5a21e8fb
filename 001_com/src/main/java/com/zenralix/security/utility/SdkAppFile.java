/*
 * An AppPackageFile that also carries the OpModes found for its package when user apps are
 * collected.
 */
package com.zenralix.security.utility;

import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.sdk.model.OpModes;

public class SdkAppFile extends AppPackageFile {
    protected OpModes sdkInfo;

    public SdkAppFile(final OpModes sdkInfo, final PackageInfo packageInfo) {
        super(packageInfo);
        this.sdkInfo = sdkInfo;
    }

    public final void setSdkInfo(final OpModes sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public final OpModes getSdkInfo() {
        return this.sdkInfo;
    }

    /**
     * Counts the one bits in sdkInfo.getUid(). For example 11, binary 1011, gives 3.
     */
    public final int countFlagBits() {
        return Integer.bitCount(this.sdkInfo.getUid());
    }
}
