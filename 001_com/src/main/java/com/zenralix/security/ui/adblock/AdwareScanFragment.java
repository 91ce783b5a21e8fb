/*
 * Runs and animates a scan of installed packages. startScan lists the installed packages, skips
 * this app's own package, and hands the rest to an AdwareScanListener thread and to the
 * ScanAnimationView. It also resets the on-screen count, which CounterUpdateTask raises later.
 * stopScan stops the animation and interrupts the thread, and onDestroy calls it too. The views
 * are found in onCreateView, so the fragment's view must exist before startScan or stopScan is
 * called.
 */
package com.zenralix.security.ui.adblock;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.antivirus.views.ScanAnimationView;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class AdwareScanFragment extends Fragment {
    private static final String TAG = AdwareScanFragment.class.getSimpleName();
    ScanAnimationView animationView;
    FrameLayout progressFrame;
    ImageView iconImage;
    TextView summaryText, detailText, countText;
    /**
     * totalCount is the size of the full installed package list, including this app's own package,
     * which is not scanned. scannedCount starts at 0 for each scan.
     */
    int totalCount, scannedCount;
    /**
     * stopScan sets this back to 1.
     */
    int scanState = 1;
    AdwareMainActivity activity;
    Handler uiHandler;
    private AdwareScanListener scanTask;

    public AdwareScanFragment() {
        // The handler is bound to the main looper, so messages posted to it from another thread
        // are handled on the UI thread.
        uiHandler = new ScanMessageHandler(this, Looper.getMainLooper());
    }

    /**
     * Grows the view to 1.5 times its size and back over 600 ms, pivoting on its center; e.g. a
     * view 40 px wide pivots at x 20.
     */
    public static void pulse(final View v) {
        ViewHelper.setPivotX(v, v.getWidth() / 2);
        ViewHelper.setPivotY(v, v.getHeight() / 2);

        final AnimatorSet set = new AnimatorSet();

        set.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.5f, 1.0f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.5f, 1.0f)
                );

        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(600);
        set.start();
    }

    // Slides the progress frame down and lets the icon bob up and down endlessly
    void startResultAnimation() {
        final ObjectAnimator slide = ObjectAnimator.ofFloat(progressFrame, "translationY",
                0.0f, 0.25f * getResources().getDisplayMetrics().heightPixels);
        slide.setDuration(480);
        slide.start();
        final float offset = getResources().getDimension(2131492931);
        final ObjectAnimator bounce = ObjectAnimator.ofFloat(iconImage, "translationY",
                -offset, offset, -offset);
        bounce.setDuration(1200);
        // A repeat count of -1 is ValueAnimator.INFINITE, so the bounce keeps running until it is
        // cancelled.
        bounce.setRepeatCount(-1);
        bounce.start();
    }

    public final void startScan() {
        getActivity().runOnUiThread(new ScanRefreshRunnable(this));

        scannedCount = 0;
        countText.setText(new StringBuilder(String.valueOf(scannedCount))
        .toString());
        animationView.startAnimation();
        final PackageManagerWrapper pm = new PackageManagerWrapper(getActivity());
        final List<PackageInfo> packages = pm.getInstalledPackages(0);
        // A scan that is still running is interrupted before the new listener replaces its
        // reference.
        if (scanTask != null && scanTask.isAlive()) {
            AdwareScanListener.interruptScan(scanTask);
        }
        // Counted before this app's own package is filtered out, e.g. 120 installed packages give
        // totalCount 120 and 119 apps to scan.
        totalCount = packages != null ? packages.size() : 0;
        scanTask = new AdwareScanListener(this, getActivity());
        for (final PackageInfo pi : packages) {
            if (!getActivity().getPackageName().equals(pi.packageName)) {
                scanTask.addApp(new AppPackageFile(pi));
            }
        }
        // The animation gets the same app list that the thread scans.
        animationView.setAPKList(scanTask.getApps());
        scanTask.start();
    }

    public final void stopScan() {
        animationView.stopAnimation();
        animationView.clearAnimation();
        // Stopping resets the state and interrupts the thread only if it is still alive.
        scanState = 1;
        if (scanTask != null && scanTask.isAlive()) {
            scanTask.interrupt();
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // The fragment works only inside AdwareMainActivity; any other host fails at once with
            // a clearer message.
            this.activity = (AdwareMainActivity) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(
                    "AdwareScanFragment should be attached to AdwareMainActivity");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.adware_scan_fragment, null);
        animationView = (ScanAnimationView) rootView.findViewById(R.id.animation);
        progressFrame = (FrameLayout) rootView.findViewById(R.id.progress);
        summaryText = (TextView) rootView.findViewById(R.id.summary);
        detailText = (TextView) rootView.findViewById(R.id.detail);
        countText = (TextView) rootView.findViewById(R.id.count);
        iconImage = (ImageView) rootView.findViewById(R.id.app_icon);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stopping here interrupts any running scan thread when the fragment is destroyed.
        stopScan();
        super.onDestroy();
    }

}
