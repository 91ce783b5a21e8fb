/*
 * Runs on the UI thread after ReportMessageLoader finishes walking the inbox. It appends the
 * loader's messages to the activity's list, refreshes the adapter and hides the loading screen. On
 * the first run it also builds the title bar's select-all action and status tab.
 */
package com.zenralix.security.ui.phone;

import com.zenralix.security.ui.widgets.StateIndicatorView;

final class PostLoadTask implements Runnable
{
	final ReportMessageLoader loader;
	
	PostLoadTask(ReportMessageLoader loader)
	{
		this.loader = loader;
	}
	
	public final void run()
	{
		// addAll appends, and ShowLoadingTask cleared the list when this load began, so afterwards
		// the list holds this load's messages.
		this.loader.activity.messages.addAll(this.loader.messages);
		this.loader.activity.messageAdapter.notifyDataSetChanged();
		this.loader.activity.messageList.hideLoadingScreen();
		
		// The null checks build the action and the tab once per activity; later loads reuse them.
		if (this.loader.activity.selectAllButton == null)
		{
			this.loader.activity.selectAllButton = this.loader.activity.titleBar.newAction();
			this.loader.activity.selectAllButton.setIcon(2130837792);
			this.loader.activity.selectAllButton.setLabel(2131231377);
			this.loader.activity.selectAllButton.setActionListener(this.loader.activity);
			this.loader.activity.titleBar.addAction(this.loader.activity.selectAllButton);
		}
		
		if (this.loader.activity.statusBar == null)
		{
			this.loader.activity.statusBar = this.loader.activity.titleBar.newTab();
			this.loader.activity.statusBar.setActionListener(this.loader.activity);
			StateIndicatorView indicator = this.loader.activity.statusBar;
			ReportMessageActivity activity = this.loader.activity;
			// The tab label is first formatted with a count of 0. updateSelectionState is then
			// called only after the tab has been added.
			Object[] formatArgs = new Object[1];
			formatArgs[0] = Integer.valueOf(0);
			indicator.setLabel(activity.getString(2131231717, formatArgs));
			this.loader.activity.titleBar.addTab(this.loader.activity.statusBar);
			this.loader.activity.updateSelectionState();
		}
	}
}
