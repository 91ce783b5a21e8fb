/*
 * Click handler for conversation rows. It reads the MessageViewHolder stored as the clicked view's
 * tag and passes it to the activity's showMessageMenu.
 */
package com.zenralix.security.ui.privatephone;

import android.view.View;

/**
 * Message item click handler
 */
final class ConversationItemClickListener implements View.OnClickListener {
    final PrivateConversationActivity activity;
    
    ConversationItemClickListener(PrivateConversationActivity act) {
        activity = act;
    }
    
    @Override
    public final void onClick(View view) {
        final MessageViewHolder message = (MessageViewHolder) view.getTag();
        activity.showMessageMenu(message);
    }

}
