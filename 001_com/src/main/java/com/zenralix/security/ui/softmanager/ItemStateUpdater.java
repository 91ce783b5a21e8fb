package com.zenralix.security.ui.softmanager;

import com.zenralix.security.utility.AppGroup;

import java.util.Iterator;
import java.util.List;

/**
 * Runs off the UI thread and applies one rule value to every matching item in every adapter group.
 * It asks for a single refresh only at the end.
 */
final class ItemStateUpdater implements Runnable
{
    private final int mode;
    final OptionSelectListener owner;

    ItemStateUpdater(OptionSelectListener optionselectlistener, int i)
    {
        owner = optionselectlistener;
        mode = i;
    }

    @Override
    public final void run()
    {
        int i;
        // Map the chosen option to the rule value applied to the items
        if (mode == 1)
            i = 2;
        else
        if (mode == 2)
            i = 1;
        else
            i = 3;
        Iterator iterator = owner.owner.activity.adapter.groups.iterator();
        while (iterator.hasNext())
        {
            for (AppConfigItem appconfigitem : (List<AppConfigItem>)((AppGroup)iterator.next()).second)
            {
                // Non-permission items only take the option when it is not 2 and their type is known
                if (appconfigitem.type != 0 && (i == 2 || appconfigitem.type != 1 && appconfigitem.type != 2 && appconfigitem.type != 3))
                    continue;
                owner.owner.activity.applyRuleChange(appconfigitem, i);
            }
        }
        // The refresh and dialog dismissal touch views, so they are posted to the UI thread once
        // every item has changed.
        owner.owner.activity.runOnUiThread(new AdapterRefreshRunnable(this));
    }
}
