/*
 * Binds rows of a message cursor to list items in PrivateConversationActivity and picks the layout
 * from each row's type column. newView inflates the layout and stores a new MessageViewHolder as
 * the view's tag. bindView fills that holder with the row's id, type, decrypted body and number
 * and its date, and sets the activity's shared click listener, which reads the holder back from
 * the tag. The adapter starts with no cursor, so it shows nothing until a cursor is swapped in.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.R;

final class ConversationCursorAdapter extends CursorAdapter {
    final PrivateConversationActivity activity;
    
    public ConversationCursorAdapter(PrivateConversationActivity act, Context context) {
        super(context, null, 0);
        activity = act;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // The holder is the one newView attached. Rows are recycled by view type, so the holder
        // always matches the layout it was built for.
        MessageViewHolder holder = (MessageViewHolder)view.getTag();
        view.setOnClickListener(activity.clickListener);
        
        // If reading or decrypting a column throws, the trace is printed and the later fields keep
        // whatever this recycled holder held from its previous row.
        try {
            holder.id = cursor.getLong(cursor.getColumnIndex("_id"));
            holder.type = cursor.getInt(cursor.getColumnIndex("type"));
            holder.body = new String(activity.contactStore.decrypt
                    (cursor.getBlob(cursor.getColumnIndex("body"))));
            holder.phoneNumber = new String(activity.contactStore.decrypt
                    (cursor.getBlob(cursor.getColumnIndex("phone_number"))));
            holder.date = cursor.getLong(cursor.getColumnIndex("date"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The date text is read again from the cursor rather than from holder.date, so it is shown
        // even when the block above failed early.
        String message = DateUtils.formatDateTime(context, 
                cursor.getLong(cursor.getColumnIndex("date")), 
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE);
        
        holder.bodyView.setText(holder.body);
        holder.dateView.setText(message);
    }
    
    @Override
    public final int getItemViewType(int position) {
        // The raw type column is the view type. With getViewTypeCount at 3 it must lie between 0
        // and 2, and only 1 and 2 have a layout in newView.
        Cursor cursor = (Cursor)getItem(position);
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        return type;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 3;
    }
    
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View retView = null;
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        
        MessageViewHolder holder = new MessageViewHolder();
        
        switch (type) {
        case 1: 
            retView = activity.getLayoutInflater().inflate(R.layout.conversation_item_received, null);
            break;
        case 2: 
            retView = activity.getLayoutInflater().inflate(R.layout.conversation_item_sent, null);
            break;
        }
        
        holder.bodyView = (TextView) retView.findViewById(R.id.message_body);
        holder.dateView = (TextView) retView.findViewById(R.id.message_date);
        holder.container = retView.findViewById(R.id.message_container);
        
        retView.setTag(holder);
        
        return retView;
    }

}
