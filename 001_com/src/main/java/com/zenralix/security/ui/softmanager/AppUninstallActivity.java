/*
 * Screen with two views stacked: a pager of two fragments and a frame holding a single
 * App2SDFragment. showPage makes one of them visible, animates both and sets a matching title,
 * recording the visible one in currentView. Back on the frame returns to the pager, while Back on
 * the pager leaves normally. Every fragment is looked up by tag before one is created, so
 * recreated instances are reused.
 */
package com.zenralix.security.ui.softmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEHipsActionBarActivity;
import com.zenralix.security.ui.softmanager.internal.App2SDFragment;
import com.zenralix.security.ui.softmanager.internal.AppListFragment;
import com.zenralix.security.ui.widgets.ViewPagerEx;

public class AppUninstallActivity extends LBEHipsActionBarActivity
{
	
	 private ViewPagerEx pager;

	  private FrameLayout fragmentContainer;

	  /**
	   * Whichever of pager or frame showPage last made visible; onBackPressed compares it with
	   * pager.
	   */
	  private View currentView;

    private String titles[];
    private Fragment fragments[];
    private App2SDFragment permissionFragment;	

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ReportUtils.sendUserClick(48);
        setContentView(2130903157);
        FragmentManager fragmentmanager = getSupportFragmentManager();
        fragmentContainer = (FrameLayout)findViewById(2131558874);
        String s = getString(2131232402);
        // The frame's fragment uses a string resource as its tag and is added only when no
        // fragment with that tag exists.
        permissionFragment = (App2SDFragment)fragmentmanager.findFragmentByTag(s);
        if(permissionFragment == null)
        {
            permissionFragment = new App2SDFragment();
            FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
            fragmenttransaction.add(fragmentContainer.getId(), permissionFragment, s);
            fragmenttransaction.commit();
        }
        String as[] = new String[2];
        as[0] = getString(2131232391);
        as[1] = getString(2131232400);
        titles = as;
        fragments = new Fragment[2];
        // Each page fragment is first looked up with its title as tag; missing ones are created
        // fresh, page 0 as AppListFragment and page 1 as UninstallConfirmDialogFragment.
        for(int i = 0; i < fragments.length; i++)
            fragments[i] = fragmentmanager.findFragmentByTag(titles[i]);

        if(fragments[0] == null)
            fragments[0] = new AppListFragment();
        if(fragments[1] == null)
            fragments[1] = new UninstallConfirmDialogFragment();
        pager = new ViewPagerEx(this);
        ((ViewGroup)findViewById(2131558873)).addView(pager, new ViewGroup.LayoutParams(-1, -1));
        pager.setItems(getSupportFragmentManager(), fragments, titles, titles);
        actionBarView.setTitle(2131232391);
        // showPage(0) runs before the intent's page index is applied, so the pager is visible and
        // currentView is set; the extra only chooses the page, defaulting to 0.
        showPage(0);
        pager.setCurrentItem(getIntent().getIntExtra("com.zenralix.security.extra_viewpager_index", 0));
    }

	  /**
	   * 0 makes the pager visible and the frame invisible; any other value does the reverse. The
	   * same two animations are applied with roles swapped, and the title follows the visible
	   * view.
	   */
	  public final void showPage(int i)
	  {
	    if (i == 0)
	    {
	      fragmentContainer.setVisibility(4);
	      pager.setVisibility(0);
	      currentView = pager;
	      actionBarView.setTitle(2131232391);
	      fragmentContainer.startAnimation(AnimationUtils.loadAnimation(this, 2130968586));
	      pager.startAnimation(AnimationUtils.loadAnimation(this, 2130968585));
	      return;
	    }
	    pager.setVisibility(4);
	    fragmentContainer.setVisibility(0);
	    currentView = fragmentContainer;
	    actionBarView.setTitle(2131232392);
	    fragmentContainer.startAnimation(AnimationUtils.loadAnimation(this, 2130968585));
	    pager.startAnimation(AnimationUtils.loadAnimation(this, 2130968586));
	  }

	  @Override
	  public void onBackPressed()
	  {
	    // Back from the frame returns to the pager instead of closing; only when the pager is
	    // showing does the activity handle Back normally.
	    if (currentView == pager)
	    {
	      super.onBackPressed();
	      return;
	    }
	    showPage(0);
	  }
}
