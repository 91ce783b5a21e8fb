/*
 * Turns two broadcast actions into messages on the handler of the owning UserActivityMonitor, and
 * drops every broadcast while that handler is null. The handler is read from the owner on each
 * broadcast, so it can be set or cleared after this receiver is created.
 */
package com.zenralix.security.service.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IntentReceiver extends BroadcastReceiver {
	
	IntentReceiver(UserActivityMonitor monitor) {
	      owner = monitor;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
	      if (owner.handler == null)
	        return;
	      String action = intent.getAction();
	      if ("com.zenralix.security.habit.userclick".equals(action)) {
	        int userClick = intent.getIntExtra("userclick", 0);
	        // The click count goes into both arg1 and arg2; a missing extra gives 0.
	        owner.handler.obtainMessage(5, userClick, userClick).sendToTarget();
	      } else if ("com.zenralix.security.intent.test".equals(action)) {
	        // Message 2 is queued before message 4, whose obj is Boolean.TRUE. Actions other than
	        // the two checked here are ignored.
	        owner.handler.obtainMessage(2).sendToTarget();
	        owner.handler.obtainMessage(4, Boolean.valueOf(true)).sendToTarget();
	      }
	    }
	final UserActivityMonitor owner;
}
