package com.zenralix.security.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zenralix.security.R;
import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.download.DownloadManagerWrapper;
import com.zenralix.security.service.download.DownloadRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The download prompt follows one queued download: progress while it runs, a toast when done. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPromptActivityTest {

    @Test
    public void showsProgressThenReportsSuccessAndCloses() {
        DownloadManagerWrapper manager = DownloadHelper.getDownloadManager();
        DownloadRequest request = new DownloadRequest(Uri.parse("http://downloads.invalid/antitheft.apk"));
        request.setTitle("Anti-theft");
        long id = manager.enqueue(request);
        ContentValues running = new ContentValues();
        running.put("status", DownloadManagerWrapper.STATUS_RUNNING);
        running.put("bytes_so_far", 512);
        running.put("total_size", 2048);
        manager.update(id, running);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadPromptActivity.class)
                .putExtra("com.zenralix.security.intent.extra_download_id", id);
        DownloadPromptActivity prompt = Robolectric.buildActivity(DownloadPromptActivity.class, intent).setup().get();
        assertEquals(25, prompt.progressBar.getProgress());
        assertTrue(prompt.retryDialog.isShowing());

        ContentValues done = new ContentValues();
        done.put("status", DownloadManagerWrapper.STATUS_SUCCESSFUL);
        manager.update(id, done);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Anti-theft" + prompt.getString(R.string.download_prompt_dialog_succeed_text),
                ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isFinishing());
        manager.remove(id);
    }
}
