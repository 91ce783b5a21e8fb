/*
 * Builds the block-rule screen: a title bar with one action that closes the activity, and a pager
 * with one BlockRuleFragment per SIM slot. The slot count from PhoneHalProvider decides how many
 * pages are built. Each page gets a key and a title made from its slot's device id.
 */
package com.zenralix.security.ui.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenralix.security.service.phone.hal.PhoneHalApi;
import com.zenralix.security.service.phone.hal.PhoneHalProvider;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.ui.widgets.ViewPagerEx;

public class BlockRuleFragmentActivity extends LBEActionBarActivity implements
      ActionListener {
   private StateIndicatorView actionBarItem;
   private TitleBarWidget actionBar = null;
   private Fragment[] pageFragments;
   private ViewPagerEx pager;
   private String[] simKeys;
   private String[] simTitles;

   @Override
   public final void onActionClick(ActionItem item) {
      finish();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      actionBar = getActionBarView();
      actionBar.setMessage(2131231780);
      actionBarItem = actionBar.newTab();
      // The activity is its own listener, so a click on the tab reaches onActionClick and finishes
      // it.
      actionBarItem.setActionListener(this);
      actionBarItem.setLabel(getString(17039370));
      actionBar.addTab(actionBarItem);
      actionBar.showBar();
      pager = new ViewPagerEx(this);

      PhoneHalApi phoneHal = PhoneHalProvider.getInstance();
      // Only a count of exactly 2 builds two pages. Any other count, including 0, 1 or more than
      // 2, falls to default and shows slot 0 alone.
      switch (phoneHal.getSlotCount()) {
         default: {
            pageFragments = new Fragment[1];
            pageFragments[0] = BlockRuleFragment.newInstance(0);
            simKeys = new String[1];
            simKeys[0] = "smi1";
            String id0Temp = phoneHal.getDeviceId(0);
            simTitles = new String[1];
            // A null device id uses a fixed string. Otherwise the title is the id, a space, then a
            // string, so an id of 123 gives "123 " followed by that string.
            simTitles[0] = (id0Temp == null ? getString(2131231909)
               : id0Temp + " " + getString(2131231341)
            );
            break;
         }
         case 2: {
            String id0Temp = phoneHal.getDeviceId(0);
            String id1Temp = phoneHal.getDeviceId(1);
            pageFragments = new Fragment[2];
            pageFragments[0] = BlockRuleFragment.newInstance(0);
            pageFragments[1] = BlockRuleFragment.newInstance(1);
            simKeys = new String[2];
            simKeys[0] = "sim1";
            simKeys[1] = "sim2";
            simTitles = new String[2];
            simTitles[0] = (id0Temp == null ? getString(2131231909)
               : id0Temp + " " + getString(2131231341)
            );
            simTitles[1] = (id1Temp == null ? getString(2131231910)
               : id1Temp + " " + getString(2131231341)
            );
            break;
         }
      }
      // Each branch builds the three arrays with equal lengths, one entry per page. They are
      // passed together before the first page is selected and the pager becomes the content view.
      pager.setItems(getSupportFragmentManager(),
                     pageFragments,
                     simKeys,
                     simTitles);
      pager.setCurrentItem(0);
      actionBar.setContentView(pager);
   }
}
