/*
 * A variant of AbsApp2SDView whose action reports a click and runs SdMoveTask on a new thread,
 * after showing the progress dialog and hiding the bar. Its extra text shows only how much the
 * total size exceeds the file length.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.utility.AppPackageFile;

import java.util.List;

public class App2SDViewInSD extends AbsApp2SDView {
    public App2SDViewInSD(Context context) {
        super(context);
    }

    protected String getBottomText(int count) {
        return this.getContext().getString(2131232426, new Object[] {Integer.valueOf(count)});
    }

    protected String getEmptyText() {
        return this.getContext().getString(2131232430);
    }

    /**
     * Unlike the ROM variant, there is no check for an empty selection or a missing Handler here,
     * so the task always starts.
     */
    protected void onActionSelected(List selected) {
        ReportUtils.sendUserClick(0x3B);
        this.clearSelect();
        this.operationDialog.show();
        this.bottomBar.hideBarAnimated();
        new Thread(new SdMoveTask(this, selected)).start();
    }

    /**
     * Selecting a row needs no extra handling here beyond the bottom-bar update.
     */
    protected void onItemSelected(AppPackageFile app) {
    }

    /**
     * For example, a total of 20 MB and a file of 15 MB shows 5 MB, and a total equal to the file
     * length clears the text.
     */
    protected void setExtraText(TextView view, AppPackageFile app) {
        if(app.getTotalSize() <= app.length()) {
            view.setText(null);
        } else {
            view.setTextColor(this.colorBlue);
            view.setText(this.getContext().getString(2131232372,
                    new Object[] {Formatter.formatFileSize(this.getContext(), app.getTotalSize() - app.length())}));
        }
    }
}
