/*
 * Lists the private contacts for the current mode from ContactColumns.CONTENT_URI through a cursor
 * loader, and offers a bottom-bar action to add more. Contacts returned from
 * ChooseInsertFromActivity are reloaded by id and matched against the system call log and SMS
 * threads. If any match, the user is asked to move those records through ConfirmMoveListener.
 * Tapping a row opens an action list handled by ContactActionListener. progressDialog is created
 * here and shared with this package's task runnables, which show and dismiss it via the UI thread.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.ContactColumns;
import com.zenralix.security.service.privatephone.ContactHelper;
import com.zenralix.security.ui.phone.ChooseInsertFromActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PrivateContactsFragment extends Fragment
        implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, ActionListener
{

    public PrivateContactsFragment()
    {
    }

    /**
     * Reads one private contact row by id and decodes its name and number with
     * Base64Codec.decrypt. It returns null when the row is missing or any read or decode throws,
     * so callers must skip nulls.
     */
    private BlockEntry loadContact(long contactId)
    {
        Cursor cursor = null;
        try
        {
            cursor = getActivity().getContentResolver().query(Uri.withAppendedPath(ContactColumns.CONTENT_URI, Long.toString(contactId)), null, null, null, null);
            if(cursor.moveToNext())
            {
                BlockEntry entry = new BlockEntry();
                entry.id = contactId;
                entry.name = new String(Base64Codec.decrypt(cursor.getBlob(cursor.getColumnIndex("name"))));
                entry.number = new String(Base64Codec.decrypt(cursor.getBlob(cursor.getColumnIndex("number"))));
                entry.blockType = cursor.getInt(cursor.getColumnIndex("block_type"));
                return entry;
            }
            return null;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }

    // Maps call log ids whose number matches a contact to that contact's id.
    private Map findCallLogMatches(BlockEntry entries[])
    {
        // Each contact's number is used as the filter of the system call-log filter URI, then each
        // candidate is rechecked with PhoneNumberUtil and kept only on an exact or national-number
        // match. If two contacts match the same call row, the later contact in the array
        // overwrites the earlier one in the map.
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Map matches = new HashMap();
        for(BlockEntry entry : entries)
        {
            Cursor cursor = null;
            try
            {
                cursor = getActivity().getContentResolver().query(Uri.withAppendedPath(android.provider.CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(entry.number)), new String[] {
                    "_id", "number"
                }, null, null, null);
                int idIndex = cursor.getColumnIndex("_id");
                int numberIndex = cursor.getColumnIndex("number");
                while(cursor.moveToNext())
                {
                    String number = cursor.getString(numberIndex);
                    PhoneNumberUtil.MatchType matchType = phoneNumberUtil.isNumberMatch(entry.number, number);
                    if(matchType == PhoneNumberUtil.MatchType.EXACT_MATCH || matchType == PhoneNumberUtil.MatchType.NSN_MATCH)
                        matches.put(Long.valueOf(cursor.getLong(idIndex)), Long.valueOf(entry.id));
                }
            }
            catch(Exception exception)
            {
                // a failed lookup only skips this contact
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
        }
        return matches;
    }

    // Maps sms thread ids of a contact's number to that contact's id.
    private Map findSmsThreadMatches(BlockEntry entries[])
    {
        // The thread lookup uses the MmsSms by-phone filter with types 1 and 2. Several messages
        // in one thread put the same key repeatedly, so each thread appears once, mapped to the
        // last contact that matched it.
        Map matches = new HashMap();
        for(BlockEntry entry : entries)
        {
            Cursor cursor = null;
            try
            {
                Uri uri = Uri.withAppendedPath(android.provider.Telephony.MmsSms.CONTENT_FILTER_BYPHONE_URI, entry.number);
                cursor = getActivity().getContentResolver().query(uri, new String[] {
                    "thread_id", "type"
                }, "type in(1,2)", null, null);
                int threadIdIndex = cursor.getColumnIndex("thread_id");
                while(cursor.moveToNext())
                    matches.put(Long.valueOf(cursor.getLong(threadIdIndex)), Long.valueOf(entry.id));
            }
            catch(Exception exception)
            {
                // a failed lookup only skips this contact
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
        }
        return matches;
    }

    public static PrivateContactsFragment newInstance()
    {
        return new PrivateContactsFragment();
    }

    @Override
    public final void onActionClick(ActionItem item)
    {
        // Only the bottom-bar tab built in onCreateView triggers the chooser; the comparison is by
        // identity.
        if(item == selectionListener)
        {
            Intent intent = new Intent(getActivity(), ChooseInsertFromActivity.class);
            intent.putExtra("add_to", 3);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Loader id 0 is started here, after the activity exists, so onCreateLoader can use
        // getActivity().
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a result code of -1 is handled. The chosen contact ids arrive as a long array under
        // the key id, and ids whose row cannot be loaded are dropped.
        if(resultCode == -1)
        {
            long ids[] = data.getLongArrayExtra("id");
            ArrayList entryList = new ArrayList();
            for(int i = 0; i < ids.length; i++)
            {
                BlockEntry entry = loadContact(ids[i]);
                if(entry != null)
                    entryList.add(entry);
            }
            BlockEntry entries[] = (BlockEntry[])entryList.toArray(new BlockEntry[0]);
            Map callLogMatches = findCallLogMatches(entries);
            Map smsThreadMatches = findSmsThreadMatches(entries);
            // When neither map has an entry there is nothing to move, so no dialog is shown.
            if(callLogMatches.size() == 0 && smsThreadMatches.size() == 0)
                return;
            // offer to move the existing call log and sms records of the new contacts
            (new DialogBuilder(getActivity())).setTitle(2131232186).setMessage(2131232189).setPositiveButton(17039370, new ConfirmMoveListener(this, callLogMatches, smsThreadMatches)).setNegativeButton(17039360, null).create().show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        privateService = new ContactHelper();
        adapter = new BlockListAdapter(this, getActivity());
        progressDialog = new RotatingProgressDialog(getActivity());
        // Not cancelable, so the dialog stays up until one of the package's runnables dismisses
        // it.
        progressDialog.setCancelable(false);
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle)
    {
        // Only contacts whose uid equals the current PrivatePhoneState.getMode() value are loaded;
        // the mode is read each time a loader is created.
        return new CursorLoader(getActivity(), ContactColumns.CONTENT_URI, null, (new StringBuilder("uid = ")).append(PrivatePhoneState.getMode()).toString(), null, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        // The list starts on a loading screen that onLoadFinished hides once the first cursor
        // arrives.
        listView = new ListViewEx(getActivity());
        listView.setEmptyText(2131232172);
        listView.getListView().setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.showLoadingScreen(getString(2131231332));
        BottomBarView bottomBar = new BottomBarView(getActivity());
        // The tab is kept in selectionListener so onActionClick can recognise it.
        selectionListener = bottomBar.newTab();
        selectionListener.setState(3);
        selectionListener.setLabel(2131232171);
        selectionListener.setActionListener(this);
        bottomBar.setContentView(listView);
        bottomBar.addTab(selectionListener);
        bottomBar.animateShow();
        return bottomBar.getRootView();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The row's view tag holds its BlockEntry; the dialog title falls back to the number when
        // the name is empty.
        BlockEntry entry = (BlockEntry)view.getTag();
        String title;
        if(TextUtils.isEmpty(entry.name))
            title = entry.number;
        else
            title = entry.name;
        (new DialogBuilder(getActivity())).setTitle(title).setItems(2131361843, new ContactActionListener(this, entry)).create().show();
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data)
    {
        Cursor cursor = (Cursor)data;
        // Results that arrive before onCreateView has built the list are not swapped into the
        // adapter.
        if(listView != null)
        {
            listView.hideLoadingScreen();
            adapter.swapCursor(cursor);
        }
    }

    @Override
    public final void onLoaderReset(Loader loader)
    {
        // Drops the adapter's cursor when the loader's data is reset.
        adapter.swapCursor(null);
    }

    private BlockListAdapter adapter;
    /**
     * Package-visible and shared: task runnables in this package show and dismiss it through the
     * fragment.
     */
    RotatingProgressDialog progressDialog;
    private ListViewEx listView;
    ContactHelper privateService;
    private StateIndicatorView selectionListener;
}
