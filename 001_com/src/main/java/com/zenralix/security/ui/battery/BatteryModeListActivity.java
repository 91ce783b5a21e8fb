/*
 * Lists battery modes in an expandable ListViewEx, fed by loader 0 through ModeListAdapter and
 * inserted into a layout container. An add button is handled by NewModeClickListener. When request
 * 0 comes back with RESULT_OK, the battery config gets -1 through setValue with 10, is saved, and
 * the list is refreshed.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.util.BatteryUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ListViewEx;

public class BatteryModeListActivity extends LBEActionBarActivity
{
  ModeListAdapter adapter;
  BatteryConfig config;
  ListViewEx listView;
  private View addButton;
  private LoaderManager.LoaderCallbacks loaderCallbacks = new ModeLoaderCallbacks(this);

  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // -1 is Activity.RESULT_OK. Any other request code or result leaves the config unchanged.
    if ((paramInt1 == 0) && (paramInt2 == -1))
    {
      this.config.setValue(-1L, 10);
      this.config.save(this);
      // Redraws rows from the current cursor; the saved config change does not restart the loader.
      this.adapter.notifyDataSetChanged();
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setTitle(2131230979);
    setContentView(2130903062);
    this.addButton = findViewById(2131558522);
    this.addButton.setOnClickListener(new NewModeClickListener(this));
    this.listView = new ListViewEx(this);
    ((LinearLayout)findViewById(2131558477)).addView(this.listView, new ViewGroup.LayoutParams(-1, -1));
    this.adapter = new ModeListAdapter(this, this);
    this.listView.setAdapter(this.adapter);
    this.listView.setExpandMode(true);
    // Loaded here because onActivityResult relies on config being non-null.
    this.config = BatteryUtils.getBatteryInfo();
    getSupportLoaderManager().initLoader(0, null, this.loaderCallbacks);
  }

  protected void onResume()
  {
    // Collapses every expanded row before the list is shown again.
    this.listView.clearExpandState();
    super.onResume();
  }
}
