package com.zenralix.security.ui.notificationmanager;

import android.app.Activity;

import com.zenralix.security.utility.PackageDeleteObserver;

final class PackageRemovalObserver extends PackageDeleteObserver
{
    final NotificationFragment fragment;
    private final Runnable onDone;
    
    PackageRemovalObserver(NotificationFragment notificationfragment, Runnable runnable)
    {
        super();
        fragment = notificationfragment;
        onDone = runnable;
    }
    
    /**
     * onDone is posted to the UI thread whether or not the delete succeeded,
     * provided the fragment is still attached to an activity.
     */
    public final void packageDeleted(boolean flag)
    {
        super.packageDeleted(flag);
        Activity activity = fragment.getActivity();
        if (activity != null)
        {
            activity.runOnUiThread(onDone);
        }
    }
}
