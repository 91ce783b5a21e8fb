/*
 * Shows the log of messages from the block log whose type is 2 or 1, newest first. A CursorLoader
 * fetches the rows, and each load builds a MessageCursorAdapter wrapped in an
 * ExpandableItemAdapter. The fragment sets its own empty view from the row count. Opening the
 * screen marks those rows read, the header's report button opens ReportMessageActivity, and the
 * bottom bar's clear tab confirms and deletes them all through DeleteAllListener. The
 * progressDialog field is shared with the show and hide runnables used while a number is added.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.BlockLogContract;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ExpandableItemAdapter;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;

public final class MessageLogFragment extends Fragment implements LoaderManager.LoaderCallbacks,ActionListener 
{

    private ListViewEx listView;
    private MessageCursorAdapter adapter;
    
    private BottomBarView dialogHelper;
    private View emptyView;    
    private ExpandableItemAdapter listAdapter;
    
    /**
     * Package-visible so ShowProgressRunnable can create it and HideProgressRunnable can dismiss
     * it; it stays null until the first add.
     */
    RotatingProgressDialog progressDialog;
    
    public MessageLogFragment()
    {       
    }
    
    @Override
    public void onActionClick(ActionItem item)
    {
        // Confirmation appears only when rows are loaded; with no adapter yet or zero rows the tap
        // does nothing.
        if(adapter != null && adapter.getCount() > 0)
        {        	
            DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
            dialogBuilder.setMessage(getString(R.string.string_operation_confirm)).setTitle(R.string.string_clear_logs_confirm).setPositiveButton(getString(android.R.string.ok),new DeleteAllListener(this)).setNegativeButton(android.R.string.cancel, null).create().show();
        }
    }    

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);
        // The update is guarded so that an exception from the provider is caught and ignored and
        // the screen still opens.
        try
        {
            // mark the logged messages as read
            ContentValues values = new ContentValues();
            values.put("read",1);
            // Same clause as the loader and DeleteAllListener, so exactly the displayed rows are
            // marked read.
            String selection = String.format("%1$s=%2$d OR %1$s=%3$d","type",2,1); 
            getActivity().getContentResolver().update(BlockLogContract.contentUri, values, selection, null);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        String selection = String.format("%1$s=%2$d OR %1$s=%3$d","type",2,1);
        // Sorting by date descending puts the newest entry first.
        return new CursorLoader(getActivity(), BlockLogContract.contentUri, null,  selection, null, "date DESC");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.fragment_sms_logs, null);
        emptyView = contentView.findViewById(R.id.empty);
        listView = (ListViewEx)contentView.findViewById(R.id.list);
        
        ListView list = listView.getListView();
        // Inflated against the list but not attached, so the header gets the list's layout params
        // before addHeaderView adds it.
        View header = LayoutInflater.from(list.getContext()).inflate(R.layout.sms_listview_header, list, false);
        ((ImageView)header.findViewById(R.id.report_button)).setOnClickListener(new ReportButtonListener(this));
        list.addHeaderView(header);
        list.setHeaderDividersEnabled(false);
        // Stays up until onLoadFinished hides it.
        listView.showLoadingScreen(this.getString(R.string.please_wait));
        
        
        dialogHelper = new BottomBarView(getActivity());
        dialogHelper.setContentView(contentView);
        StateIndicatorView state = dialogHelper.newTab();
        state.setState(3);
        state.setLabel(R.string.string_clear_logs);
        state.setActionListener(this);
        dialogHelper.addTab(state);
        dialogHelper.animateShow();
        return dialogHelper.getRootView();
    }

    public static MessageLogFragment newInstance()
    {
        MessageLogFragment fragment = new MessageLogFragment();
        return fragment;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        Cursor cursor = (Cursor) data;
        // A new adapter and wrapper are built on every load, so each reload also re-reads the SIM
        // count and labels.
        adapter = new MessageCursorAdapter(this,getActivity());
        listAdapter = new ExpandableItemAdapter(getActivity(), adapter, listView.getListView(), R.id.list_item_header,R.id.header_text);
        listView.setAdapter(listAdapter);
        adapter.swapCursor(cursor);
        // With no rows the empty view becomes visible; otherwise it is made invisible and still
        // keeps its space in the layout.
        if (adapter.getCount() != 0 && adapter != null)
        {
            emptyView.setVisibility(View.INVISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        listView.hideLoadingScreen();

    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // Detaches the cursor from the adapter and shows the empty view.
        adapter.swapCursor(null);
        emptyView.setVisibility(View.VISIBLE);
    }

}
