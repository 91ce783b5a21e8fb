/*
 * Shows the keyword list loaded from the keyword provider and lets the user add or edit entries
 * through a dialog. A CursorLoader feeds onLoadFinished, which attaches a KeywordCursorAdapter to
 * the list and swaps in the cursor. The adapter field, the click listeners and getKeywords are
 * package-visible so the adapter and listeners can reach them. The bottom bar's add tab calls
 * onActionClick, and TagClickListener calls showEditDialog with the KeywordTag stored on a clicked
 * view; both routes end in a dialog whose OK button is a SaveKeywordListener.
 */
package com.zenralix.security.ui.phone2;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.KeywordContract;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.HashSet;

public final class KeywordListFragment extends Fragment implements LoaderManager.LoaderCallbacks,ActionListener
{

    /**
     * Created once with the fragment, so one instance serves every row; it reads the KeywordTag
     * from the clicked view's tag.
     */
    View.OnClickListener itemClickListener = new TagClickListener(this);
    View.OnClickListener actionClickListener = new DeleteKeywordListener(this);
    KeywordCursorAdapter adapter;

    private ListViewEx listView;
    private BottomBarView dialogHelper;

    public KeywordListFragment()
    {        
    }

    public static KeywordListFragment newInstance()
    {
        KeywordListFragment fragment = new KeywordListFragment();
        return fragment;
    }

    /**
     * A null tag opens the dialog for adding with an empty field and the add title. A non-null tag
     * prefills its keyword and uses the update title. SaveKeywordListener receives the same text
     * field and tag in both cases.
     */
    void showEditDialog(KeywordTag tag)
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_edit_keyword, null);
        TextView keyword = (TextView) view.findViewById(R.id.keyword);
        if (tag != null)
        {
            keyword.setText(tag.keyword);
        }

        DialogBuilder builder = new DialogBuilder(getActivity()).setCustomView(view);
        
        int title = R.string.string_title_add;
        if(tag != null)
        {
            title = R.string.string_title_update;
        }
        builder.setMessage(title).setIcon(0)
                .setPositiveButton(android.R.string.ok, new SaveKeywordListener(this,keyword, tag))
                .setNegativeButton(android.R.string.cancel, null).create().show();
    }

    static boolean isDataUploadEnabled()
    {
        return SettingsStore.getBoolean2("phonemsg_dataupload");
    }

    // collects the keywords currently shown in the list
    HashSet<String> getKeywords()
    {
        HashSet<String> keywords = new HashSet<>();
        Cursor cursor = adapter.getCursor();
        if (cursor != null)
        {
            // Rewinds to before the first row so the loop visits every row no matter where the
            // adapter left the cursor. The HashSet drops duplicate keywords, and the result is an
            // empty set when no cursor is loaded yet.
            cursor.moveToPosition(-1);
            int columnIndex = cursor.getColumnIndex("keyword");
            while (cursor.moveToNext())
            {
                keywords.add(cursor.getString(columnIndex));
            }
            return keywords;
        }
        return keywords;
    }

    @Override
    public void onActionClick(ActionItem item)
    {
        // The tab is matched by its label text, so only an action whose label equals the add
        // string opens the dialog; a null label is ignored.
        if(item.getLabel() != null && item.getLabel().equals(this.getString(R.string.string_title_add)))
        {
            showEditDialog(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 is the only loader here; initLoader reuses an existing loader after a
        // configuration change, so onLoadFinished can run again with the retained cursor.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {              
        // No projection, selection or sort order is given, so every column of every keyword row
        // comes back in the provider's default order.
        return new CursorLoader(getActivity(), KeywordContract.contentUri, null, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        listView = new ListViewEx(getActivity());
        listView.setEmptyText(R.string.string_no_keyword);
        // The loading screen stays up until onLoadFinished hides it.
        listView.showLoadingScreen(getString(R.string.please_wait));
        dialogHelper = new BottomBarView(getActivity());
       
        StateIndicatorView state = dialogHelper.newTab();
        state.setState(3);
        state.setLabel(R.string.string_title_add);
        state.setActionListener(this);
        dialogHelper.setContentView(listView);
        dialogHelper.addTab(state);
        dialogHelper.showBar();
        return dialogHelper.getRootView();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        Cursor cursor = (Cursor) data;
        if (listView != null)
        {
            // The adapter is created once and kept across reloads; later loads only swap the
            // cursor.
            if (adapter == null)
            {
                adapter = new KeywordCursorAdapter(this,getActivity());
            }
            listView.setAdapter(adapter);
        }
        adapter.swapCursor(cursor);
        listView.hideLoadingScreen();
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        adapter.swapCursor(null);
    }

}
