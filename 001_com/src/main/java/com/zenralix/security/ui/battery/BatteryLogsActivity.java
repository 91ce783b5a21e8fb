/*
 * Lists battery log entries through loader 0 and LogsAdapter, with an action-bar tab whose click
 * goes to LogsClearListener. Before loading, onCreate deletes log rows older than a cutoff, so the
 * list only shows recent entries.
 */
package com.zenralix.security.ui.battery;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.battery.data.BatteryLogContract;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;

public class BatteryLogsActivity extends LBEActionBarActivity
{
  LogsAdapter logAdapter;
  private ListViewEx listView;
  private LoaderManager.LoaderCallbacks loaderCallbacks = new LogsLoaderCallbacks(this);

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    ReportUtils.sendUserClick(29);
    setTitle(2131230985);
    this.listView = new ListViewEx(this);
    setContentView(this.listView);
    this.logAdapter = new LogsAdapter(this, this);
    this.listView.setAdapter(this.logAdapter);
    StateIndicatorView localStateIndicatorView = actionBarView.newTab();
    actionBarView.addTab(localStateIndicatorView);
    actionBarView.showBar();
    localStateIndicatorView.setLabel(2131231379);
    localStateIndicatorView.setActionListener(new LogsClearListener(this));
    long l1 = System.currentTimeMillis();
    // Drop logs older than the start of the day two days back
    long l2 = l1 - (172800000L + l1 % 86400000L);
    // The cutoff is written directly into the selection string, and no selection arguments are
    // passed.
    LBEApplication.getInstance().getContentResolver().delete(BatteryLogContract.CONTENT_URI, String.format("%s < %d", new Object[] { "logtime", Long.valueOf(l2) }), null);
    // onContentChanged makes the loader reload even if it already holds data, so the list reflects
    // the rows just deleted.
    getSupportLoaderManager().initLoader(0, null, this.loaderCallbacks).onContentChanged();
  }
}
