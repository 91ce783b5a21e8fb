/*
 * Binds rows of a blocked-entries cursor to list items for a PrivateContactsFragment. The adapter
 * starts without a cursor, so it shows no rows until one is supplied. newView builds a blank item
 * from the fragment's activity. bindView then fills that item from the current row and stores a
 * BlockEntry as the view's tag, so code holding the view can recover the row's id and values.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class BlockListAdapter extends CursorAdapter
{

    public BlockListAdapter(PrivateContactsFragment privatecontactsfragment, Context context)
    {
        // No cursor and no flags at start, so getCount stays 0 until a cursor is swapped in.
        super(context, null, 0);
        owner = privatecontactsfragment;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor)
    {
        ListItemEx listitemex = (ListItemEx)view;
        BlockEntry blockentry = new BlockEntry();
        // Id and block type are read as plain columns; only name and number are stored as blobs
        // that go through Base64Codec.decrypt.
        blockentry.id = cursor.getLong(cursor.getColumnIndex("_id"));
        blockentry.blockType = cursor.getInt(cursor.getColumnIndex("block_type"));
        // A decrypt failure is swallowed. If the name fails, number is never attempted and both
        // stay null, and the item still binds with whatever was set.
        try
        {
            blockentry.name = new String(Base64Codec.decrypt(cursor.getBlob(cursor.getColumnIndex("name"))));
            blockentry.number = new String(Base64Codec.decrypt(cursor.getBlob(cursor.getColumnIndex("number"))));
        }
        catch(Exception exception)
        {
        }
        listitemex.setTag(blockentry);
        // A null or empty name puts the number on the top line and clears the bottom line;
        // otherwise the name goes on top and the number below.
        if(TextUtils.isEmpty(blockentry.name))
        {
            listitemex.getTopLeftTextView().setText(blockentry.number);
            listitemex.getBottomLeftTextView().setText(null);
        } else
        {
            listitemex.getTopLeftTextView().setText(blockentry.name);
            listitemex.getBottomLeftTextView().setText(blockentry.number);
        }
        // Block type 0 picks one label string; every other value, negative included, picks the
        // second.
        if(blockentry.blockType == 0)
            listitemex.getBottomRightTextView().setText(2131232173);
        else
            listitemex.getBottomRightTextView().setText(2131232174);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        // Builds a fresh item with the owning fragment's activity as context; bindView fills it in
        // afterwards.
        return (new ListItemBuilder(owner.getActivity())).build(); 
    }

    final PrivateContactsFragment owner;
}
