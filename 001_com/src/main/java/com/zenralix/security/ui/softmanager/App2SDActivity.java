/*
 * Two-page screen that splits the user's installed apps by where they are stored. onCreate builds
 * a pager holding one view per page and starts loader 0, which yields AppPackageFile objects.
 * onLoadFinished sorts those into two lists and hands one to each view. While the activity is
 * resumed, a media mount/unmount receiver is registered, and every resume restarts the loader.
 */
package com.zenralix.security.ui.softmanager;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEHipsActionBarActivity;
import com.zenralix.security.ui.softmanager.internal.AbsApp2SDView;
import com.zenralix.security.ui.softmanager.internal.App2SDViewInRom;
import com.zenralix.security.ui.softmanager.internal.App2SDViewInSD;
import com.zenralix.security.ui.softmanager.internal.LoaderAppInstalled;
import com.zenralix.security.ui.widgets.ViewPagerEx;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class App2SDActivity extends LBEHipsActionBarActivity
    implements LoaderManager.LoaderCallbacks
{

    public App2SDActivity()
    {
        super();
        // Built once per activity; it is registered only between onResume and onPause.
        mediaReceiver = new BackupManager(this);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ReportUtils.sendUserClick(51);
        setTitle(2131232419);
        pager = new ViewPagerEx(this);
        setContentView(pager);
        String as[] = new String[2];
        as[0] = getString(2131232422);
        as[1] = getString(2131232423);
        titles = as;
        // Page order matters: index 0 receives apps not on external storage and index 1 those on
        // it, in line with titles[0] and titles[1].
        views = (new AbsApp2SDView[] {
            new App2SDViewInRom(this), new App2SDViewInSD(this)
        });
        pager.setItems(views, titles);
        // Loader id 0 is the id onResume later fetches with getLoader, so this call must run
        // first.
        getSupportLoaderManager().initLoader(0, null, this);
    }

	@Override
	public Loader onCreateLoader(int i, Bundle bundle)
	{
		return new LoaderAppInstalled(this);
	}

    @Override
    public void onLoadFinished(Loader loader, Object obj)
    {
        // Two fresh lists are filled on every load, so nothing from an earlier result is kept.
        List list = (List)obj;
        List list1 = new ArrayList();
        List list2 = new ArrayList();
        Iterator iterator = list.iterator();
        do
        {
            // The loop exits only here, once the iterator is exhausted, publishing both lists; an
            // empty result gives both views empty lists.
            if(!iterator.hasNext())
            {
                views[0].setData(list1);
                views[1].setData(list2);
                return;
            }
            AppPackageFile apppackagefile = (AppPackageFile)iterator.next();
            // Apps whose source is unavailable or whose install location is -1 appear on neither
            // page.
            if(!apppackagefile.isSourceAvailable() || apppackagefile.getInstallLocation() == -1)
            {
                continue;
            }
            int i = apppackagefile.getPackageInfo2().applicationInfo.flags;
            // skip system applications
            if((i & 1) != 0)
            {
                continue;
            }
            // applications installed on external storage
            if((i & 0x40000) != 0)
            {
                list2.add(apppackagefile);
            } else
            {
                list1.add(apppackagefile);
            }
        } while(true);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // On reset both views get null rather than an empty list.
        views[0].setData(null);
        views[1].setData(null);
    }

    @Override
    public void onPause()
    {
        // Unregistered before super.onPause so that each registration in onResume is paired with
        // one removal.
        unregisterReceiver(mediaReceiver);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentfilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentfilter.addDataScheme("file");
        registerReceiver(mediaReceiver, intentfilter);
        // Restarts loading each time the screen returns, so both pages are rebuilt from fresh
        // data.
        getSupportLoaderManager().getLoader(0).startLoading();
    }

    private ViewPagerEx pager;
    private String titles[];
    private AbsApp2SDView views[];
    private BroadcastReceiver mediaReceiver;
}
