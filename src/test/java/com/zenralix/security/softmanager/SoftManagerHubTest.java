package com.zenralix.security.softmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.softmanager.AppUninstallActivity;
import com.zenralix.security.ui.softmanager.SoftManagerMainActivity;
import com.zenralix.security.ui.widgets.EntryScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoftManagerHubTest {
    // Job: the hub lists its four entries; the first opens the uninstall screen.
    @Test
    public void hubShowsEntriesAndOpensUninstall() {
        SoftManagerMainActivity activity = Robolectric.buildActivity(SoftManagerMainActivity.class).setup().get();
        EntryScrollView entries = (EntryScrollView) activity.findViewById(R.id.softmanager_entries);
        assertEquals(4, entries.size());
        View row = entries.getTopLineTextView(0);
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppUninstallActivity.class.getName(), next.getComponent().getClassName());
    }
}
