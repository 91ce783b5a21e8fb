/*
 * Dialog-only activity that tags a phone number with a marker type and can also add the number to
 * the blacklist. onNewIntent reads the number from the "com.zenralix.security.extra_phone_number"
 * extra and shows a first dialog whose buttons hand off to PendingActionListener and
 * ReloadOnClickListener. createMarkerDialog builds a marker grid dialog over a NameCursorAdapter,
 * and onLoadFinished shows it once marker types load from MarkerTypeContract. A typed name that
 * matches an existing type records a marker row for the number; any other name creates a new type.
 * Stopping the activity, or dismissing a dialog that has it as dismiss listener, finishes it.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.MarkerContract;
import com.zenralix.security.service.phone.provider.MarkerTypeContract;
import com.zenralix.security.ui.LBENonSecureActionBarActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.GridViewEx;

public class RealtimeMarkerActivity2 extends LBENonSecureActionBarActivity implements DialogInterface.OnDismissListener, LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    /**
     * Set again on each onNewIntent, falling back to a string resource when the extra is absent.
     */
    String phoneNumber;
    BaseAlertDialog markerDialog;
    NameCursorAdapter markerAdapter;
    /**
     * Reset to -1 for each intent. The default branch of onClick stores the tapped view's tag
     * here.
     */
    private long selectedMarkerId;
    GridViewEx gridView;
    EditText inputEditText;
    ImageView clearButton;
    private BaseAlertDialog addBlackDialog;
    AdapterView.OnItemClickListener itemClickListener;
    TextWatcher inputTextWatcher;
    private TextView.OnEditorActionListener editorActionListener;
    View.OnFocusChangeListener focusChangeListener;
    View contentView;

    /**
     * The four listeners are built once per activity and receive it. createMarkerDialog attaches
     * the item listener to the grid and the watcher and focus listener to the input field.
     */
    public RealtimeMarkerActivity2()
    {
        itemClickListener = new SearchResultClickListener(this);
        inputTextWatcher = new SearchTextWatcher(this);
        editorActionListener = new SearchEditorActionListener(this);
        focusChangeListener = new SearchFocusListener(this);
    }

    /**
     * Scans the loaded marker types for the row whose "name" equals s exactly (TextUtils.equals,
     * so case counts). It returns that row's _id, or -1 when none matches. moveToPosition(-1)
     * rewinds first because the shared adapter cursor may sit anywhere. It needs a loaded cursor
     * in markerAdapter.
     */
    private int findMarkerId(String s)
    {
        int i = -1;
        Cursor cursor = markerAdapter.getCursor();
        cursor.moveToPosition(-1);
        int j = cursor.getColumnIndex("name");
        do
        {
            if(!cursor.moveToNext())
                break;
            if(TextUtils.equals(cursor.getString(j), s))
            {
                i = cursor.getInt(cursor.getColumnIndex("_id"));
                break;
            }
        } while(true);
        return i;
    }

    // Records the marker type whose name equals the given one for the current phone number.
    static void markNumberAs(RealtimeMarkerActivity2 activity, String s)
    {
        // A blank or whitespace-only name, or a missing or empty type list, records nothing.
        if(s == null || s.trim().equals(""))
            return;
        Cursor cursor = activity.markerAdapter.getCursor();
        if(cursor == null || cursor.getCount() <= 0)
            return;
        long markerId = -1L;
        cursor.moveToPosition(-1);
        int j = cursor.getColumnIndex("name");
        while(cursor.moveToNext())
        {
            if(TextUtils.equals(cursor.getString(j), s))
            {
                markerId = cursor.getLong(cursor.getColumnIndex("_id"));
                break;
            }
        }
        // markerId stays -1 when no name matched, so then no row is inserted. A match inserts
        // phone_number, marker_type, the current time and upload 0.
        if(markerId >= 0L)
        {
            String number = activity.phoneNumber;
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("marker_type", Long.valueOf(markerId));
            contentvalues.put("date", Long.valueOf(System.currentTimeMillis()));
            contentvalues.put("phone_number", number);
            contentvalues.put("upload", Integer.valueOf(0));
            activity.getContentResolver().insert(MarkerContract.contentUri, contentvalues);
        }
    }

    final void showToast()
    {
        Toast.makeText(this, getString(2131231902), 0).show();
    }

    /**
     * Inserts a blacklist rule that uses the number as both name and phone_number, with type 0 and
     * apply_to 3 (both boxes in the edit dialog's encoding). It returns true whatever the insert's
     * result.
     */
    static boolean addToBlacklist(RealtimeMarkerActivity2 activity, String s)
    {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("name", s);
        contentvalues.put("phone_number", s);
        contentvalues.put("type", Integer.valueOf(0));
        contentvalues.put("apply_to", Integer.valueOf(3));
        activity.getContentResolver().insert(BlacklistContract.contentUri, contentvalues);
        return true;
    }

    // Builds the dialog that lets the user pick or type a marker for the number.
    static void createMarkerDialog(RealtimeMarkerActivity2 activity)
    {
        // Everything built here is stored on the activity. The dialog is only created, not shown:
        // onLoadFinished shows it once the marker types arrive. The clear button routes its clicks
        // to onClick.
        activity.contentView = LayoutInflater.from(activity).inflate(2130903138, null);
        ((TextView)activity.contentView.findViewById(2131558809)).setText(activity.phoneNumber);
        activity.clearButton = (ImageView)activity.contentView.findViewById(2131558811);
        activity.clearButton.setOnClickListener(activity);
        activity.markerAdapter = new NameCursorAdapter(activity, activity);
        activity.gridView = (GridViewEx)activity.contentView.findViewById(16908298);
        activity.gridView.setDefaultColumn();
        activity.gridView.setCacheColorHint(0);
        activity.gridView.setNumColumns(2);
        activity.gridView.setPadding(32, 20, 32, 20);
        activity.gridView.setOnItemClickListener(activity.itemClickListener);
        activity.gridView.setAdapter(activity.markerAdapter);
        activity.inputEditText = (EditText)activity.contentView.findViewById(2131558812);
        activity.inputEditText.clearFocus();
        activity.inputEditText.addTextChangedListener(activity.inputTextWatcher);
        activity.inputEditText.setOnFocusChangeListener(activity.focusChangeListener);
        // Back cancels the dialog but a touch outside does not. Dismissal reaches onDismiss, which
        // finishes the activity.
        activity.markerDialog = (new DialogBuilder(activity)).setTitle(2131231849).setCustomView(activity.contentView).setCancelable(true).setCanceledOnTouchOutside(false).create();
        activity.markerDialog.setOnDismissListener(activity);
    }

    public void onClick(View view)
    {
        // Clicks on the clear button take the matching case. Any other view is handled as a marker
        // cell whose Long tag is stored as the selection, and the adapter is refreshed.
        boolean flag = true;
        boolean flag1;
        switch(view.getId())
        {
        default:
            selectedMarkerId = ((Long)view.getTag()).longValue();
            markerAdapter.notifyDataSetChanged();
            break;
        case 2131558811: 
            // An empty field records nothing and only resets the input. A name that matches an
            // existing type inserts a marker for phoneNumber with duration -1 and upload 0, then
            // shows a toast. Any other name inserts a new editable marker type with catId -1.
            String s = inputEditText.getText().toString();
            if(!TextUtils.isEmpty(s))
            {
                ContentValues contentvalues = new ContentValues();
                int i = findMarkerId(s);
                if(i != -1)
                {
                    contentvalues.put("phone_number", phoneNumber);
                    contentvalues.put("marker_type", Integer.valueOf(i));
                    contentvalues.put("date", Long.valueOf(System.currentTimeMillis()));
                    contentvalues.put("duration", Integer.valueOf(-1));
                    contentvalues.put("upload", Integer.valueOf(0));
                    getContentResolver().insert(MarkerContract.contentUri, contentvalues);
                    showToast();
                    flag1 = false;
                } else
                {
                    contentvalues.put("name", s);
                    contentvalues.put("editable", Boolean.valueOf(flag));
                    contentvalues.put("date", Long.valueOf(System.currentTimeMillis()));
                    contentvalues.put("catId", Integer.valueOf(-1));
                    Uri uri = getContentResolver().insert(MarkerTypeContract.contentUri, contentvalues);
                    if(uri == null)
                        flag = false;
                    // flag1 ends true only when a new type was inserted (insert returned a URI),
                    // so only then does the grid move to its end.
                    flag1 = flag;
                }
            } else
            {
                flag1 = false;
            }
            if(flag1)
            {
                // The count is read before scrolling. smoothScrollToPosition needs API 8, so older
                // devices get only the jump from setSelection.
                int j = markerAdapter.getCount();
                gridView.setSelection(markerAdapter.getCount());
                if(Build.VERSION.SDK_INT >= 8)
                    gridView.smoothScrollToPosition(j);
            }
            // In every case the field is cleared and the button hidden (8 is View.GONE), including
            // when the input was empty.
            inputEditText.setText("");
            clearButton.setVisibility(8);
            break;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Sends the launching intent through onNewIntent, so a first start and a re-delivered
        // intent take one path.
        onNewIntent(getIntent());
    }

    public Loader<Cursor> onCreateLoader(int i, Bundle bundle)
    {
        return new CursorLoader(this, MarkerTypeContract.contentUri, null, null, null, null);
    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        // Attached to markerDialog, and to addBlackDialog only when the add-black extra is absent;
        // closing either one ends the activity.
        finish();
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        markerAdapter.swapCursor(cursor);
        markerAdapter.notifyDataSetChanged();
        // Shows markerDialog when types arrive while it is not on screen. Later reloads only
        // refresh the grid, because the dialog is already showing.
        if(markerDialog != null && !markerDialog.isShowing())
            markerDialog.show();
    }

    public void onLoaderReset(Loader<Cursor> loader)
    {
        markerAdapter.swapCursor(null);
    }

    protected void onNewIntent(Intent intent)
    {
        // a re-delivered intent (singleTask) carries the new number: read it, not the first one
        setIntent(intent);
        selectedMarkerId = -1L;
        phoneNumber = getIntent().getStringExtra("com.zenralix.security.extra_phone_number");
        if(phoneNumber == null)
            phoneNumber = getString(2131231894);
        String s = phoneNumber;
        // With the add-black extra, the dialog gets an extra button handled by
        // ReloadOnClickListener and no dismiss listener, so dismissing it does not finish the
        // activity. Without the extra, PendingActionListener is the positive button and dismissal
        // finishes the activity. Both variants put the number into a format string resource.
        if(getIntent().getBooleanExtra("com.zenralix.security.extra_add_black", false))
        {
            DialogBuilder dialogbuilder = (new DialogBuilder(this)).setTitle(2131231849);
            Object aobj[] = new Object[1];
            aobj[0] = s;
            dialogbuilder = dialogbuilder.setMessage(String.format(getString(2131231898), aobj)).setNegativeButton(2131231899, null).setPositiveButton(2131231901, new ReloadOnClickListener(this));
            PendingActionListener pendingactionlistener = new PendingActionListener(this, s);
            addBlackDialog = dialogbuilder.setNeutralButton(2131231900, pendingactionlistener).setCancelable(true).setCanceledOnTouchOutside(false).create();
        } else
        {
            DialogBuilder dialogbuilder1 = (new DialogBuilder(this)).setTitle(2131231849);
            Object aobj1[] = new Object[1];
            aobj1[0] = s;
            dialogbuilder1 = dialogbuilder1.setMessage(String.format(getString(2131231898), aobj1)).setNegativeButton(2131231899, null);
            PendingActionListener pendingactionlistener1 = new PendingActionListener(this, s);
            addBlackDialog = dialogbuilder1.setPositiveButton(2131231900, pendingactionlistener1).setCancelable(true).setCanceledOnTouchOutside(false).create();
            addBlackDialog.setOnDismissListener(this);
        }
        addBlackDialog.show();
    }

    /**
     * Dismisses both dialogs, hides the keyboard from the input field and finishes, so leaving the
     * foreground always ends the activity. Both dialog fields are nulled, so a later
     * onLoadFinished finds null and shows nothing.
     */
    protected void onStop()
    {
        if(markerDialog != null && markerDialog.isShowing())
            markerDialog.dismiss();
        BaseAlertDialog basealertdialog = null;
        markerDialog = basealertdialog;
        if(addBlackDialog != null && addBlackDialog.isShowing())
            addBlackDialog.dismiss();
        addBlackDialog = basealertdialog;
        if(inputEditText != null)
        {
            inputEditText.clearFocus();
            ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
        finish();
        super.onStop();
    }
}
