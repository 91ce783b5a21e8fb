/*
 * Click handler that moves the activity's view pager to its second page, index 1.
 */
package com.zenralix.security.ui.battery;

import android.view.View;

final class TabSwitchClickListener implements View.OnClickListener
{
    final ConsumerAdapter fragment;

    TabSwitchClickListener(final ConsumerAdapter fragment)
    {
        this.fragment = fragment;
    }

    @Override public final void onClick(final View v)
    {
        fragment.parent.activity.viewPager.setCurrentItem(1);
    }
}
