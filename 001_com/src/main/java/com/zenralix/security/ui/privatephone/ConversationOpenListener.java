/*
 * Opens PrivateConversationActivity for the clicked row's contact. It then marks the MessageItem
 * stored in the row's tag as read, writes that flag to the message log and asks the adapter to
 * redraw.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Intent;
import android.view.View;

/**
 * Handles clicks on a message to open the conversation activity
 */
final class ConversationOpenListener implements View.OnClickListener {
    final ConversationListFragment fragment;
    
    ConversationOpenListener(ConversationListFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View view) {
        final MessageItem item = (MessageItem) view.getTag();
        Intent intent = new Intent(fragment.getActivity(), PrivateConversationActivity.class)
                    .putExtra("contact", item.contactId);
        fragment.startActivity(intent);
        // The flag must be set before updateReadState, which copies it into the log row.
        item.read = true;
        
        ConversationListFragment.updateReadState(fragment, item);
        
        fragment.adapter.notifyDataSetChanged();
    }

}
