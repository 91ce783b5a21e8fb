/*
 * Marks every listed adware entry as blocked and saves them all in one batch, with a progress
 * dialog shown on the UI thread meanwhile. It walks fragment.results, sets each entry's SDK info
 * mode to BLOCKED, maps the package name to that info, and then calls saveAdwareInfos once.
 */
package com.zenralix.security.ui.adblock;

import com.zenralix.security.R;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.utility.AppGroup;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;

final class BlockedAppsLoadTask implements Runnable {
    final AdwareListFragment fragment;

    BlockedAppsLoadTask(final AdwareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            fragment.getActivity()
            .runOnUiThread(new ShowProgressDialogTask(this));
            // Keyed by package name, so when two entries share a package only the last info put is
            // kept.
            final HashMap infos = new HashMap();
            for (final AppGroup group : fragment.results) {
                for (final AdwareEntry e : (java.util.List<AdwareEntry>) group.second) {
                    e.sdkInfo.setMode(Status.BLOCKED);
                    infos.put(e.adwareRecord.packageName, e.sdkInfo);
                }
            }
            fragment.securityManager.saveAdwareInfos(infos);
            fragment.getActivity()
            .runOnUiThread(new DismissProgressDialogTask(this));
        } catch (final Exception ex) {
            // On any failure the dialog is dismissed and a failure toast is shown, but only while
            // the fragment still has an activity.
            final Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new DismissProgressDialogTask(this));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.tools_result_failed, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

}
