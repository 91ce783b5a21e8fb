package com.zenralix.security.service.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.zenralix.security.service.DownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A download request is queued (pending, not fetched: no worker runs here) and can be removed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {
    private static final String URL = "http://downloads.invalid/virus_pattern.zip";

    @Test
    public void requestIsQueuedWithItsExtrasUntilRemoved() {
        DownloadRequest request = new DownloadRequest(Uri.parse(URL));
        request.setTitle("Virus patterns");
        request.hideNotification();
        request.setOverwrite();
        request.setHint(DownloadHelper.getDownloadUri("virus_pattern.zip", true));
        request.getExtras().putInt("lbe_download_type", 2);
        DownloadManagerWrapper manager = DownloadHelper.getDownloadManager();
        long id = manager.enqueue(request);

        assertTrue(id > 0);
        assertTrue(DownloadHelper.isUrlDownloading(URL));
        assertTrue(DownloadHelper.isFileDownloading(DownloadHelper.getDownloadFile("virus_pattern.zip", false).getPath()));
        Cursor c = manager.query(new DownloadQuery().setFilterById(id));
        assertTrue(c.moveToFirst());
        assertEquals(DownloadManagerWrapper.STATUS_PENDING, c.getInt(c.getColumnIndexOrThrow("status")));
        assertEquals("Virus patterns", c.getString(c.getColumnIndexOrThrow("title")));
        assertEquals(2, new DownloadExtras(c.getBlob(c.getColumnIndexOrThrow("download_extra"))).getInt("lbe_download_type"));
        c.close();

        assertEquals(1, manager.remove(id));
        assertFalse(DownloadHelper.isUrlDownloading(URL));
    }
}
