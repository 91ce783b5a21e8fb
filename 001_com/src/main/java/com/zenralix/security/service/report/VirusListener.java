/*
 * Callback for virus-pattern update checks. When a newer pattern is reported, it queues a hidden,
 * resumable, overwriting download of "virus_pattern.zip" from the given address, tagged as
 * download type 2. No request is made if that address or the target file is already downloading,
 * so repeated automatic checks don't start a second copy.
 */
package com.zenralix.security.service.report;

import android.net.Uri;

import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.download.DownloadRequest;

final class VirusListener implements UpdateCallback {
    final UpdateManager manager;

    VirusListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUpdateResult(boolean available, String version, String url) {
        String downloadName = "virus_pattern.zip";
        if (!available) {
            return;
        }
        if (!DownloadHelper.isUrlDownloading(url)) {
            if (!DownloadHelper.isFileDownloading(DownloadHelper.getDownloadFile(downloadName, false).toString())) {
                DownloadRequest obj = new DownloadRequest(Uri.parse(url));
                obj.hideNotification();
                obj.setTitle(this.manager.context.getString(2131232557));
                // The reported version fills the description's format argument; both the title and
                // the description come from app resources.
                obj.setDescription(this.manager.context.getString(2131232558, new Object[]{version}));
                obj.setOverwrite();
                obj.setResumable();
                obj.setHint(DownloadHelper.getDownloadUri(downloadName, true));
                obj.getExtras().putInt("lbe_download_type", 2);
                DownloadHelper.getDownloadManager().enqueue(obj);
            }
        }
    }
}
