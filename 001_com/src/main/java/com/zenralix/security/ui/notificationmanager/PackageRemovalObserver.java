package com.zenralix.security.ui.notificationmanager;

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
     * onDone is posted to the UI thread whether or not the delete succeeded.
     */
    public final void packageDeleted(boolean flag)
    {
        super.packageDeleted(flag);
        fragment.getActivity().runOnUiThread(onDone);
    }
}
