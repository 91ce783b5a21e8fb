/*
 * Handles a row's move button in App2SDListAdapter. For a root identity, it first refuses with a
 * dialog when the free space under Environment.getRootDirectory() is not larger than the APK file.
 * Otherwise it reports the click, shows the progress dialog with a message naming the app, and
 * runs MoveTaskRunnable on a new thread.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;

import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.utility.AppPackageFile;

final class MoveClickListener implements View.OnClickListener {
    final App2SDListAdapter adapter;

    MoveClickListener(App2SDListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        // The tag is the row position set in getView.
        AppPackageFile info = this.adapter.getAppInfo(((Integer)view.getTag()).intValue());
        if(TextUtils.equals(ServiceLocator.getServerInfo().identity, "root")) {
        	StatFs fs = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            // The block size is cast to long before multiplying, so a large partition cannot
            // overflow int. For example, 5 MB free and an 8 MB file shows the dialog, and equal
            // sizes also refuse.
            long availableDataSize = (fs.getAvailableBlocks()) * ((long)fs.getBlockSize());
            if(availableDataSize <= info.length()) {
                new DialogBuilder(this.adapter.fragment.getActivity()).setMessage(2131232400).setIcon(0).setTitle(this.adapter.fragment.getString(2131232449)).setPositiveButton(17039379, null).create().show();
                return;
            }
        }

        ReportUtils.sendUserClick(0x38);
        this.adapter.fragment.operationDialog.show();
        // The click already runs on the UI thread, so this message update runs at once, before the
        // worker starts.
        this.adapter.fragment.getActivity().runOnUiThread(new UpdateMessageRunnable(this.adapter.fragment, this.adapter.fragment.getString(2131232405,
                        new Object[] {info.getLabel()})));
        new Thread(new MoveTaskRunnable(this, info)).start();
    }
}
