/*
 * Callback for adware-database update checks. When a newer database is reported, it queues a
 * hidden, resumable, overwriting download of "adware.db" from the given address. Nothing is
 * enqueued if that address or the target file is already being downloaded, so repeated checks
 * don't start duplicate downloads.
 */
package com.zenralix.security.service.report;

import android.net.Uri;

import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.download.DownloadRequest;

final class AdwareListener implements UpdateCallback {
    final UpdateManager manager;

    AdwareListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUpdateResult(boolean available, String version, String uri) {
        if (!available) {
            return;
        }
        if (!DownloadHelper.isUrlDownloading(uri)) {
            String adwareName = "adware.db";
            if (!DownloadHelper.isFileDownloading(DownloadHelper.getDownloadFile(adwareName, false).toString())) {
                DownloadRequest obj = new DownloadRequest(Uri.parse(uri));
                obj.hideNotification();
                obj.setTitle(this.manager.context.getString(2131232559));
                // The version string fills the description's format argument. The extra tags this
                // download as type 3, while the virus-pattern download uses 2.
                obj.setDescription(this.manager.context.getString(2131232560, new Object[]{version}));
                obj.setOverwrite();
                obj.setResumable();
                obj.setHint(DownloadHelper.getDownloadUri(adwareName, true));
                obj.getExtras().putInt("lbe_download_type", 3);
                DownloadHelper.getDownloadManager().enqueue(obj);
            }
        }
    }
}
