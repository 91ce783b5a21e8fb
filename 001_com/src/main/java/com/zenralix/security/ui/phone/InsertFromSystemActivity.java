/*
 * Lets the user pick phone numbers from contacts, the call log or the SMS inbox, chosen by
 * "add_from_type" values 0, 1 and 2. The chosen names and numbers go back to the caller as the
 * activity result. onCreate rejects a negative type, stores the "exclude_numbers" set, sets up a
 * multiple-choice list and starts the loader, and onCreateLoader builds the provider query for the
 * type. onLoadFinished turns the cursor rows into InsertItems, skipping repeated and excluded
 * numbers, and replaces the contents of the list the adapter shares. The title-bar tab shows the
 * checked count and is hidden while nothing is checked, and the select-all action switches between
 * checking every row and none.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.Telephony.Sms;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class InsertFromSystemActivity extends LBEActionBarActivity implements LoaderCallbacks,
        OnItemClickListener, ActionListener
{
    private ListViewEx listView;
    private TitleBarWidget actionBar;

    private StateIndicatorView confirmItem;
    private ActionItem selectAllItem;

    private InsertItemAdapter adapter;
    /**
     * The adapter holds this same list object, so refilling it in place and notifying the adapter
     * updates the rows.
     */
    private List items;

    private int addFromType;
    /**
     * Numbers are matched as exact strings, so the same number written with and without a prefix
     * counts as two different numbers.
     */
    private HashSet excludedNumbers;

    @SuppressWarnings({"rawtypes", "unchecked"})
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        addFromType = getIntent().getIntExtra("add_from_type", -1);
        // A missing extra gives -1, so the activity finishes before building any UI or starting
        // the loader.
        if (addFromType < 0)
        {
            finish();
            return;
        }

        // excludes
        excludedNumbers = new HashSet();
        for (String numberRemoved : getIntent().getStringArrayExtra("exclude_numbers"))
        {
            excludedNumbers.add(numberRemoved);
        }

        listView = new ListViewEx(this);
        // Multiple-choice mode makes the ListView keep the checked state by position, and the
        // count label and the result both read it.
        listView.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.getListView().setOnItemClickListener(this);
        setContentView(listView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar = getActionBarView();
        items = new ArrayList();
        adapter = new InsertItemAdapter(this, this, items);
        listView.setAdapter(adapter);

        if (addFromType == 0)
        {
            listView.setEmptyText(R.string.empty_insert_from_contact);
            actionBar.setTitle(R.string.insert_from_contact);
        }
        else if (addFromType == 1)
        {
            listView.setEmptyText(R.string.empty_insert_from_call_log);
            actionBar.setTitle(R.string.insert_from_call_log);
        }
        else if (addFromType == 2)
        {
            listView.setEmptyText(R.string.empty_insert_from_sms);
            actionBar.setTitle(R.string.insert_from_sms);
        }
        getSupportLoaderManager().initLoader(0, null, this);
        listView.showLoadingScreen(getString(R.string.loading_wait));

        selectAllItem = actionBar.newAction();
        selectAllItem.setIcon(R.drawable.ic_action_common);
        selectAllItem.setLabel(R.string.action_select_all);
        selectAllItem.setActionListener(this);
        actionBar.addAction(selectAllItem);

        confirmItem = actionBar.newTab();
        confirmItem.setActionListener(this);
        // The tab starts at a count of 0, and updateSelectedCount relabels it after each load and
        // each click.
        confirmItem.setLabel(getString(R.string.insert_from_selected_item_count, 0));
        actionBar.addAction(confirmItem);
    }
    
    /**
     * Returns the DISPLAY_NAME column of the first contact matching the address. It returns null when
     * nothing matches or the query throws, and the cursor is closed in every case. It runs once
     * per distinct SMS address while the list is built.
     */
    private String lookupNumber(String number)
	{
		Cursor c = null;
		String ret = null;
		try
		{
			// The address is URI-encoded into the PhoneLookup filter path, so characters such as
			// '+' or '#' do not break the URI.
			c = getContentResolver().query(
					Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
					null, null, null,
					null);
			// Only the first matching contact's name is used.
			if (c.moveToNext()) 
			{
				ret = c.getString(c
						.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			}
		}
		catch (Exception e) 
        {
			// Any failure returns null, and the finally block still closes the cursor, so the
			// caller falls back to showing the raw address.
			return null;
		}
		finally
		{
			if (c != null) 
			{
				c.close();
			}
		}
		return ret;
	}

    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        Uri uri = null;
        String[] projection = null;
        String selection = null;
        String orderBy = null;
        // Contacts are ordered by localized display name, and the call log and SMS inbox newest
        // first; the SMS query also filters explicitly on the inbox message type.
        if (addFromType == 0)
        {
            uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            projection = new String[]
                { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                  ContactsContract.CommonDataKinds.Phone.NUMBER };
            orderBy = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
        }
        else if (addFromType == 1)
        {
            uri = Calls.CONTENT_URI;
            projection = new String[]
                { Calls.CACHED_NAME, Calls.NUMBER, Calls.DATE, Calls.DURATION, Calls.TYPE };
            orderBy = Calls.DATE + " DESC";
        }
        else if (addFromType == 2)
        {
            uri = Sms.Inbox.CONTENT_URI;
            projection = new String[]
                { Sms.ADDRESS, Sms.BODY, Sms.DATE, Sms.PERSON };
            selection = Sms.TYPE + " = " + Sms.MESSAGE_TYPE_INBOX;
            orderBy = Sms.DATE + " DESC";
        }
        return new CursorLoader(this, uri, projection, selection, null, orderBy);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        Cursor c = (Cursor) data;

        List newItems = null;
        if (addFromType == 0)
        {
            // Copy with no duplicated numbers.
            newItems = new ArrayList();
            // The seen-number set lasts for one load only. Because call-log and SMS rows arrive
            // newest first, the entry kept for each number is its most recent one.
            HashSet idsAdded = new HashSet();
            int indexDisplayName = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int indexNumber = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (c.moveToNext())
            {
                String name = c.getString(indexDisplayName);
                String number = c.getString(indexNumber);
                // Rows with a null number are dropped, as are numbers already added or present in
                // the exclude set.
                if (number != null && !idsAdded.contains(number) && !excludedNumbers.contains(number))
                {
                    idsAdded.add(number);
                    InsertItem item = new InsertItem((byte) 0);
                    item.title = name;
                    item.bottomText = number;
                    item.extra = number;
                    newItems.add(item);
                }
            }
        }
        else if (addFromType == 1)
        {
            // Copy with no duplicated numbers.
            newItems = new ArrayList();
            HashSet idsAdded = new HashSet();
            int indexDisplayName = c.getColumnIndex(Calls.CACHED_NAME);
            int indexNumber = c.getColumnIndex(Calls.NUMBER);
            int indexDate = c.getColumnIndex(Calls.DATE);
            int indexType = c.getColumnIndex(Calls.TYPE);
            int indexDuration = c.getColumnIndex(Calls.DURATION);
            // This formatter renders the call duration as a clock-style hours, minutes and seconds
            // value.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            while (c.moveToNext())
            {
                String name = c.getString(indexDisplayName);
                String number = c.getString(indexNumber);
                long date = c.getLong(indexDate);
                int type = c.getInt(indexType);
                long duration = c.getLong(indexDuration);

                if (number != null && !idsAdded.contains(number) && !excludedNumbers.contains(number))
                {
                    idsAdded.add(number);
                    InsertItem item = new InsertItem((byte) 0);
                    // The duration in seconds is turned into milliseconds, and the zone's raw
                    // offset is subtracted so that formatting in local time shows the elapsed
                    // time. For example, 125 s in a UTC+8 zone gives 125000 - 28800000 ms, which
                    // formats as 00:02:05.
                    Date durationTime = new Date(duration * 1000 - timeFormat.getTimeZone().getRawOffset());
                    // Call types other than outgoing, incoming and missed leave bottomText unset.
                    switch (type)
                    {
                    case Calls.OUTGOING_TYPE:
                        item.bottomText = getString(R.string.insert_from_call_log_dialed,
                                timeFormat.format(durationTime));
                        break;
                    case Calls.INCOMING_TYPE:
                        item.bottomText = getString(R.string.insert_from_call_log_received,
                                timeFormat.format(durationTime));
                        break;
                    case Calls.MISSED_TYPE:
                        item.bottomText = getString(R.string.insert_from_call_log_missed,
                                timeFormat.format(durationTime));

                        break;
                    }

                    // Calls with no cached name show the number as their title.
                    item.title = TextUtils.isEmpty(name) ? number : name;
                    item.extra = number;
                    // The time is shown relative to now with minute resolution, for example "5
                    // minutes ago".
                    item.topRightText = DateUtils.getRelativeTimeSpanString(date,
                            System.currentTimeMillis(),
                            DateUtils.MINUTE_IN_MILLIS,
                            0).toString();

                    newItems.add(item);
                }
            }
        }
        else if (addFromType == 2)
        {
            // Copy with no duplicated numbers.
            newItems = new ArrayList();
            HashSet idsAdded = new HashSet();
            int indexAddress = c.getColumnIndex(Sms.ADDRESS);
            int indexDate = c.getColumnIndex(Sms.DATE);
            int indexBody = c.getColumnIndex(Sms.BODY);
            while (c.moveToNext())
            {
                String body = c.getString(indexBody);
                String address = c.getString(indexAddress);
                long date = c.getLong(indexDate);

                if (address != null && !idsAdded.contains(address) && !excludedNumbers.contains(address))
                {
                	idsAdded.add(address);
                    // This contacts query runs inside the load callback, once for each new
                    // address.
                    String displayName = lookupNumber(address);
                    
                    InsertItem item = new InsertItem((byte) 0);
                    if (TextUtils.isEmpty(displayName))
                    {
                    	item.title = address;
                    }
                    else
                    {
                    	item.title = displayName;
                    }
                    item.extra = address;
                    item.bottomText = body;
                    item.topRightText = DateUtils.getRelativeTimeSpanString(date,
                            System.currentTimeMillis(),
                            DateUtils.MINUTE_IN_MILLIS,
                            0).toString();

                    newItems.add(item);
                }
            }
        }
        // The cursor still belongs to the loader, so it is rewound to before its first row instead
        // of being closed.
        c.moveToPosition(-1);
        // newItems is null only for a type other than 0, 1 or 2, and in that case the current list
        // is kept.
        if (newItems != null)
        {
            items.clear();
            items.addAll(newItems);
            adapter.notifyDataSetChanged();
            // Checked states are stored by position, so they are cleared to keep old selections
            // from landing on the new rows.
            listView.getListView().clearChoices();
        }
        listView.hideLoadingScreen();
        updateSelectedCount();
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // On reset the list is emptied and its checks cleared, so no row stays from the released
        // cursor.
        items.clear();
        adapter.notifyDataSetChanged();
        listView.getListView().clearChoices();
    }

    @Override
    public void onItemClick(AdapterView arg0, View view, int position, long id)
    {
        updateSelectedCount();
    }

    private void updateSelectedCount()
    {
        // The count is the number of checked ids the ListView reports, and it drives both the tab
        // label and whether the bar is shown.
        int checkItemCount = listView.getListView().getCheckItemIds().length;
        confirmItem.setLabel(getString(R.string.insert_from_selected_item_count, checkItemCount));
        // With nothing checked the bar is hidden, so no confirmation can be sent with an empty
        // selection.
        if (checkItemCount == 0)
        {
            actionBar.hideBar(true);
        }
        else
        {
            actionBar.showBar();
        }
    }

    @Override
    public final void onActionClick(ActionItem view)
    {
        if (view == confirmItem)
        {
            Intent intent = new Intent();
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<String> numbers = new ArrayList<String>();

            // Each item's position comes from indexOf, and only checked positions are collected.
            // That keeps names and numbers parallel, so names[i] belongs to numbers[i].
            for (Object o : items)
            {
                InsertItem item = (InsertItem) o;

                int position = items.indexOf(item);
                if (listView.getListView().isItemChecked(position))
                {
                    // For call-log and SMS items the title may be the number itself when no name
                    // was found.
                    names.add(item.title);
                    numbers.add(item.extra);
                }
            }

            String[] nameArray = names.toArray(new String[0]);
            intent.putExtra("names", nameArray);

            String[] numberArray = numbers.toArray(new String[0]);
            intent.putExtra("numbers", numberArray);

            setResult(RESULT_OK, intent);
            finish();
        }
        else if (view == selectAllItem)
        {
            // When every row is already checked, this click clears all checks and the label goes
            // back to "select all"; otherwise every row is checked and the label offers "select
            // none".
            if (listView.getListView().getCheckItemIds().length == adapter.getCount())
            {
                // Select none.
                selectAllItem.setLabel(R.string.action_select_all);
                for (int i = 0; i < listView.getListView().getCount(); ++i)
                {
                    listView.getListView().setItemChecked(i, false);
                }
            }
            else
            {
                // Select all.
                selectAllItem.setLabel(R.string.action_select_none);
                for (int i = 0; i < listView.getListView().getCount(); ++i)
                {
                    listView.getListView().setItemChecked(i, true);
                }
            }
            // The count label and the bar's visibility are refreshed after the checked states
            // change in bulk.
            updateSelectedCount();
        }
    }
}
