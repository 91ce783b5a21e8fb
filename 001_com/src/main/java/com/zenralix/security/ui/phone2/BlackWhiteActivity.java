/*
 * Screen hosting three swipeable pages: a black list, a white list and a keyword list. Each page
 * is a fragment, and the fragments, keys and titles are handed together to a ViewPagerEx, which
 * becomes the content under the action bar. An intent extra can choose the page shown first.
 */
package com.zenralix.security.ui.phone2;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.ViewPagerEx;

public class BlackWhiteActivity extends LBEActionBarActivity {

    private StateIndicatorView actionBar;
    private BlackWhiteListFragment blackListFragment;
    private BlackWhiteListFragment whiteListFragment;
    private KeywordListFragment keywordFragment;
    private ViewPagerEx pager;

    private Fragment[] fragments;
    private String[] pageKeys;
    private String[] pageTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An action tab is added with state 3 and an empty label.
        actionBarView.setTitle(getString(2131231750));
        actionBar = actionBarView.newTab();
        actionBar.setState(3);
        actionBar.setLabel("");
        actionBarView.addAction(actionBar);

        blackListFragment = BlackWhiteListFragment.newInstance(true);
        whiteListFragment = BlackWhiteListFragment.newInstance(false);
        keywordFragment = KeywordListFragment.newInstance();

        // These three arrays are parallel: index 0 is black, 1 is white and 2 is keyword, and they
        // must keep the same order.
        fragments = new Fragment[] { blackListFragment, whiteListFragment, keywordFragment };
        pageKeys = new String[] { "black", "white", "keyword" };
        pageTitles = new String[] { getString(2131231697), getString(2131231698), getString(2131231771) };

        pager = new ViewPagerEx(this);
        pager.setItems(getSupportFragmentManager(), fragments, pageKeys, pageTitles);

        // The extra is a page index into those arrays; when it is missing, the black list is
        // opened.
        int toPage = getIntent().getIntExtra("com.zenralix.security.extra_list_page", 0);
        pager.setCurrentItem(toPage);

        actionBarView.setContentView(pager);
    }
}
