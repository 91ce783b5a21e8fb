/*
 * Adapter that reads the fragment's appList directly and uses each position as the row ID. Each
 * row shows the icon, a size bar scaled to the fragment's maxPkgSize, the label, the formatted
 * size, the version name and a status line. A single MoveClickListener handles every row's
 * compound button and finds the app through the position tag.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageOps;

public final class App2SDListAdapter extends BaseAdapter {
    final App2SDFragment fragment;
    View.OnClickListener     clickListener;

    public App2SDListAdapter(App2SDFragment fragment) {
        super();
        this.clickListener = new MoveClickListener(this);
        this.fragment = fragment;
    }

    /**
     * Returns null only when appList is null. Otherwise position must be in range, or get throws.
     */
    public final AppPackageFile getAppInfo(int position) {
        if(this.fragment.appList == null) {
            return null;
        } else {
            return ((AppPackageFile)this.fragment.appList.get(position));
        }
    }

    public final int getCount() {
        if(this.fragment.appList == null) {
            return 0;
        } else {
            return this.fragment.appList.size();
        }
    }

    public final Object getItem(int position) {
        return this.getAppInfo(position);
    }

    public final long getItemId(int position) {
        return ((long)position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = new ListItemBuilder(this.fragment.getActivity()).setText(2131231354).showIcon().showProgress().build();
        }

        ListItemEx item = (ListItemEx)convertView;
        ((View)item).setTag(Integer.valueOf(position));
        AppPackageFile app = this.getAppInfo(position);
        item.setIconImageDrawable(app.getIcon());
        // Both sizes are cast to int for the progress bar. The fill is length relative to the
        // largest package.
        item.setProgress(((int)app.length()), ((int)this.fragment.maxPkgSize));
        item.getTopLeftTextView().setText(app.getLabel());
        item.getBottomLeftTextView().setText(Formatter.formatFileSize(this.fragment.getActivity(), app.length()));
        item.getTopRightTextView().setText(app.getPackageInfo2().versionName);
        String status = null;
        // Status is shown only when isSameVersion holds. Otherwise null clears any text left in a
        // recycled view. For a non-root user, enabled setting 2 (COMPONENT_ENABLED_STATE_DISABLED)
        // picks the first string, and every other case picks the second.
        if(PackageOps.isSameVersion(this.fragment.getActivity(), app)) {
            if(!this.fragment.rootUser && this.fragment.getActivity().getPackageManager().getApplicationEnabledSetting(app.getPackageName()) == 2) {
                status = this.fragment.getActivity().getString(2131232470);
            } else {
                status = this.fragment.getActivity().getString(2131232469);
            }
        }

        item.getBottomRightTextView().setText(((CharSequence)status));
        item.setOnCompundButtonClickListener(this.clickListener);
        return ((View)item);
    }
}
