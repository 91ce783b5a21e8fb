/*
 * Runs on the UI thread as a load begins. It empties the activity's message list, refreshes the
 * adapter so no rows show, and shows the loading screen.
 */
package com.zenralix.security.ui.phone;

final class ShowLoadingTask implements Runnable
{
	final ReportMessageLoader loader;
	
	ShowLoadingTask(ReportMessageLoader loader)
	{
		this.loader = loader;
	}
	
	public final void run()
	{
		this.loader.activity.messages.clear();
		this.loader.activity.messageAdapter.notifyDataSetChanged();
		this.loader.activity.messageList.showLoadingScreen(loader.activity.getString(2131231332));
	}
}
