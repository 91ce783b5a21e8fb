/*
 * Runs the cleanup for the home-screen shortcut. A static timestamp limits how often a clean can
 * start. An accepted launch anchors an OverlayWindow bubble on the shortcut's on-screen rectangle
 * and starts a CleanThread, whose result comes back to this activity as a toast. The overlay
 * finishes the activity when its animations end.
 */
package com.zenralix.security.ui.desktop.shortcut;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBENonSecureActivity;
import com.zenralix.security.utility.SystemStats;

public class CleanActivity extends LBENonSecureActivity {
    /**
     * Static, so it is shared by every instance and outlives single launches; since uptimeMillis
     * counts from boot, the first launch after the process starts passes once uptime exceeds 5000
     * ms.
     */
    private static long lastStartTime = 0;
    private Rect bounds;
    private OverlayWindow overlay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long currentTime = SystemClock.uptimeMillis();
        // Only clean once every five seconds; launches in between just show a notice
        if (currentTime - lastStartTime > 5000) {
            lastStartTime = SystemClock.uptimeMillis();
            ReportUtils.sendUserClick(1);
            try {
                if (Build.VERSION.SDK_INT >= 7) {
                    // getSourceBounds gives the tapped icon's rectangle in screen coordinates; the
                    // SDK check and the empty catch cover platforms without it.
                    bounds = this.getIntent().getSourceBounds();
                }
            } catch (Throwable t) {
            }
            if (bounds == null) {
                int width = getWindowManager().getDefaultDisplay().getWidth();
                int height = getWindowManager().getDefaultDisplay().getHeight();
                // Fallback to the whole display, e.g. 720x1280 gives (0,0,719,1279), so the bubble
                // centres on screen.
                bounds = new Rect(0, 0, width - 1, height - 1);
            }
            overlay = new OverlayWindow(this);
            SystemStats.getMemoryInfo();
            overlay.show(bounds);
            new CleanThread(this).start();
        } else if(currentTime - lastStartTime > 500){
            Toast.makeText(this, getString(R.string.text_cleanup_nothing), Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // overlay is null when onCreate took one of the finish branches; the catch absorbs
            // that, and dismiss itself finishes the activity again.
            overlay.dismiss();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
