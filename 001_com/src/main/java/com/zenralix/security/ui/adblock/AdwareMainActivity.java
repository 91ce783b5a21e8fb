/*
 * Hosts two fragments from one layout, a scanner and a result list, and switches which one is
 * visible. onCreate finds both by id, then shows the scanner when the stored
 * adblock_require_rescan flag is set and the list otherwise. Showing the scanner starts a scan,
 * and showing the list reloads it. Pressing back while the scanner is visible stops the scan and
 * returns to the list instead of leaving.
 */
package com.zenralix.security.ui.adblock;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;

public class AdwareMainActivity extends LBEActionBarActivity {
    private static final String TAG = AdwareMainActivity.class.getSimpleName();
    private AdwareScanFragment scanFragment;
    private AdwareListFragment listFragment;
    private FragmentManager fragmentManager;

    /**
     * Hides the list and shows the scanner in one transaction, then runs that transaction at once,
     * so the switch has taken effect before startScan is called. Any exception in these steps is
     * swallowed.
     */
    public final void showScanFragment(final boolean animated) {
        try {
            ReportUtils.sendUserClick(77);
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            if (animated) {
                ft.setCustomAnimations(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
            }
            ft.hide(listFragment);
            ft.show(scanFragment);
            // commitAllowingStateLoss lets the switch go ahead even after the activity state has
            // been saved.
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            scanFragment.startScan();
        } catch (Exception e) {
        }
    }

    public final void showListFragment(final boolean animated) {
        try {
            ReportUtils.sendUserClick(80);
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            if (animated) {
                ft.setCustomAnimations(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
            }
            ft.hide(scanFragment);
            ft.show(listFragment);
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            // Each return to the list reloads it, so the results of a scan that just ran appear.
            listFragment.reload();
        } catch (Exception e) {
        }
    }

    @Override
    public void
            onBackPressed() {
        // A back press on the scanner is consumed: the scan stops and the list slides back in.
        if (scanFragment != null && scanFragment.isVisible()) {
            scanFragment.stopScan();
            showListFragment(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Newer platforms give <fragment> tags to their own fragment manager first; the two support
     * fragments of this layout go to FragmentActivity's instead.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name))
            return super.onCreateView(name, context, attrs);
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.AD_Name);
        setContentView(R.layout.adware_main_activity);
        fragmentManager = getSupportFragmentManager();

        // Both fragments come from the layout's fragment tags, which onCreateView routes to the
        // support manager, so findFragmentById on that manager finds them.
        listFragment = (AdwareListFragment) fragmentManager
                .findFragmentById(R.id.list_fragment);
        scanFragment = (AdwareScanFragment) fragmentManager
                .findFragmentById(R.id.scan_fragment);

        // The flag chooses the start screen; neither branch animates.
        if (SettingsStore.getBoolean2("adblock_require_rescan")) {
            showScanFragment(false);
        } else {
            showListFragment(false);
        }
    }

}
