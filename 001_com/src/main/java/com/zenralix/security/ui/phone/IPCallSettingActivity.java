/*
 * Hosts one embedded IPCallSettingForSimCardActivity per SIM slot and pages between them in a
 * ViewPager. onCreate gets the slot count from the phone HAL and builds one intent for each slot,
 * carrying "extra_sim_id". It starts each child through the LocalActivityManager under its index
 * string and builds a tab title from the slot's device id. The title and intent arrays are filled
 * before the pager adapter is created and set. onDestroy removes every embedded activity.
 */
package com.zenralix.security.ui.phone;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.phone.hal.PhoneHalApi;
import com.zenralix.security.service.phone.hal.PhoneHalProvider;
import com.zenralix.security.ui.LBEActivityGroup;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.ui.widgets.ViewPagerEx;

public class IPCallSettingActivity extends LBEActivityGroup implements ViewPager.OnPageChangeListener
{
    private ViewPagerEx viewPager;
    private IPCallPagerAdapter pagerAdapter;

    private TitleBarWidget actionBar;
    /**
     * Owns the per-slot child activities, which are keyed by the strings "0", "1" and so on.
     */
    LocalActivityManager localActivityManager;
    int simCount;
    String[] tabTitles;
    Intent[] tabIntents;

    @Override
    public void onBackPressed()
    {
        // Back closes the whole group, with all of its pages, rather than stepping between them.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ReportUtils.sendUserClick(64);

        actionBar = getActionBarView();

        localActivityManager = getLocalActivityManager();

        actionBar.setTitle(getString(R.string.IPCall_setting_title));

        PhoneHalApi phoneHal = PhoneHalProvider.getInstance();
        // The slot count sizes both arrays; a count of 0 leaves them empty and starts no child
        // activities.
        simCount = phoneHal.getSlotCount();

        tabIntents = new Intent[simCount];
        tabTitles = new String[simCount];

        for (int i = 0; i < simCount; i++)
        {
            tabIntents[i] = new Intent(this, IPCallSettingForSimCardActivity.class).putExtra(
                    "extra_sim_id", i);
            // Using the slot index as the id means that a second startActivity call with the same
            // id reaches the child already running under that id.
            localActivityManager.startActivity(Integer.toString(i), tabIntents[i]);
            try
            {
                // Any exception while reading the device id falls back to the slot index. For
                // example, a failure on slot 1 gives the title "1" followed by a space and the
                // setting string.
                tabTitles[i] = phoneHal.getDeviceId(i);
            }
            catch (Exception e)
            {
                tabTitles[i] = Integer.toString(i);
            }
            tabTitles[i] += " " + getString(R.string.setting);
        }

        viewPager = new ViewPagerEx(this);
        pagerAdapter = new IPCallPagerAdapter(this, (byte) 0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        setContentView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The pager always opens on slot 0's page.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // This guard skips cleanup when the manager was never assigned.
        if (localActivityManager != null)
        {
            localActivityManager.removeAllActivities();
        }
    }

    /**
     * The pager callbacks are registered in onCreate, but all three have empty bodies, so a page
     * change triggers nothing here.
     */
    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int arg0)
    {

    }
}
