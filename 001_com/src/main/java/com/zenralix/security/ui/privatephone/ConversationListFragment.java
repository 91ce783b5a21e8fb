/*
 * Lists the stored message threads for the current private-phone mode and offers two bottom-bar
 * actions: clear all, and filter by contact. onCreate builds the contact helper, name map,
 * adapter, progress dialog and notification manager, and onCreateView builds the list and the bar.
 * onActivityCreated then marks every logged message read and starts a CursorLoader over the thread
 * table, filtered by uid. onLoadFinished refreshes the contact name map, enables clear all only
 * for a non-empty result and hands the cursor to the adapter. The static helpers and the listener
 * classes created here act on this fragment's fields, so they depend on onCreate having run.
 */
package com.zenralix.security.ui.privatephone;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.ContactColumns;
import com.zenralix.security.service.privatephone.ContactHelper;
import com.zenralix.security.service.privatephone.SmsLogColumns;
import com.zenralix.security.service.privatephone.SmsThreadColumns;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.HashMap;

public final class ConversationListFragment extends Fragment implements LoaderCallbacks, ActionListener {
    private ListViewEx listView;
    private StateIndicatorView clearAllDialog;
    private StateIndicatorView contactFilterDialog;
    /**
     * Each listener is built once with this fragment. ConversationOpenListener reads the
     * fragment's adapter and activity at click time.
     */
    View.OnClickListener itemClickListener = new ConversationOpenListener(this);
    View.OnLongClickListener itemLongClickListener = new ContentLongClickListener(this);
    MessageCursorAdapter adapter;
    /**
     * Refilled by Base64Codec.loadPrivateNames on every load. showConversationOptions looks up a
     * title in it by contact id.
     */
    HashMap contactIds;
    ContactHelper contactHelper;
    RotatingProgressDialog progressDialog;
    private NotificationManager notificationManager;

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    /**
     * Copies the item's read flag into its log row. A null item or a messageId of 0 or less is
     * skipped; for example, messageId 0 updates nothing.
     */
    static void updateReadState(ConversationListFragment fragment, MessageItem item) {
        if (item != null && item.messageId > 0) {
            final ContentValues values = new ContentValues();
            values.put("read", item.read);
            fragment.getActivity().getContentResolver().update(SmsLogColumns.CONTENT_URI,
                    values,
                    "_id = ?", new String[] { String.valueOf(item.messageId) });
        }
    }

    /**
     * Builds a map from decrypted contact name to row id for contacts whose uid equals the current
     * mode. Two contacts with the same decrypted name keep only the later row's id. Any exception
     * ends the loop silently and returns the entries read so far, and the cursor is closed either
     * way.
     */
    private HashMap queryContactIds() {
        final HashMap<String, Long> ids = new HashMap<String, Long>();
        Cursor cursor = null;

        try {
            cursor = getActivity().getContentResolver().query(ContactColumns.CONTENT_URI, null,
                    "uid = " + PrivatePhoneState.getMode(), null, null);

            if (cursor != null) {
                final int idColumn = cursor.getColumnIndex("_id");
                final int nameColumn = cursor.getColumnIndex("name");

                while (cursor.moveToNext()) {
                    ids.put(new String(contactHelper.decrypt(cursor.getBlob(nameColumn))), cursor
                            .getLong(idColumn));
                }
            }
        } catch (Exception ex) {
            // Do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ids;
    }

    static void showConversationOptions(ConversationListFragment fragment, MessageItem item) {
        // Falls back to the phone number when no name is stored for the contact id or the name is
        // empty.
        String title = (String) fragment.contactIds.get(item.contactId);
        if (TextUtils.isEmpty(title)) {
            title = item.phoneNumber;
        }
        new DialogBuilder(fragment.getActivity())
                .setMessage(title)
                .setItems(R.array.privacy_message_item_options,
                        new MessageActionListener2(fragment, item))
                .create().show();
    }

    /**
     * Only the OK button acts, through ContactDeleteListener with this item. The cancel button has
     * no listener.
     */
    static void confirmConversationAction(ConversationListFragment fragment, MessageItem item) {
        new DialogBuilder(fragment.getActivity())
                .setMessage(R.string.privacy_message_confirm_dialog_title)
                .setTitle(R.string.privacy_message_confirm_dialog_msg)
                .setPositiveButton(android.R.string.ok,
                        new ContactDeleteListener(fragment, item))
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    @Override
    public final void onActionClick(ActionItem action) {
        // The action is compared by identity with the two tabs made in onCreateView, so any other
        // action does nothing.
        if (action == clearAllDialog) {
            DialogBuilder dialog = new DialogBuilder(getActivity())
                    .setMessage(R.string.privacy_message_menu_clear_all_dialog_msg)
                    .setTitle(R.string.privacy_message_menu_clear_all_dialog_title)
                    .setPositiveButton(android.R.string.ok,
                            new ClearAllMessagesListener(this))
                    .setNegativeButton(android.R.string.cancel, null);
            dialog.create().show();
        } else if (action == contactFilterDialog) {
            // Names are read fresh from the contact table on each tap rather than taken from
            // contactIds.
            final HashMap<String, Long> contacts = queryContactIds();
            final String[] items = contacts.keySet().toArray(new String[0]);
    
            // With no contacts, the dialog offers to add one through AddContactClickListener
            // instead of showing an empty list.
            if (items == null || items.length == 0) {
                DialogBuilder dialog = new DialogBuilder(getActivity())
                .setMessage(R.string.settings_title)
                .setTitle(R.string.privacy_message_filter_empty_dialog_title)
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton(R.string.privatephone_contact_add, new AddContactClickListener(this));
                dialog.create().show();
            } else {
                DialogBuilder dialog = new DialogBuilder(getActivity())
                .setMessage(R.string.privacy_message_filter_dialog_title)
                .setItems(items, new ContactPickListener(this, contacts, items));
                dialog.create().show();
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Update unread to read
        final ContentValues values = new ContentValues();
        // The update has no selection, so every row in the message log is set to read, including
        // rows with other uid values.
        values.put("read", 1);
        getActivity().getContentResolver().update(SmsLogColumns.CONTENT_URI, values, null, null);

        // Loader id 0 reconnects to an existing loader, for example after a configuration change,
        // instead of creating a new one.
        getLoaderManager().initLoader(0, null, this);
        // notificationManager is set in onCreate, which runs before this method, so it is not null
        // here.
        notificationManager.cancel(15);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contactHelper = new ContactHelper();
        contactIds = new HashMap();
        // The adapter is created before onCreateView because the list view is given it there.
        adapter = new MessageCursorAdapter(this, getActivity());
        
        progressDialog = new RotatingProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.privatephone_dialog_progress_msg));
        progressDialog.setCancelable(false);
        
        notificationManager = (NotificationManager)
                    getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // The uid filter is built from the mode at the moment the loader is created.
        final CursorLoader loader = new CursorLoader(getActivity(),
                SmsThreadColumns.CONTENT_URI, null,
                "uid = " + PrivatePhoneState.getMode(),
                null, null);
        return loader;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The list starts on its loading screen, which onLoadFinished hides.
        listView = new ListViewEx(getActivity());
        
        listView.setEmptyText(R.string.privacy_message_no_messages);
        listView.setAdapter(adapter);
        listView.showLoadingScreen();

        final BottomBarView bottomBar = new BottomBarView(getActivity());
        clearAllDialog = bottomBar.newTab();
        clearAllDialog.setState(3);
        clearAllDialog.setLabel(R.string.privacy_message_menu_clear_all_title);
        // Clear all stays disabled until a load returns at least one thread.
        clearAllDialog.setEnabled(false);
        clearAllDialog.setActionListener(this);
        contactFilterDialog = bottomBar.newTab();
        contactFilterDialog.setState(3);
        contactFilterDialog.setLabel(R.string.privacy_message_menu_filter_title);
        contactFilterDialog.setActionListener(this);

        bottomBar.addTab(clearAllDialog);
        bottomBar.addTab(contactFilterDialog);
        bottomBar.animateShow();
        // The list sits inside the bar's layout, and the bar's root view becomes the fragment's
        // view.
        bottomBar.setContentView(listView);
        return bottomBar.getRootView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes any later onLoadFinished skip the list and adapter update.
        if (listView != null) {
            listView = null;
        }
        System.gc();
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        final Cursor cursor = (Cursor)data;
        // The name map is refreshed for the current mode on every load, before the new rows reach
        // the adapter.
        Base64Codec.loadPrivateNames(getActivity(), contactIds, contactHelper,
                PrivatePhoneState.getMode());
        // A null cursor or one with 0 rows leaves clear all disabled. A cursor with 1 or more rows
        // enables it.
        if (cursor != null && cursor.getCount() > 0) {
            clearAllDialog.setEnabled(true);
        } else {
            clearAllDialog.setEnabled(false);
        }
        if (listView != null) {
            listView.hideLoadingScreen();
            // swapCursor does not close the previous cursor. The loader owns and closes the
            // cursors it delivers.
            adapter.swapCursor(cursor);
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Drops the adapter's reference so the loader can release the old cursor.
        adapter.swapCursor(null);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
