/*
 * Switches the visible category when the user picks one. It stores the index, clears check marks
 * from the old list, refreshes the category, progress flag and header, and sets that category's
 * empty-screen message.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.ui.widgets.SortChangeListener;

final class CategorySelectListener
    implements SortChangeListener
{

    final SDApkHelperActivity activity;

    CategorySelectListener(SDApkHelperActivity sdapkhelperactivity)
    {
        activity = sdapkhelperactivity;
    }

    @Override
    public final void onItemSelected(int i)
    {
        activity.selectedCategory = i;
        activity.listContainer.getListView().clearChoices();
        SDApkHelperActivity.refreshCategoryList(activity);
        activity.adapter.updateProgressFlag();
        SDApkHelperActivity.updateHeaderText(activity);
        // An index beyond emptyMessages keeps the previous empty screen.
        if(i < activity.emptyMessages.length)
            activity.listContainer.setEmptyScreen(activity.emptyMessages[i]);
    }
}
