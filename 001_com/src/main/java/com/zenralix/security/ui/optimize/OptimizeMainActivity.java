/*
 * Builds the optimize hub screen: an animated circle and a menu of four entries whose clicks go to
 * OptimizeMenuListener. Each resume reloads loader 0 and starts a CpuUsageMonitor reporting to
 * OptimizeMemoryListener. Each pause interrupts that monitor, so it runs only while the screen is
 * in the foreground.
 */
package com.zenralix.security.ui.optimize;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.widget.LinearLayout;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.CircleAnimView;
import com.zenralix.security.ui.widgets.EntryScrollView;

public class OptimizeMainActivity extends LBEActionBarActivity {
    EntryScrollView entryScrollView;
    CircleAnimView circleAnimView;
    private CpuUsageMonitor scanThread;
    private CpuUsageListener scanCallback = new OptimizeMemoryListener(this);
    private LoaderManager.LoaderCallbacks loaderCallbacks = new OptimizeLoaderCallbacks(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportUtils.sendUserClick(36);
        setTitle(2131232489);
        setContentView(2130903158);
        circleAnimView = new CircleAnimView(this, 2131230864, 2131230865);
        ((LinearLayout) (findViewById(2131558875))).addView(circleAnimView);
        entryScrollView = (EntryScrollView) (findViewById(2131558488));
        entryScrollView.setOnItemClickObserver(new OptimizeMenuListener(this));
        // The ids 0 to 3 passed to append are what the click observer receives. Only entry 1 is
        // given a second text.
        entryScrollView.append(0, getString(2131232497), null);
        entryScrollView.append(1, getString(2131232545), getString(2131232553));
        entryScrollView.append(2, getString(2131232502), null);
        entryScrollView.append(3, getString(2131232519), null);


        circleAnimView.setParam(0.5f, 0.5f);
        circleAnimView.startAnimation(5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The monitor is interrupted and dropped on pause, so onResume creates a new one rather
        // than starting the old one again.
        if (scanThread != null) {
            scanThread.interrupt();
            scanThread = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoaderManager loaderManager = getSupportLoaderManager();
        (loaderManager.initLoader(0, null, loaderCallbacks)).onContentChanged();
        // This guard keeps a second monitor from being started while one is still referenced.
        if (scanThread == null) {
            scanThread = new CpuUsageMonitor(scanCallback);
            scanThread.start();
        }
    }
}
