/*
 * Hosts the network screens in a pager. onCreate reports a user click, adds one settings action to
 * the title bar, attaches a NetworkPagerAdapter to a ViewPagerEx and makes the pager the whole
 * content view. Page changes go to NetworkPageChangeListener, and the fragment fields and
 * pageIndex are package-visible.
 */
package com.zenralix.security.ui.network;

import android.os.Bundle;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.ui.widgets.ViewPagerEx;

public class NetworkMainActivity extends LBEActionBarActivity
{

	public NetworkMainActivity()
	{
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		ReportUtils.sendUserClick(72);
		actionBar = getActionBarView();
		actionBarTab = actionBar.newAction();
		actionBarTab.setIcon(2130837812);
		actionBarTab.setActionListener(new SettingsActionListener(this));
		actionBar.addAction(actionBarTab);
		actionBar.setTitle(2131231559);
		pagerAdapter = new NetworkPagerAdapter(this, getSupportFragmentManager());
		viewPager = new ViewPagerEx(this);
		viewPager.setAdapter(pagerAdapter);
		// Without the extra, the pager opens at index 1, matching the field's default.
		pageIndex = getIntent().getIntExtra("com.zenralix.security.extra_viewpager_index", 1);
		viewPager.setCurrentItem(pageIndex);
		viewPager.setOnPageChangeListener(new NetworkPageChangeListener(this));
		setContentView(viewPager);
	}

	private ViewPagerEx viewPager;
	private TitleBarWidget actionBar;
	private ActionItem actionBarTab;
	NetworkPagerAdapter pagerAdapter;
	NetworkAccessFragment networkAccessFragment;
	TrafficStatsFragment2 trafficStatsFragment;
	NetworkTrafficFragment networkTrafficFragment;
	int pageIndex = 1;
}
