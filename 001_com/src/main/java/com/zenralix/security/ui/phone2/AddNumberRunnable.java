/*
 * Inserts one number into the whitelist provider off the UI thread and wraps the work in a
 * progress dialog. The show and hide helpers post that dialog to the UI thread.
 * ConfirmUploadListener starts this runnable on a new Thread. The dialog itself is kept in the
 * fragment's progressDialog field, which both helpers share.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.provider.WhitelistContract;

final class AddNumberRunnable implements Runnable
{
    private String name;
    private String phoneNumber;
    final MessageLogFragment fragment;
    
    private Runnable showProgress;
    private Runnable hideProgress;
    
    

    public AddNumberRunnable(MessageLogFragment fragment,String name,String phoneNumber)
    {
        super();
        // The helpers read owner.fragment only when they run, so building them before fragment is
        // assigned still works.
        showProgress = new ShowProgressRunnable(this);
        hideProgress = new HideProgressRunnable(this);
        this.fragment  = fragment;
        this.name = name;
        this.phoneNumber = phoneNumber;     
    }



    @Override
    public void run()
    {   
        fragment.getActivity().runOnUiThread(showProgress);
        ContentValues values = new ContentValues();
        values.put("apply_to", 3);
        String nm = name;
        // An empty or null name falls back to the number, e.g. name "" with number "5551234"
        // stores name "5551234".
        if(TextUtils.isEmpty(name))
        {
            nm = phoneNumber;
        }
        values.put("name", nm);
        values.put("phone_number", phoneNumber);
        values.put("type",0);    
        fragment.getActivity().getContentResolver().insert(WhitelistContract.contentUri, values);
        // Called only after the insert returns, with the same number that was just stored.
        EditorHost.restoreMatchingRecords(fragment.getActivity(), phoneNumber);
        fragment.getActivity().runOnUiThread(hideProgress);
        
    }
    
}
