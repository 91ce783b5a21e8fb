/*
 * Builds and shows a dialog with a fixed message and a title formatted from the app label that
 * AppConfigActivity holds. The positive button gets a null listener, and only the title string
 * differs from ShowAlertRunnable.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.ui.widgets.DialogBuilder;

final class ShowConfirmRunnable
    implements Runnable
{

    final AppConfigActivity activity;

    ShowConfirmRunnable(AppConfigActivity appconfigactivity)
    {
        activity = appconfigactivity;
    }

    @Override
    public final void run()
    {
        DialogBuilder dialogbuilder = (new DialogBuilder(activity)).setMessage(2131232502);
        AppConfigActivity appconfigactivity = activity;
        Object aobj[] = new Object[1];
        aobj[0] = activity.appInfo.getLabel();
        dialogbuilder.setTitle(appconfigactivity.getString(2131232504, aobj)).setPositiveButton(17039370, null).create().show();
    }
}
