/*
 * Lets the user pick SMS messages in a multi-choice list and report them. onCreate builds the list
 * and adapter and starts a ReportMessageLoader on a new thread. Row clicks and the select-all
 * action refresh a counter and the title bar's visibility. The status-bar action handles each
 * checked message in four steps: it copies the message into the app's SMS log, passes the sender
 * to ReportUtils.sendSpamSms, deletes the message from the system SMS store, and finally closes
 * the screen.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.phone.call.TypedBundle;
import com.zenralix.security.service.phone.provider.SmsLogContract;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;

import java.util.ArrayList;
import java.util.List;

public class ReportMessageActivity extends LBEActionBarActivity implements
        OnItemClickListener, ActionListener
{
    ListViewEx messageList;
    TitleBarWidget titleBar;
    StateIndicatorView statusBar;
    ActionItem selectAllButton;
    ReportMessageAdapter messageAdapter;
    /**
     * Raw list of InboxMessage objects. List-view row positions index straight into it, so it must
     * stay in the same order as the adapter's rows.
     */
    List messages;

    /**
     * Checks or clears every row, then refreshes the counter once at the end.
     */
    private void setAllChecked(boolean check)
    {
        for (int i = 0; i < this.messageList.getListView().getCount(); i++)
        {
            this.messageList.getListView().setItemChecked(i, check);
        }
        updateSelectionState();
    }

    /**
     * Puts the checked-row count into the status-bar label through a format string. The title bar
     * is hidden when the count is zero and shown otherwise.
     */
    final void updateSelectionState()
    {
        long[] selectedlList = this.messageList.getListView().getCheckItemIds();
        this.statusBar.setLabel(getString(2131231717,
                selectedlList.length));
        if (selectedlList.length == 0)
        {
            this.titleBar.hideBar(true);
        } else
        {
            this.titleBar.showBar();
        }
    }

    @Override
    public final void onActionClick(ActionItem item)
    {
        if (item == selectAllButton)
        {
            // If any row is unchecked, the action checks every row and swaps its label; if all
            // rows are already checked, it clears them and swaps the label back. An empty list
            // counts as fully checked (0 == 0), so it takes the clearing branch.
            if (this.messageList.getListView().getCheckedItemCount()
                    != this.messageList.getListView().getCount())
            {
                item.setLabel(2131231384);
                setAllChecked(true);
            } else
            {
                item.setLabel(2131231377);
                setAllChecked(false);
            }
        } else if (item == this.statusBar)
        {
            // The sparse array can hold false entries for rows that were unchecked later, so each
            // value is tested.
            SparseBooleanArray positions = this.messageList.getListView()
                    .getCheckedItemPositions();
            for (int i = 0; i < positions.size(); ++i)
            {
                if (positions.valueAt(i))
                {
                    InboxMessage msg = (InboxMessage)messages.get(positions.keyAt(i));
                    ContentValues values = new ContentValues();
                    TypedBundle bundle = new TypedBundle();
                    bundle.putBoolean("is_report_msg", true);
                    values.put("phone_number", msg.address);
                    values.put("date", msg.date);
                    values.put("read", true);
                    values.put("simid", 0);
                    values.put("type", 1);
                    values.put("title", (String)null);
                    values.put("body", msg.body);
                    values.put("raw", bundle.toByteArray());                    
                    ReportUtils.sendSpamSms(msg.address);
                    // The system SMS row with the message id is deleted only when the insert into
                    // the app's log returned a URI, so a failed copy leaves the original in place.
                    if (getContentResolver().insert(
                            SmsLogContract.smsUri, values) != null)
                    {
                        getContentResolver().delete(
                                Uri.withAppendedPath(Telephony.Sms.CONTENT_URI,
                                        Integer.toString(msg.id)), null, null);
                    }
                }
            }
            // The toast and finish happen after the loop, even when no row was checked.
            Toast.makeText(this, 2131231787,
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ReportUtils.sendUserClick(67);
        messageList = new ListViewEx(this);
        messageList.setEmptyText(2131231796);
        messageList.getListView().setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        setContentView(messageList, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        this.messages = new ArrayList();
        this.messageAdapter = new ReportMessageAdapter(this, (byte) 0);
        this.messageList.setAdapter(messageAdapter);
        this.messageList.getListView().setOnItemClickListener(this);        
        this.titleBar = this.getActionBarView();
        this.titleBar.setTitle(2131231716);
        new Thread(new ReportMessageLoader(this)).start();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        updateSelectionState();
    }
}
