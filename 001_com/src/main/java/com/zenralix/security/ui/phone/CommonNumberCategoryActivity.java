/*
 * Lists yellow-page categories from a cursor loader and opens CommonNumberActivity for the tapped
 * one. Loader 0 queries the whole categories table. Its cursor is swapped into
 * CommonNumberCategoryCursorAdapter when loaded and removed on reset.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.phone.provider.YellowPageCategoriesContract;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class CommonNumberCategoryActivity extends LBEActionBarActivity implements LoaderCallbacks, OnItemClickListener {
    private ListViewEx listView;
    private CommonNumberCategoryCursorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user click with code 66 is reported here and again in onResume. A fresh launch runs
        // onCreate and then onResume, so it reports the click twice.
        ReportUtils.sendUserClick(66);
        TitleBarWidget actionBarWidget = getActionBarView();
        actionBarWidget.setTitle(2131231816);

        listView = new ListViewEx(this);
        setContentView(listView, new ViewGroup.LayoutParams(-1, -1));

        adapter = new CommonNumberCategoryCursorAdapter(this, this);
        listView.setAdapter(adapter);
        listView.getListView().setOnItemClickListener(this);
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, YellowPageCategoriesContract.contentUri, null, null, null, null);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this, CommonNumberActivity.class);
        // The row id is passed as the long "category" extra, which CommonNumberActivity uses to
        // look up the title and to filter numbers by title_id.
        intent.putExtra("category", id);
        startActivity(intent);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        adapter.swapCursor((Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so each revisit is reported once more.
        ReportUtils.sendUserClick(66);
    }
}
