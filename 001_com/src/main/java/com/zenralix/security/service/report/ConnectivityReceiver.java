/*
 * Reacts to connectivity changes on behalf of AnonymousReporter. On Wi-Fi or Ethernet it drains
 * both cache files into one upload and stops listening. On any other connected network it uploads
 * only the behaviour records, unless the Wi-Fi-only setting is on, and keeps listening while scan
 * reports remain. Nothing happens while the device is disconnected.
 */
package com.zenralix.security.service.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ScanResult;
import com.zenralix.security.service.messages.ScanResultBuilder;

import java.io.FileInputStream;

final class ConnectivityReceiver extends BroadcastReceiver {

    final AnonymousReporter owner;

    ConnectivityReceiver(AnonymousReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        synchronized (this) {
            NetworkInfo info = null;
            try {
                // A failure while reading network state is treated as no connection.
                info = owner.connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
            }

            if (info != null && info.isConnected()) {
                // On Wi-Fi or Ethernet both caches are sent
                if ((info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET)) {

                    ScanResultBuilder builder = ScanResult.newBuilder();
                    try {
                        // A missing or unreadable file simply contributes nothing to the merge.
                        builder.mergeFrom(new FileInputStream(owner.infoFile));
                    } catch (Exception e) {
                    }
                    // Files are deleted right after they are read; if the upload later fails,
                    // ReportCallback writes the payload back.
                    owner.infoFile.delete();
                    try {
                        builder.mergeFrom(new FileInputStream(owner.hbtFile));
                    } catch (Exception e) {
                    }
                    owner.hbtFile.delete();

                    // An empty merge skips the upload but still unregisters below.
                    if (builder.getItemsCount() != 0 || builder.getExtrasCount() != 0) {
                        try {
                            AnonymousReporter.upload(owner, builder);
                        } catch (Exception e) {
                        }
                    }
                    // Both files are now gone, so there is nothing left to wait for.
                    owner.unregisterConnectivity();

                } else {
                    // On other networks only the behaviour records are sent, unless Wi-Fi only is set
                    if (!SettingsStore.getBoolean2("send_with_wifi_only")) {
                        ScanResultBuilder builder = ScanResult.newBuilder();
                        // Locks the File object, not the reporter, around the read and delete.
                        synchronized (owner.hbtFile) {
                            try {
                                builder.mergeFrom(new FileInputStream(owner.hbtFile));
                            } catch (Exception e) {
                            }
                            owner.hbtFile.delete();
                        }
                        if (builder.getExtrasCount() != 0) {
                            try {
                                AnonymousReporter.upload(owner, builder);
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Scan reports wait for Wi-Fi or Ethernet, so the receiver stays registered
                    // while infoFile exists.
                    if (!owner.infoFile.exists()) {
                        owner.unregisterConnectivity();
                    }
                }
            }
        }

    }
}
