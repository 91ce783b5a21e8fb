/*
 * A variant of AbsApp2SDView whose action runs RomMoveTask on a new thread with the view's
 * Handler, after showing the progress dialog and hiding the bar. Selecting an app with install
 * location 1 shows a title-only dialog naming it. The extra text marks some apps with a fixed blue
 * label or shows how much their total size exceeds the file.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.format.Formatter;
import android.widget.TextView;

import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.utility.AppPackageFile;

import java.util.List;

public class App2SDViewInRom extends AbsApp2SDView {
    public App2SDViewInRom(Context context) {
        super(context);
    }

    protected String getBottomText(int count) {
        return this.getContext().getString(2131232427, new Object[] {Integer.valueOf(count)});
    }

    protected String getEmptyText() {
        return this.getContext().getString(2131232429);
    }

    /**
     * getHandler returns null when the view is not attached to a window. In that case, and for an
     * empty or null selection, only the selection is cleared.
     */
    protected void onActionSelected(List selected) {
        this.clearSelect();
        if(selected != null && selected.size() > 0) {
            Handler handler = this.getHandler();
            if(handler != null) {
                this.operationDialog.show();
                this.bottomBar.hideBarAnimated();
                new Thread(new RomMoveTask(this, selected, handler)).start();
            }
        }
    }

    /**
     * Apps with any other install location are selected without a dialog.
     */
    protected void onItemSelected(final AppPackageFile pInfo) {
        if(pInfo.getInstallLocation() == 1) {
            DialogBuilder builder = new DialogBuilder(this.getContext());
            builder.setTitle(this.getContext().getString(2131232428,
                    new Object[] {pInfo.getLabel().toString()})).create().show();
        }
    }

    protected void setExtraText(TextView view, AppPackageFile app) {
        PackageInfo pInfo2 = app.getPackageInfo2();
        // Flag 1 is FLAG_SYSTEM and 262144 is FLAG_EXTERNAL_STORAGE. A non-system app that is not
        // on external storage and whose install location is not 1 gets the fixed blue label.
        // Otherwise the extra size is shown: a total of 12 MB and a file of 8 MB shows 4 MB, and a
        // total of 8 MB or less shows nothing.
        if((pInfo2.applicationInfo.flags & 1)== 0 && (pInfo2.applicationInfo.flags & 262144) == 0 && app.getInstallLocation() != 1) {
            view.setTextColor(this.colorBlue);
            view.setText(2131232420);
        } else if(app.getTotalSize() <= app.length()) {
            view.setText(null);
        } else {
            view.setTextColor(this.colorBlue);
            view.setText(this.getContext().getString(2131232372,
                    new Object[] {Formatter.formatFileSize(this.getContext(), app.getTotalSize() - app.length())}));
        }
    }
}
