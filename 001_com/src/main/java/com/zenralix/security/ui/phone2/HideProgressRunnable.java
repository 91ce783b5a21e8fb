/*
 * Dismisses the fragment's progress dialog on the UI thread if one was created and is still
 * showing.
 */
package com.zenralix.security.ui.phone2;

final class HideProgressRunnable implements Runnable
{
    final AddNumberRunnable owner;

    HideProgressRunnable(AddNumberRunnable owner)
    {
        this.owner = owner;
    }       

    @Override
    public void run()
    {
        if (owner.fragment.progressDialog != null && owner.fragment.progressDialog.isShowing())
        {
            owner.fragment.progressDialog.dismiss();
        }
    }
}
