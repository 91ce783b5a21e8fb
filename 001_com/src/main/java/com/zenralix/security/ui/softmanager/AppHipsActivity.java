/*
 * Hosts the app permission list fragment and picks one of two titles by whether the remote service
 * is available.
 */
package com.zenralix.security.ui.softmanager;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.LBEHipsActionBarActivity;
import com.zenralix.security.ui.softmanager.internal.PinnedAppListFragment;

public class AppHipsActivity extends LBEHipsActionBarActivity
{

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ReportUtils.sendUserClick(91);
        setContentView(2130903081);
        // Looks up the fragment by its tag first, so after recreation the restored instance is
        // reused and no second copy is added.
        PinnedAppListFragment pinnedapplistfragment = (PinnedAppListFragment)getSupportFragmentManager().findFragmentByTag("AppPermission");
        if(pinnedapplistfragment == null)
        {
            PinnedAppListFragment pinnedapplistfragment1 = new PinnedAppListFragment();
            FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
            fragmenttransaction.add(2131558616, pinnedapplistfragment1, "AppPermission");
            fragmenttransaction.commit();
        }
        // A null remote service selects the alternate title; otherwise the main title is shown.
        if(ServiceLocator.getRemoteService() == null)
            setTitle(2131232413);
        else
            setTitle(2131232412);
    }
}
