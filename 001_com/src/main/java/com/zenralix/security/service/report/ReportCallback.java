/*
 * Upload listener for one report batch. On a successful reply it parses the body as a
 * ServiceConfig2 and acts on its fields. It stores the sharing info, shows an app update notice,
 * schedules pattern updates, and announces plugin updates whose signature check passes. On
 * failure, or when the reply does not parse, it splits the sent payload and merges its items back
 * into infoFile and its extras into hbtFile.
 */
package com.zenralix.security.service.report;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.AppInfo;
import com.zenralix.security.service.messages.ScanResult;
import com.zenralix.security.service.messages.ScanResultBuilder;
import com.zenralix.security.service.messages.ServiceConfig2;
import com.zenralix.security.service.messages.ServiceConfigBuilder2;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.UploadListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;

final class ReportCallback implements UploadListener {

    final AnonymousReporter    owner;
    /**
     * The exact batch that was sent, kept so it can be cached again on failure.
     */
    private ScanResult payload;

    public ReportCallback(AnonymousReporter owner, ScanResult p) {
        this.owner = owner;
        this.payload = p;
    }

    @Override
    public final void onUploadProgress(int progress) {

    }

    @Override
    public final void onFinished(boolean error, byte[] data) {
        ServiceConfigBuilder2 config = null;
        try {
            // A reply that fails to parse leaves config null and is then handled like a failed
            // upload.
            if (data != null && !error) {
                config = ServiceConfig2.newBuilder().mergeFrom(data);
                config.buildPartial();
            }
        } catch (Exception e) {

        }
        if (config != null) {
            AppInfo app = config.getPayload();
            // The fields are read under these local names: name as the app version, versionName as
            // the virus pattern, and receiver as the adblock pattern.
            String version = app.getName();
            String pattern = app.getVersionName();
            String adware = app.getReceiver();
            String share = config.getLabel();
            // A null or empty label leaves the stored sharing info unchanged.
            if (share != null && !"".equals(share)) {
                SettingsStore.setString("lbe_sharing_info", share);
            }
            // A notification is shown only when the reported version is newer than the running
            // one.
            if (CommonUtils.isNewerThan(version, LBEApplication.versionName)) {
                UpdateManager.getInstance().showNotification(version);
            }
            if (CommonUtils.isVirusPatternNewer(pattern)) {
                UpdateManager.getInstance().scheduleAutoUpdate();
            }
            if (CommonUtils.isAdblockPatternNewer(adware)) {
                UpdateManager.getInstance().scheduleAdwareUpdate();
            }
            if (app.hasActivity()) {
                String pitem = app.getActivity();
                try {
                    PluginManager pm = PluginManager.getInstance();
                    // The plugin update is announced only when PluginManager accepts the reported
                    // item for that plugin.
                    if (pm.verifySignature("antitheft", pitem)) {
                        UpdateManager.getInstance();
                        UpdateManager.broadcastUpdate("antitheft");
                    }
                } catch (Exception e) {
                }
            }
            if (app.hasService()) {
                String pitem = app.getService();
                try {
                    PluginManager pm = PluginManager.getInstance();
                    if (pm.verifySignature("privacyspace", pitem)) {
                        UpdateManager.getInstance();
                        UpdateManager.broadcastUpdate("privacyspace");
                    }
                } catch (Exception e) {
                }
            }
        } else if (payload != null) {
            // Cache upload package when upload fails.
            synchronized (owner) {
                if (payload.getItemsCount() > 0) {
                    try {
                        // The extras are cleared so this copy holds only items, which are merged
                        // with whatever infoFile now holds and written back.
                        ScanResultBuilder builder = ScanResult.newBuilder().mergeFrom(payload);
                        builder.clearExtras();
                        if (owner.infoFile.exists()) {
                            builder.mergeFrom(new FileInputStream(owner.infoFile));
                        }
                        // The file is rewritten whole with the merged result.
                        builder.build().writeTo(new FileOutputStream(owner.infoFile));
                    } catch (Exception e) {
                    }
                }
                if (payload.getExtrasCount() > 0) {
                    try {
                        ScanResultBuilder builder = ScanResult.newBuilder().mergeFrom(payload);
                        // The mirror case keeps only the extras, for hbtFile.
                        builder.clearItems();
                        if (owner.hbtFile.exists()) {
                            builder.mergeFrom(new FileInputStream(owner.hbtFile));
                        }
                        builder.build().writeTo(new FileOutputStream(owner.hbtFile));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public final void onDownloadProgress(int progress) {

    }

}
