package com.zenralix.security.service.core.sdk;

import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.sdk.hips.HipsEventListener;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.service.core.sdk.model.PackageDelta;

/**
 * The app side the engine reports to (SdkEventHandler): state messages, permission prompts,
 * policy changes to broadcast, notification records, package changes.
 */
public interface SdkService extends HipsEventListener {
    void sendMessage(SDKMessage message);

    void requestPermission(PermissionRequestBuilder request);

    void setPolicyFlags(String pkg, int flags);

    void setPolicyWithNote(String pkg, int policy, String note);

    void storeRecord(String pkg, long time, int value, byte[] record);

    void registerPackage(PackageInfo info, OpModes modes, OpsDelta adware);

    void removeAdwareInfo(String pkg, OpsDelta delta);

    void removeProcessInfo(String pkg, PackageDelta delta);

    void saveAdwareInfo(String pkg, OpsDelta delta);

    void saveProcessInfo(String pkg, PackageDelta delta);

    void savePolicyInfo(String pkg, OpModes modes);

    void applyPolicyFlag(String pkg, OpModes modes, int permission);

    void removePackages(String... pkgs);
}
