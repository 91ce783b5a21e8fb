package com.zenralix.security.service.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.download.DownloadExtras;
import com.zenralix.security.service.download.DownloadQuery;
import com.zenralix.security.service.manager.BroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The update server's answer, canned here (no host is asked), read by the app's own parser: a
 * newer virus pattern is queued for download, an older one is not. A plugin update is broadcast
 * on the action of the plugin it is for.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final String URL = "http://downloads.invalid/virus_pattern.zip";

    /** ServiceConfig2: payload (1) versionName (2), body (2) field2 (2), meta (3) title (2). */
    private static byte[] answer(String patternVersion) throws IOException {
        return message(1, message(2, patternVersion), 2, message(2, URL), 3, message(2, "virus.avl"));
    }

    private static byte[] message(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < fields.length; i += 2) {
            Object v = fields[i + 1];
            out.writeBytes((Integer) fields[i], v instanceof String ? ByteString.copyFromUtf8((String) v)
                    : ByteString.copyFrom((byte[]) v));
        }
        out.flush();
        return bytes.toByteArray();
    }

    private static int queuedPatternDownloads() {
        Cursor c = DownloadHelper.getDownloadManager().query(new DownloadQuery());
        int n = 0;
        while (c.moveToNext()) {
            if (c.getString(c.getColumnIndexOrThrow("uri")).startsWith(URL + "?random=")
                    && new DownloadExtras(c.getBlob(c.getColumnIndexOrThrow("download_extra"))).getInt("lbe_download_type") == 2)
                n++;
        }
        c.close();
        return n;
    }

    @Test
    public void newerVirusPatternIsQueuedOlderIsNot() throws IOException {
        UpdateResponseHandler handler = new UpdateResponseHandler(1, new VirusListener(UpdateManager.getInstance()));

        handler.onFinished(false, answer("20120101.a"));
        assertEquals(0, queuedPatternDownloads());

        handler.onFinished(false, answer("20261201.a"));
        assertEquals(1, queuedPatternDownloads());
        assertTrue(DownloadHelper.isFileDownloading(DownloadHelper.getDownloadFile("virus_pattern.zip", false).getPath()));
    }

    @Test
    public void pluginUpdateTellsThePluginItIsFor() {
        List<String> received = new ArrayList<>();
        BroadcastReceiver plugin = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        BroadcastManager.getInstance().register(plugin, "com.zenralix.security.action_antitheft_update");
        BroadcastManager.getInstance().register(plugin, "com.zenralix.security.action_privacy_update");
        shadowOf(Looper.getMainLooper()).idle();
        received.clear();

        UpdateManager.broadcastUpdate("antitheft");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[com.zenralix.security.action_antitheft_update]", received.toString());

        received.clear();
        UpdateManager.broadcastUpdate("privacyspace");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[com.zenralix.security.action_privacy_update]", received.toString());
        BroadcastManager.getInstance().unregister(plugin);
    }

    @After
    public void removeQueuedDownloads() {
        // The download list outlives the test; a queued row would be fetched by a later SecurityService.
        Cursor c = DownloadHelper.getDownloadManager().query(new DownloadQuery());
        while (c.moveToNext())
            DownloadHelper.getDownloadManager().remove(c.getLong(c.getColumnIndexOrThrow("_id")));
        c.close();
    }
}
