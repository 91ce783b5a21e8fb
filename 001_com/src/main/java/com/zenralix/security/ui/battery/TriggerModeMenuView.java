/*
 * Builds the editor's first page as a full-size scrolling list of three condition types, each with
 * a title and a summary string. Clicks go to TriggerModeMenuListener, which switches on the
 * indices 0 to 2 given to append.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.widget.FrameLayout;

import com.zenralix.security.ui.widgets.EntryScrollView;

final class TriggerModeMenuView extends FrameLayout
{
    final BatteryTriggerModeEditorActivity activity;

    public TriggerModeMenuView(BatteryTriggerModeEditorActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        EntryScrollView entries = new EntryScrollView(context);
        this.addView(entries, new FrameLayout.LayoutParams(-1, -1));
        entries.setOnItemClickObserver(new TriggerModeMenuListener(this));
        entries.append(0, activity.getString(2131231020), activity.getString(2131231021));
        entries.append(1, activity.getString(2131231022), activity.getString(2131231023));
        entries.append(2, activity.getString(2131231024), activity.getString(2131231025));
    }
}
