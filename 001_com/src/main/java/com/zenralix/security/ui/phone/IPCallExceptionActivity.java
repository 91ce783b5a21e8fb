/*
 * Shows the stored IP-call exception entries as a list fed by a CursorLoader on the exception
 * content provider, with a loading screen until the first cursor arrives. onLoadFinished adds the
 * title-bar tab and the delete action once, then swaps each new cursor into the adapter, and
 * onLoaderReset detaches it. Clicking the tab opens ChooseInsertFromActivity, while the delete
 * action asks for confirmation before handing off to a clear listener. The static helpers build
 * the edit and single-delete dialogs for one entry and pass the activity and entry to listener
 * objects that act on OK.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.IpCallExceptionContract;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class IPCallExceptionActivity extends LBEActionBarActivity implements LoaderCallbacks<Cursor>,
        ActionListener
{
    /**
     * Holds the adapter and also supplies the empty-list text and the loading screen that onCreate
     * shows and onLoadFinished hides.
     */
    private ListViewEx listView;
    private IPCallExceptionAdapter adapter;
    private TitleBarWidget actionBar;

    /**
     * Both title-bar items stay null until the first load finishes, and onActionClick tells them
     * apart by reference.
     */
    private StateIndicatorView addItem;
    private ActionItem deleteItem;

    // Shows the dialog for editing the name and number of an exception entry.
    static void showEditDialog(IPCallExceptionActivity activity, IPCallExceptionTag item)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.ipcall_exception_edit_dialog,
                (ViewGroup) activity.findViewById(R.id.dialog_root));
        // The OK listener receives these same EditText instances, so it reads whatever the user
        // typed into them.
        EditText nameEdit = (EditText) view.findViewById(R.id.name_edit);
        EditText numberEdit = (EditText) view.findViewById(R.id.number_edit);
        // Pre-filling with the entry's current values lets OK without changes write back the same
        // name and number.
        nameEdit.setText(item.name);
        numberEdit.setText(item.phoneNumber);
        new DialogBuilder(activity).setCustomView(view)
                .setMessage(activity.getString(R.string.IPCall_exception_edit))
                .setIcon(0)
                .setPositiveButton(android.R.string.ok,
                        new EditContactDialogListener(activity, nameEdit, numberEdit, item))
                .setNegativeButton(android.R.string.cancel, null).create().show();
    }

    // Asks for confirmation before deleting a single exception entry.
    static void showDeleteDialog(IPCallExceptionActivity activity, IPCallExceptionTag item)
    {
        new DialogBuilder(activity)
                .setMessage(activity.getString(R.string.dialog_message_call_exception_delete))
                .setTitle(R.string.IPCall_exception_delete_confirm)
                .setPositiveButton(activity.getString(android.R.string.ok),
                        new DeleteContactDialogListener(activity, item))
                .setNegativeButton(android.R.string.cancel, null).create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        listView = new ListViewEx(this);
        setContentView(listView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new IPCallExceptionAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setEmptyText(R.string.empty_ipcall_exception);

        actionBar = getActionBarView();
        actionBar.setTitle(R.string.IPCall_exception);

        // The loading screen must be visible before the loader starts, because onLoadFinished is
        // what hides it.
        listView.showLoadingScreen(getString(R.string.loading_wait));
        // Loader id 0 is the only loader here, and initLoader reuses an existing loader with that
        // id instead of starting a new query.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // A null projection, selection and sort order ask the provider for every column of every
        // row in its default order.
        return new CursorLoader(this, IpCallExceptionContract.contentUri, null,
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        // onLoadFinished runs again whenever the provider data changes, and these null checks keep
        // the tab and the delete action from being added a second time.
        if (addItem == null)
        {
            addItem = actionBar.newTab();
            addItem.setActionListener(this);
            // The count label is formatted with 0 and is not updated here from the cursor's row
            // count.
            addItem.setLabel(getString(R.string.IPCall_exception_item_count, 0));
            actionBar.addAction(addItem);
            actionBar.showBar();
        }
        if (deleteItem == null)
        {
            deleteItem = actionBar.newAction();
            deleteItem.setLabel(R.string.action_delete);
            deleteItem.setIcon(R.drawable.ic_action_common);
            deleteItem.setActionListener(this);
            actionBar.addAction(deleteItem);
        }
        listView.hideLoadingScreen();
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // On reset the adapter gives up the cursor the loader is about to release, so the list no
        // longer reads from it.
        adapter.swapCursor(null);
    }

    @Override
    public final void onActionClick(ActionItem view)
    {
        // Both branches compare by reference against the stored items, so clicks on any other
        // action are ignored.
        if (view == addItem)
        {
            // add
            Intent intent = new Intent(IPCallExceptionActivity.this, ChooseInsertFromActivity.class);
            // The value 2 in "add_to" is passed through unchanged for ChooseInsertFromActivity to
            // read.
            intent.putExtra("add_to", 2);
            startActivity(intent);
        }
        else if (view == deleteItem)
        {
            // delete
            if (adapter.getCount() > 0)
            {
                new DialogBuilder(this)
                        .setMessage(getString(R.string.dialog_message_call_exception_delete))
                        .setTitle(R.string.IPCall_exception_clear_confirm)
                        .setPositiveButton(getString(android.R.string.ok), new ClearCallExceptionDialogListener(this))
                        .setNegativeButton(android.R.string.cancel, null).create().show();
            }
        }
    }

    /**
     * Both listeners are built during field initialisation and receive this activity as their only
     * argument.
     */
    View.OnClickListener addClickListener = new EditCallExceptionClickListener(this);
    View.OnClickListener editClickListener = new DeleteCallExceptionClickListener(this);
}
