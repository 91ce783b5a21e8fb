/*
 * Shows a short toast with the tools_result_failed string; Toast needs a Looper, so run this on
 * the main thread, for example via a Handler.
 */
package com.zenralix.security.service;

import android.content.Context;
import android.widget.Toast;

import com.zenralix.security.R;

final class ToastRunnable implements Runnable {

    private final Context context;

    ToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(context,
                context.getString(R.string.tools_result_failed),
                Toast.LENGTH_SHORT).show();
    }
}
