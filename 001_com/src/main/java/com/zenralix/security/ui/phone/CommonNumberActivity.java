/*
 * Lists the numbers of one yellow-page category and opens the dialer when a row is tapped.
 * onCreate looks up the category given by the "category" extra to set the title, then starts
 * loader 0. The loader's cursor over rows with a matching title_id is swapped into
 * CommonNumberCursorAdapter when it arrives and removed on reset.
 */
package com.zenralix.security.ui.phone;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.provider.CnYellowPageContract;
import com.zenralix.security.service.phone.provider.YellowPageCategoriesContract;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ListViewEx;

public class CommonNumberActivity extends LBEActionBarActivity implements LoaderCallbacks, OnItemClickListener {
    private ListViewEx listView;
    private CommonNumberCursorAdapter adapter;
    private long categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categoryId = getIntent().getLongExtra("category", -1);
        Cursor c = managedQuery(Uri.withAppendedPath(YellowPageCategoriesContract.contentUri,
                Long.toString(categoryId)),
                null,
                null,
                null,
                null);
        String title = null;
        // Only the first row's name is used. When the category has no row, the activity finishes
        // before any view or loader is set up.
        if (c.moveToNext()) {
            title = c.getString(c.getColumnIndex("name"));
        } else {
            finish();
            return;
        }

        setTitle(title);

        listView = new ListViewEx(this);
        setContentView(listView, new ViewGroup.LayoutParams(-1, -1));

        adapter = new CommonNumberCursorAdapter(this, this);
        listView.setAdapter(adapter);
        listView.getListView().setOnItemClickListener(this);
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this,
                CnYellowPageContract.contentUri,
                null,
                "title_id = " + categoryId,
                null,
                null);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The number comes from the row view's tag, not from the cursor, so each row view must
        // carry its number as a String tag.
        String number = (String) view.getTag();
        EditorHost.openDialer(this, number);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        adapter.swapCursor((Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }
}
