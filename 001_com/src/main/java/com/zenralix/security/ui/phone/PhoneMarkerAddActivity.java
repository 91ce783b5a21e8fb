/*
 * Lets the user pick numbers from the call log and add them to one marker category. The loader
 * lists incoming and missed calls whose numbers are not already stored in MarkerContract, shown
 * through NumberHistoryAdapter in a multiple-choice list. Each row click updates the confirm
 * button's count and shows or hides the title bar. On confirm, the checked numbers are collected
 * into a set and compared with the stored numbers using libphonenumber matching. The numbers with
 * no match are bulk-inserted with the category id, and the activity then finishes.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.phone.provider.MarkerContract;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class PhoneMarkerAddActivity extends LBEActionBarActivity implements LoaderManager.LoaderCallbacks,
        AdapterView.OnItemClickListener, ActionListener {

    private ListViewEx listView;
    private TitleBarWidget actionBarHelper;
    private StateIndicatorView confirmButton;
    private NumberHistoryAdapter adapter;
    private long categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categoryId = getIntent().getLongExtra("extra_category", -1);

        // A missing extra yields -1, so the activity closes without building any UI.
        if (categoryId < 0) {
            finish();
            return;
        }

        listView = new ListViewEx(this);
        listView.setEmptyText(R.string.no_number_marked_tip);
        setContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new NumberHistoryAdapter(this, this);
        listView.setAdapter(adapter);
        // Multiple choice lets several call-log rows be checked; onActionClick reads them back
        // through getCheckedItemPositions.
        listView.getListView().setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.getListView().setOnItemClickListener(this);
        actionBarHelper = getActionBarView();
        actionBarHelper.setTitle(R.string.menu_add_marked);
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        listView.showLoadingScreen(getString(R.string.loading));
        String[] projection = {"phone_number"};
        // Runs synchronously before the loader exists and reads every stored marked number, in any
        // category, to build the exclusion list.
        Cursor temp = getApplication().getContentResolver().query(MarkerContract.contentUri, projection, null, null, null);
        StringBuilder filterNumbers = new StringBuilder();
        if (temp != null && temp.getCount() > 0) {
            while (temp.moveToNext()) {
                filterNumbers.append("'");
                // Single quotes are doubled for SQL string literals, so a'b becomes 'a''b'.
                // String.valueOf turns a null column into the text "null".
                filterNumbers.append(String.valueOf(temp.getString(0)).replace("'", "''"));
                filterNumbers.append("'");
                // Commas go only between entries, so two numbers give '123','456'.
                if (!temp.isLast()) {
                    filterNumbers.append(",");
                }
            }
            temp.close();
        }

        // incoming or missed calls whose numbers are not marked yet
        String selection = String.format("%1$s <= 0 AND %2$s NOT IN (%3$s) AND (%4$s = %5$d OR %4$s = %6$d)",
                CallLog.Calls.CACHED_NUMBER_TYPE, CallLog.Calls.NUMBER, filterNumbers.toString(),
                CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE, CallLog.Calls.MISSED_TYPE);
        // Besides excluding marked numbers and keeping incoming and missed calls, the selection
        // keeps only rows whose cached number type is 0 or less. Results come in the call log's
        // default sort order.
        return new CursorLoader(this, CallLog.Calls.CONTENT_URI, null, selection,
                null, CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Three checked rows label the button with 3 and show the bar, and zero checked rows hide
        // it. This expects confirmButton to have been created in onLoadFinished.
        int checkCount = listView.getListView().getCheckItemIds().length;
        confirmButton.setLabel(getString(R.string.dialog_add_markers_checked_item, checkCount));
        if (checkCount == 0) {
            actionBarHelper.hideBar(true);
        } else {
            actionBarHelper.showBar();
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        listView.hideLoadingScreen();
        adapter.swapCursor(cursor);
        // Built once on the first load. The bar itself is shown only after a row is checked.
        if (confirmButton == null) {
            confirmButton = actionBarHelper.newTab();
            confirmButton.setActionListener(this);
            confirmButton.setLabel(getString(R.string.common_ok));
            actionBarHelper.addAction(confirmButton);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }

    // true when the number matches any of the already marked numbers
    private static boolean matchesAny(String s, HashSet numbers) {
        // Keeps iterating until a stored number gives EXACT_MATCH or NSN_MATCH. Any other result
        // keeps searching, and an empty set returns false.
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Iterator iterator = numbers.iterator();
        PhoneNumberUtil.MatchType result;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            result = util.isNumberMatch((Phonenumber.PhoneNumber) iterator.next(), s);
        } while (result != PhoneNumberUtil.MatchType.EXACT_MATCH && result != PhoneNumberUtil.MatchType.NSN_MATCH);
        return true;
    }

    // parses all marked numbers, numbers without a country code are taken as Chinese ones
    private HashSet loadNumbers() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        HashSet numbers = new HashSet();
        String[] projection = {"phone_number"};
        Cursor cursor = null;

        try {
            cursor = getContentResolver().query(MarkerContract.contentUri, projection, null, null, null);
            while (cursor.moveToNext()) {
                // Each stored number is parsed with "CN" as the default region, so numbers without
                // a leading + get that country code. A parse failure throws out of the loop,
                // keeping only the numbers read before it.
                numbers.add(util.parse(cursor.getString(0), "CN"));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Holds parsed PhoneNumber objects and can be empty, in which case matchesAny always
        // returns false.
        return numbers;
    }

    @Override
    public final void onActionClick(ActionItem actionItem) {
        if (actionItem.equals(confirmButton)) {
            HashSet checkedNumbers = null;
            // Reports click event 63 before any work is done.
            ReportUtils.sendUserClick(63);
            // Reloaded here because onCreateLoader only built a filter string and kept no parsed
            // numbers.
            HashSet markedNumbers = loadNumbers();
            SparseBooleanArray checkedPositions = listView.getListView().getCheckedItemPositions();
            Cursor cursor = adapter.getCursor();
            // Without checked positions and a non-empty cursor nothing is collected, and then no
            // insert or finish happens.
            if (checkedPositions != null && checkedPositions.size() > 0 && cursor != null && cursor.getCount() > 0) {
                checkedNumbers = new HashSet();
                int numberIndex = cursor.getColumnIndex("number");
                for (int j = 0; j < checkedPositions.size(); j++) {
                    // Unchecked positions remain in the array as false, so only true entries are
                    // read. keyAt gives the list position, which is also the cursor row.
                    if (checkedPositions.valueAt(j)) {
                        cursor.moveToPosition(checkedPositions.keyAt(j));
                        // The set drops duplicates, so two checked calls from one number give one
                        // entry.
                        checkedNumbers.add(cursor.getString(numberIndex));
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }
                if (checkedPositions != null) {
                    checkedPositions.clear();
                }
                System.gc();
            }
            if (checkedNumbers != null && checkedNumbers.size() > 0) {
                ArrayList valuesList = new ArrayList();
                for (Iterator iterator = checkedNumbers.iterator(); iterator.hasNext();) {
                    String s = (String) iterator.next();
                    // A number that matches any stored number, in any category, is skipped, so it
                    // is never stored twice.
                    if (!matchesAny(s, markedNumbers)) {
                        ContentValues values = new ContentValues();
                        // Each new row carries the current category, the current time in
                        // milliseconds, the raw call-log number and an upload flag of 0.
                        values.put("marker_type", categoryId);
                        values.put("date", System.currentTimeMillis());
                        values.put("phone_number", s);
                        values.put("upload", 0);
                        valuesList.add(values);
                    }
                }

                // If every checked number was already stored, the array is empty, and the activity
                // still finishes.
                getContentResolver()
                        .bulkInsert(MarkerContract.contentUri, (ContentValues[]) valuesList.toArray(new ContentValues[0]));
                finish();
            }
        }
    }
}
