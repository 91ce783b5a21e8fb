/*
 * Turns the update service's reply into a single callback for one update type. It parses the
 * response as a ServiceConfig2 and picks the version, pattern and download-address fields that
 * belong to the type. It then asks the matching check whether that version is newer or valid, and
 * tags the address with a random parameter. The callback always runs once, with available false
 * whenever anything was missing or failed.
 */
package com.zenralix.security.service.report;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.messages.ServiceConfig2;
import com.zenralix.security.service.messages.ServiceConfigBuilder2;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.UploadListener;

final class UpdateResponseHandler implements UploadListener {
    private UpdateCallback callback;
    private int updateType;

    public UpdateResponseHandler(int updateType, UpdateCallback callback) {
        this.updateType = updateType;
        this.callback = callback;
    }

    @Override
    public final void onFinished(boolean canceled, byte[] response) {
        ServiceConfigBuilder2 scb = null;
        // A cancelled upload, a null body or unparsable bytes leave scb null. Reading its fields
        // below then throws and is caught, so every field stays null and available stays false.
        if (!(response == null || canceled)) {
            try {
                scb = (ServiceConfigBuilder2) ServiceConfig2.newBuilder().mergeFrom(response);
            } catch (Exception e) {
                scb = null;
            }
        }
        String version = null;
        String pattern = null;
        String url = null;
        boolean available = false;
        try {
            // Type 0 compares against the app's version, type 1 against the installed virus
            // pattern and type 3 against the adblock pattern. Types 2 and 4 ask PluginManager to
            // check the named plugin, and an unknown type leaves everything null.
            switch (this.updateType) {
                case 0:
                    version = scb.getPayload().getName();
                    pattern = scb.getMeta().getName();
                    url = scb.getBody().getField1();
                    available = CommonUtils.isNewerThan(version, LBEApplication.versionName);
                    break;
                case 1:
                    version = scb.getPayload().getVersionName();
                    pattern = scb.getMeta().getTitle();
                    url = scb.getBody().getField2();
                    available = CommonUtils.isVirusPatternNewer(version);
                    break;
                case 2:
                    version = scb.getPayload().getService();
                    pattern = scb.getMeta().getHash();
                    url = scb.getBody().getField11();
                    available = PluginManager.getInstance().verifySignature("privacyspace", version);
                    break;
                case 3:
                    version = scb.getPayload().getReceiver();
                    pattern = scb.getMeta().getPath();
                    url = scb.getBody().getField12();
                    available = CommonUtils.isAdblockPatternNewer(version);
                    break;
                case 4:
                    version = scb.getPayload().getActivity();
                    pattern = scb.getMeta().getSource();
                    url = scb.getBody().getField10();
                    available = PluginManager.getInstance().verifySignature("antitheft", version);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            available = false;
        }
        // A random parameter keeps the download from being served from a cache.
        if (url != null) {
            // If the address already carries a query, the parameter is joined with '&':
            // "f.zip?x=1" becomes "f.zip?x=1&random=<ms>", while "f.zip" becomes
            // "f.zip?random=<ms>".
            if (url.contains("?")) {
                url = url + "&random=" + System.currentTimeMillis();
            } else {
                url = url + "?random=" + System.currentTimeMillis();
            }
        }
        // The pattern field is only tested for presence. An update counts as available only when
        // the check passed and both the pattern and the address were present.
        if (available && pattern != null && url != null) {
            available = true;
        } else {
            available = false;
        }
        // Exceptions thrown by the listener are swallowed so they don't propagate out of
        // onFinished.
        try {
            this.callback.onUpdateResult(available, version, url);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onUploadProgress(int prog) {
    }

    @Override
    public final void onDownloadProgress(int prog) {
    }
}
