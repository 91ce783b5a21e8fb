/*
 * Supplies rows to the activity's list view from the apk files in the currently selected category.
 * It reads activity.groups, selectedCategory, sortMode and the list view's checked positions
 * directly and keeps no copy of its own. Each row shows an icon, a label and a version, plus a
 * bottom-left line chosen by sortMode and a bottom-right install-status label. A size bar is
 * scaled against maxSize, which notifyDataSetChanged recomputes before the framework refresh.
 * getCheckedItems maps checked positions back to AppPackageFile objects so actions such as
 * deletion can use them.
 */
package com.zenralix.security.ui.softmanager;

import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ApkListAdapter extends BaseAdapter
{

    final SDApkHelperActivity activity;
    /**
     * Largest file length seen in the selected category. It serves as the progress bar maximum, so
     * each bar shows that file's size relative to the biggest apk. It is only ever raised, in
     * notifyDataSetChanged.
     */
    private long maxSize;
    /**
     * Set by updateProgressFlag and applied to every row in getView.
     */
    private boolean showProgressBar;

    public ApkListAdapter(SDApkHelperActivity sdapkhelperactivity)
    {
        showProgressBar = false;
        activity = sdapkhelperactivity;
    }

    /**
     * The position indexes the selected category's group, so it is valid only while that group
     * stays unchanged.
     */
    private AppPackageFile getItemAt(int i)
    {
        return (AppPackageFile)activity.groups.get(activity.selectedCategory).get(i);
    }

    /**
     * Shows the size bar only when sortMode is 1, the mode that sorts with FileComparator and
     * displays formatted sizes. Call this after sortMode or the category changes, because it also
     * triggers a full redraw.
     */
    public final void updateProgressFlag()
    {
        boolean flag;
        if(activity.sortMode == 1)
            flag = true;
        else
            flag = false;
        showProgressBar = flag;
        notifyDataSetChanged();
    }

    public final List getCheckedItems()
    {
        ArrayList arraylist = new ArrayList();
        // Checked positions come from the list view, not from the adapter. Positions at or beyond
        // the current group size are skipped, so a check left over from a longer list cannot index
        // past the end. The result is empty when nothing is checked or the view keeps no choice
        // state.
        SparseBooleanArray sparsebooleanarray = activity.listContainer.getListView().getCheckedItemPositions();
        if(sparsebooleanarray != null)
        {
            int i = activity.groups.get(activity.selectedCategory).size();
            for(int j = 0; j < sparsebooleanarray.size(); j++)
            {
                if(sparsebooleanarray.valueAt(j) && sparsebooleanarray.keyAt(j) < i)
                    arraylist.add((AppPackageFile)activity.groups.get(activity.selectedCategory).get(sparsebooleanarray.keyAt(j)));
            }
        }
        return arraylist;
    }

    @Override
    public final int getCount()
    {
        return activity.groups.get(activity.selectedCategory).size();
    }

    @Override
    public final Object getItem(int i)
    {
        return getItemAt(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // Ids are plain positions, so they change whenever the group is re-sorted or the category
        // switches.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        ListItemEx listitemex;
        AppPackageFile apppackagefile;
        // A row is built once through ListItemBuilder and then recycled. Every field below is
        // reset on each call, so a reused row never shows values from its previous item.
        if(view == null)
            view1 = (new ListItemBuilder(activity)).setCheckedIcon(0x7f020088).showIcon().showProgress().setClickable(false).build();
        else
            view1 = view;
        listitemex = (ListItemEx)view1;
        listitemex.setTag(Integer.valueOf(i));
        apppackagefile = getItemAt(i);
        listitemex.setIconImageDrawable(apppackagefile.getIcon());
        listitemex.setShowProgressBar(showProgressBar);
        // Length and maxSize are cast to int for the bar. For example, a 3 MB file with a 12 MB
        // maximum fills a quarter of the bar.
        listitemex.setProgress((int)apppackagefile.length(), (int)maxSize);
        listitemex.getTopLeftTextView().setText(apppackagefile.getLabel());
        listitemex.getTopRightTextView().setText(apppackagefile.getPackageInfo2().versionName);
        // The bottom-left text follows the sort mode: 2 shows the last-modified date, 1 shows the
        // formatted size, and 0 shows a storage label. Any other value sets nothing here.
        if(activity.sortMode == 2)
            listitemex.getBottomLeftTextView().setText(DateUtils.formatDateTime(activity.getBaseContext(), apppackagefile.lastModified(), 20));
        else
        if(activity.sortMode == 1)
            listitemex.getBottomLeftTextView().setText(Formatter.formatFileSize(activity, apppackagefile.length()));
        else
        if(activity.sortMode == 0)
        {
            // With more than one storage path, a file under the first path gets one of two labels
            // depending on hasExternalStorage, and any other file gets a third. With a single
            // path, the no-external-storage label is used.
            if(activity.storagePaths.size() > 1)
            {
                if(apppackagefile.getAbsolutePath().startsWith((String)activity.storagePaths.get(0)))
                {
                    if(activity.hasExternalStorage)
                        listitemex.getBottomLeftTextView().setText(0x7f0806c8);
                    else
                        listitemex.getBottomLeftTextView().setText(0x7f0806c9);
                } else
                {
                    listitemex.getBottomLeftTextView().setText(0x7f0806ca);
                }
            } else
            {
                listitemex.getBottomLeftTextView().setText(0x7f0806c9);
            }
        }
        // The color is reset first because only the positive-delta case below overrides it, and a
        // recycled row would otherwise keep that color.
        listitemex.getBottomRightTextView().setTextColor(activity.getResources().getColor(0x7f0b006a));
        // Status 0 picks a label by getVersionDelta: zero, positive (with its own text color) or
        // negative. Status -4 picks one of two labels by isStatusValid. Every other status shares
        // a single label.
        int status = apppackagefile.getInstallStatus();
        if(status == 0)
        {
            if(apppackagefile.getVersionDelta() == 0)
                listitemex.getBottomRightTextView().setText(0x7f0806d5);
            else
            if(apppackagefile.getVersionDelta() > 0)
            {
                listitemex.getBottomRightTextView().setTextColor(0xff1eaf13);
                listitemex.getBottomRightTextView().setText(0x7f0806db);
            } else
            {
                listitemex.getBottomRightTextView().setText(0x7f0806da);
            }
        } else
        if(status == -4)
        {
            if(apppackagefile.isStatusValid())
                listitemex.getBottomRightTextView().setText(0x7f0806dd);
            else
                listitemex.getBottomRightTextView().setText(0x7f0806d7);
        } else
        {
            listitemex.getBottomRightTextView().setText(0x7f0806dc);
        }
        // The check state is mirrored from the list view so the custom row shows the selection the
        // list tracks.
        listitemex.setChecked(activity.listContainer.getListView().isItemChecked(i));
        return listitemex;
    }

    @Override
    public final void notifyDataSetChanged()
    {
        AppPackageFile apppackagefile;
        // Scans the whole selected group before the base refresh so getView draws bars against a
        // current maximum. The loop's update clause folds each file's length into maxSize.
        for(Iterator iterator = activity.groups.get(activity.selectedCategory).iterator(); iterator.hasNext(); maxSize = Math.max(maxSize, apppackagefile.length()))
            apppackagefile = (AppPackageFile)iterator.next();

        super.notifyDataSetChanged();
    }
}
