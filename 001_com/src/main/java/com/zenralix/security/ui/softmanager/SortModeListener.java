/*
 * Applies a new sort choice. It stores the choice in sortMode, sorts every category group in place
 * with the matching comparator, clears checks, and refreshes the category list, progress flag and
 * header.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.ui.widgets.SortChangeListener;
import com.zenralix.security.utility.FileComparator;
import com.zenralix.security.utility.ModifiedTimeComparator;
import com.zenralix.security.utility.NameComparator;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class SortModeListener
    implements SortChangeListener
{

    final SDApkHelperActivity activity;

    SortModeListener(SDApkHelperActivity sdapkhelperactivity)
    {
        activity = sdapkhelperactivity;
    }

    @Override
    public final void onItemSelected(int i)
    {
        Comparator comparator;
        activity.sortMode = i;
        // Mode 1 sorts with FileComparator, 2 with ModifiedTimeComparator, and any other value
        // with NameComparator. For example, choosing 1 also makes updateProgressFlag show the size
        // bars.
        switch(activity.sortMode)
        {
        case 1:
            comparator = new FileComparator();
            break;

        case 2:
            comparator = new ModifiedTimeComparator();
            break;

        default:
            comparator = new NameComparator();
            break;
        }
        for(Iterator iterator = activity.groups.iterator(); iterator.hasNext();)
            Collections.sort((List)iterator.next(), comparator);

        // Checks are cleared after sorting because the old positions now refer to different files.
        activity.listContainer.getListView().clearChoices();
        SDApkHelperActivity.refreshCategoryList(activity);
        activity.adapter.updateProgressFlag();
        SDApkHelperActivity.updateHeaderText(activity);
    }
}
