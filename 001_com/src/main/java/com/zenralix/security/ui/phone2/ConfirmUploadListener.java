/*
 * Starts an AddNumberRunnable on a new background thread when the user confirms, so the provider
 * insert and the progress dialog handling do not block the dialog click.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;

final class ConfirmUploadListener implements DialogInterface.OnClickListener
{

    private final String name;
    private final String phoneNumber;
    final MessageLogFragment fragment;
    

    ConfirmUploadListener(MessageLogFragment fragment,String name,String phoneNumber)
    {
        this.fragment = fragment;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        new Thread(new AddNumberRunnable(fragment,name,phoneNumber)).start();
    }
}
