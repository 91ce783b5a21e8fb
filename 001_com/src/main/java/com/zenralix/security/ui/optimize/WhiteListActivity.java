/*
 * Shows a whitelist page and an add-to-whitelist page as two fragments in one container, swapping
 * their visibility instead of replacing them. onCreate makes sure both fragments exist and opens
 * the list page. The action bar tab and onBackPressed move between the pages, and switchFragment
 * keeps the title and the bar in step with the visible page.
 */
package com.zenralix.security.ui.optimize;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.optimize.fragments.AppListFragment;
import com.zenralix.security.ui.optimize.fragments.OptimizeListFragment;
import com.zenralix.security.ui.widgets.StateIndicatorView;

public class WhiteListActivity extends LBEActionBarActivity {

    private OptimizeListFragment whiteListAddFragment;
    private AppListFragment whiteListFragment;
    private StateIndicatorView selectionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportUtils.sendUserClick(38);
        setContentView(2130903081);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // Fragments are looked up by tag first so that instances restored by the fragment manager
        // after recreation are reused. New ones are added only when absent, which avoids
        // duplicates in the container.
        this.whiteListFragment = (AppListFragment) this.getSupportFragmentManager().findFragmentByTag("whitelist");
        this.whiteListAddFragment = (OptimizeListFragment) this.getSupportFragmentManager().findFragmentByTag("whitelist_add");
        if (this.whiteListFragment == null) {
            this.whiteListFragment = new AppListFragment();
            fragmentTransaction.add(2131558616, this.whiteListFragment, "whitelist");
        }

        if (this.whiteListAddFragment == null) {
            this.whiteListAddFragment = new OptimizeListFragment();
            fragmentTransaction.add(2131558616, this.whiteListAddFragment, "whitelist_add");
            // A newly added add page starts hidden.
            fragmentTransaction.hide(this.whiteListAddFragment);
        }

        fragmentTransaction.commit();
        this.selectionBar = this.actionBarView.newTab();
        this.selectionBar.setLabel(2131231775);
        // Clicks on this tab are handled by WhiteListChangeListener.
        this.selectionBar.setActionListener(new WhiteListChangeListener(this));
        this.actionBarView.addTab(this.selectionBar);
        this.switchFragment(0);
    }

    /**
     * Index 0 shows the whitelist, reloads it and shows the bar. Any other index shows the add
     * page and hides the bar with an animation.
     */
    final void switchFragment(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (index == 0) {
            fragmentTransaction.hide(whiteListAddFragment);
            fragmentTransaction.show(whiteListFragment);
            fragmentTransaction.setCustomAnimations(2130968585, 2130968586);
            actionBarView.setTitle(2131232545);
            fragmentTransaction.commit();
            // Reloads after the commit, so the list is refreshed each time its page is shown.
            whiteListFragment.reload();
            actionBarView.showBar();
        } else {
            fragmentTransaction.show(whiteListAddFragment);
            fragmentTransaction.hide(whiteListFragment);
            fragmentTransaction.setCustomAnimations(2130968585, 2130968586);
            actionBarView.setTitle(2131232550);
            fragmentTransaction.commit();
            actionBarView.hideBarAnimated();
        }
    }

    /**
     * Static helper that opens the add page, equivalent to switchFragment(1).
     */
    static void showAddPage(WhiteListActivity activity) {
        activity.switchFragment(1);
    }

    @Override
    public void onBackPressed() {
        // Pressing back on the add page returns to the list instead of leaving the activity.
        if (whiteListAddFragment.isVisible()) {
            switchFragment(0);
        } else {
            super.onBackPressed();
        }
    }
}
