/*
 * Acts on the choice made in a message's "more" item list, where each index of the
 * phone_message_more array maps to one case of the switch. Index 0 confirms and deletes the row
 * and 1 opens an SMS composer. Index 2 places a call if CALL_PHONE is granted, and 3 offers to add
 * the number to the whitelist unless it is already there. Index 4 inserts the number into the
 * blacklist, and 5 passes the row id to EditorHost.restoreRecords. Case 3 goes through
 * ConfirmUploadListener and AddNumberRunnable on a background thread, while case 4 inserts
 * directly on the calling thread.
 */
package com.zenralix.security.ui.phone2;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class ItemActionListener implements DialogInterface.OnClickListener
{

    private final long id;
    private final int type;
    private final String name;
    private final String phoneNumber;
    final MessageLogFragment fragment;        

    ItemActionListener(MessageLogFragment fragment,long id, int type, String name, String phoneNumber)
    {        
        this.fragment = fragment;
        this.id = id;
        this.type = type;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {        
        // which is the position of the tapped entry in the item list, so reordering that array
        // changes which action runs.
        switch (which)
        {
        case 0:
        {
            DialogBuilder dialogBuilder = new DialogBuilder(fragment.getActivity());
            dialogBuilder.setMessage(fragment.getString(R.string.string_operation_confirm)).setTitle(R.string.uri_title_message_delete)
                    .setPositiveButton(android.R.string.ok, new DeleteItemListener(fragment,id))
                    .setNegativeButton(android.R.string.cancel, null).create()
                    .show();
        }
            break;
        case 1:
        {
            EditorHost.openSmsComposer(fragment.getActivity(),phoneNumber);
        }
            break;
        case 2:
        {
            // Checks the permission first, so a denied state shows a toast instead of attempting
            // the call.
            if(fragment.getActivity().checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED)
            {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.string_no_call_permission),
                        Toast.LENGTH_LONG).show();
            }
            else
            {
                EditorHost.callNumber(fragment.getActivity(), phoneNumber);
            }
            
        }
            break;
        case 3:
            boolean exists = false;
            Cursor c = null;
            try
            {
                // Looks the number up by appending it to the whitelist by-phone URI; any non-empty
                // result counts as already listed.
                c = fragment.getActivity().getContentResolver()
                        .query(Uri.withAppendedPath(WhitelistContract.byPhoneUri, phoneNumber), null, null, null, null);
                if (c.getCount() > 0)
                {
                    exists = true;
                }
            }
            catch (Exception e)
            {               
            }
            finally
            {
                // Closing in finally releases the cursor even when the query or getCount throws.
                if (c != null)
                {
                    c.close();
                }
            }

            // If the query threw or found nothing, exists stays false and the confirmation dialog
            // is shown; a number already present shows nothing.
            if (exists == false)
            {
                DialogBuilder dialogBuilder = new DialogBuilder(fragment.getActivity());
                dialogBuilder.setMessage(fragment.getString(R.string.string_operation_confirm)).setTitle(R.string.uri_title_report_number)
                        .setPositiveButton(android.R.string.ok, new ConfirmUploadListener(fragment,name,phoneNumber))
                        .setNegativeButton(android.R.string.cancel, null).create()
                        .show();
            }
            break;
        case 4:
        {
            ContentValues values = new ContentValues();
            values.put("apply_to",3);
            String nm = name;
            // Same fallback as AddNumberRunnable: an empty name is replaced by the number before
            // the insert.
            if(TextUtils.isEmpty(nm))
            {
                nm = phoneNumber;
            }
            values.put("name",nm);
            values.put("phone_number",phoneNumber);
            values.put("type", 0);
            fragment.getActivity().getContentResolver().insert(BlacklistContract.contentUri, values);
        }
            break;
        case 5:
        	EditorHost.restoreRecords(fragment.getActivity(), id);
        	break;
        }
    }   
}
