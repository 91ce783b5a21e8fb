/*
 * Creates, configures and shows a progress dialog with the upload message, storing it in the
 * fragment's progressDialog so HideProgressRunnable can dismiss it later.
 */
package com.zenralix.security.ui.phone2;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class ShowProgressRunnable implements Runnable
{

    final AddNumberRunnable owner;

    ShowProgressRunnable(AddNumberRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.fragment.progressDialog = new RotatingProgressDialog(owner.fragment.getActivity());
        owner.fragment.progressDialog.setMessage(owner.fragment.getString(R.string.string_upload_to_server));
        // Non-cancelable, so the user cannot close it while the insert is still running.
        owner.fragment.progressDialog.setCancelable(false);
        owner.fragment.progressDialog.show();
    } 
}
