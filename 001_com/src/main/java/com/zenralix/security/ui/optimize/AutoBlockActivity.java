/*
 * Shows the app entries produced by AutostartAppLoader on two swipeable pages, one for user apps
 * and one for system apps. The pages are AbstractAutoBlockView instances held in the fragments
 * array. AutoBlockLoaderCallbacks fills them by array index, so index 0 must stay the user page
 * and index 1 the system page.
 */
package com.zenralix.security.ui.optimize;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEHipsActionBarActivity;
import com.zenralix.security.ui.optimize.fragments.AbstractAutoBlockView;
import com.zenralix.security.ui.widgets.ViewPagerEx;

public class AutoBlockActivity extends LBEHipsActionBarActivity {
    private ViewPagerEx viewPager;
    private String[] titles;
    AbstractAutoBlockView[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportUtils.sendUserClick(39);
        setTitle(2131232502);
        viewPager = new ViewPagerEx(this);
        setContentView(viewPager);
        titles = new String[]{getString(2131231337),
                getString(2131231336)};
        // Titles and views pair by position, so this order must match the titles array. The
        // callbacks fill index 0 with non-system apps and index 1 with system apps.
        fragments = new AbstractAutoBlockView[]{new UsrBlockFragment(this), new SysBlockFragment(this)};
        viewPager.setItems(fragments, titles);


        // initLoader reuses an existing loader with id 111 if there is one. Calling
        // onContentChanged on it forces a fresh load each time the activity is created.
        LoaderManager loaderManager = getSupportLoaderManager();
        (loaderManager.initLoader(111, null, loaderCallbacks)).onContentChanged();
    }

    /**
     * Field initializers run when the instance is constructed, before onCreate. So this field is
     * already set when onCreate passes it to initLoader, even though it is declared below.
     */
    private LoaderManager.LoaderCallbacks loaderCallbacks = new AutoBlockLoaderCallbacks(this);

    public static class SysBlockFragment extends AbstractAutoBlockView {
        public SysBlockFragment(Context context) {
            super(context);
        }

        @Override
        protected boolean isInitLocking() {
            return true;
        }

        @Override
        protected String getEmptyText() {
            return getContext().getString(2131232505);
        }
    }

    public static class UsrBlockFragment extends AbstractAutoBlockView {
        public UsrBlockFragment(Context context) {
            super(context);
        }

        @Override
        protected boolean isInitLocking() {
            return false;
        }

        @Override
        protected String getEmptyText() {
            return getContext().getString(2131232509);
        }
    }
}
