/*
 * Posted to the UI thread when a move ends. It reloads the fragment's list on success or shows a
 * long toast on failure, and dismisses the progress dialog in both cases.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.widget.Toast;

final class FinishOperationRunnable implements Runnable {
    final App2SDFragment fragment;
    private final boolean    reload;

    FinishOperationRunnable(App2SDFragment fragment, boolean reload) {
        super();
        this.fragment = fragment;
        this.reload = reload;
    }

    public final void run() {
        if(this.reload) {
            this.fragment.reloadData();
        } else {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.fragment.getActivity(), 2131232410, 1).show();
        }

        this.fragment.operationDialog.dismiss();
    }
}
