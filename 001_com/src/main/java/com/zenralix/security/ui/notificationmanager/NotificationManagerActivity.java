/*
 * Sets up the notification manager screen as a ViewPagerEx holding three fragment tabs, and opens
 * the first tab.
 */
package com.zenralix.security.ui.notificationmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ViewPagerEx;

public class NotificationManagerActivity extends LBEActionBarActivity {
    /**
     * The tags pair by index with the fragments and titles passed to setItems.
     */
    String[] tabTags = new String[] {"Notification_0", "Notification_1", "Notification_2"};

    private ViewPagerEx pager;

    private ExpandableNotificationFragment advanceFragment;
    private NotificationListFragment listFragment;
    private NotificationFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        ReportUtils.sendUserClick(96);

        setTitle(R.string.NotificationActivity_Title);

        pager = new ViewPagerEx(this);
        setContentView(pager);

        // After the activity is recreated the FragmentManager may already hold a tab's fragment
        // under its tag; a found fragment is reused, and a new one is made only when the lookup
        // returns null.
        advanceFragment = (ExpandableNotificationFragment) getSupportFragmentManager().findFragmentByTag(tabTags[0]);
        if (advanceFragment == null) {
            advanceFragment = new ExpandableNotificationFragment();
        }

        listFragment = (NotificationListFragment) getSupportFragmentManager().findFragmentByTag(tabTags[1]);
        if (listFragment == null) {
            listFragment = new NotificationListFragment();
        }

        settingsFragment = (NotificationFragment) getSupportFragmentManager().findFragmentByTag(tabTags[2]);
        if (settingsFragment == null) {
            settingsFragment = new NotificationFragment();
        }


        // Fragments, tags and titles are parallel arrays, so index 0 is the
        // ExpandableNotificationFragment tab with the Tab1 title.
        pager.setItems(getSupportFragmentManager(), new Fragment[] {advanceFragment, listFragment, settingsFragment}, tabTags, new String[] {
                getString(R.string.NotificationManager_Tab1),
                getString(R.string.NotificationManager_Tab2),
                getString(R.string.NotificationManager_Tab3)
        });
        pager.setCurrentItem(0);

    }

}
