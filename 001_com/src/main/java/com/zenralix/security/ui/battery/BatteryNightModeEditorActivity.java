/*
 * Two-page editor for a BatterySchedule. A ViewPager holds a BatteryNightModeEditorView and a
 * BatteryTriggerEditorView, with two indicator images and two action-bar tabs whose labels depend
 * on the current page. The schedule is loaded by id from the night-mode content provider or
 * created with default values; an id with no matching row finishes the activity. showAppPicker
 * opens a dialog listing appAdapter's entries, and item clicks go to
 * BatteryModePickerItemClickListener together with the target text view, flag and dialog.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.service.battery.data.BatteryNightModeContract;
import com.zenralix.security.service.battery.data.BatterySchedule;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.StateIndicatorView;

public class BatteryNightModeEditorActivity extends LBEActionBarActivity
{
  /**
   * The schedule both pages read and edit.
   */
  BatterySchedule schedule;
  EditText editOne;
  EditText editTwo;
  ViewPager pager;
  /**
   * One image per page, in page order.
   */
  ImageView[] pageIndicators;
  BatteryNightModeEditorView editorView;
  BatteryTriggerEditorView triggerView;
  BatteryAppCursorAdapter appAdapter;
  private StateIndicatorView firstIndicator;
  private StateIndicatorView secondIndicator;
  LoaderManager.LoaderCallbacks loaderCallbacks = new NightModeLoaderCallbacks(this);

  /**
   * appAdapter is read when the picker opens, so it must be assigned before this is called. The
   * dialog's only button is the negative one, handled by OpenEditorListener.
   */
  static void showAppPicker(BatteryNightModeEditorActivity paramActivity, TextView paramTextView, boolean paramBoolean)
  {
    ListView localListView = new ListView(paramActivity);
    BaseAlertDialog localDialog = new DialogBuilder(paramActivity).setTitle(2131231011).setCustomView(localListView).setNegativeButton(2131231006, new OpenEditorListener(paramActivity)).create();
    localListView.setAdapter(paramActivity.appAdapter);
    // The item listener gets the dialog and the target text view, so it can act on both when an
    // entry is chosen.
    localListView.setOnItemClickListener(new BatteryModePickerItemClickListener(paramActivity, paramTextView, paramBoolean, localDialog));
    localDialog.show();
  }

  /**
   * Page 0 gets one pair of labels and the other page a second pair. On the second page, the
   * second tab's label is the one the mode editor uses for its save tab.
   */
  final void updateActionTitles()
  {
    if (this.pager.getCurrentItem() == 0)
    {
      this.firstIndicator.setLabel(17039360);
      this.secondIndicator.setLabel(2131231390);
      return;
    }
    this.firstIndicator.setLabel(2131231391);
    this.secondIndicator.setLabel(2131231376);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Same convention as the mode editor: -1 means create a new schedule, and any id from 0 up
    // must match a row.
    long l = getIntent().getLongExtra("extra_mode_id", -1L);
    if (l >= 0L)
    {
      Cursor localCursor = getContentResolver().query(Uri.withAppendedPath(BatteryNightModeContract.CONTENT_URI, Long.toString(l)), null, null, null, null);
      if (localCursor != null)
      {
        if (localCursor.moveToFirst())
          this.schedule = new BatterySchedule(localCursor);
        localCursor.close();
      }
      if (this.schedule == null)
      {
        finish();
        return;
      }
    }
    if (this.schedule == null)
      this.schedule = new BatterySchedule(null, null, 3, 1L, 1L);
    this.pageIndicators = new ImageView[2];
    this.editorView = new BatteryNightModeEditorView(this, this);
    this.triggerView = new BatteryTriggerEditorView(this, this);
    setTitle(2131231103);
    setContentView(2130903065);
    this.pageIndicators[0] = ((ImageView)findViewById(2131558539));
    this.pageIndicators[1] = ((ImageView)findViewById(2131558540));
    // All indicators use the same drawable, told apart by image level (the page index). Each
    // starts disabled, and then only page 0's is enabled.
    for (int i = 0; i < this.pageIndicators.length; i++)
    {
      this.pageIndicators[i].setImageResource(2130837578);
      this.pageIndicators[i].setImageLevel(i);
      this.pageIndicators[i].setEnabled(false);
    }
    this.pageIndicators[0].setEnabled(true);
    this.pager = ((ViewPager)findViewById(2131558541));
    this.pager.setOnPageChangeListener(new PageChangeListener(this));
    this.pager.setAdapter(new EditorPagerAdapter(this));
    this.firstIndicator = actionBarView.newTab();
    this.firstIndicator.setActionListener(new PagerBackListener(this));
    this.secondIndicator = actionBarView.newTab();
    this.secondIndicator.setActionListener(new PagerNextSaveListener(this));
    actionBarView.addTab(this.firstIndicator);
    actionBarView.addTab(this.secondIndicator);
    actionBarView.showBar();
    // Must run after both tabs are created, because it sets labels on both. At this point the
    // pager is still on page 0.
    updateActionTitles();
    // Delete is offered only for an existing row with an id above 0, type 3, and a schedule that
    // is not currently scheduled.
    if ((l > 0L) && (this.schedule.getType() == 3) && (!this.schedule.isScheduled()))
    {
      ActionItem localActionItem = actionBarView.newAction();
      localActionItem.setIcon(2130837814);
      actionBarView.addAction(localActionItem);
      localActionItem.setActionListener(new DeleteModeMenuListener(this));
      return;
    }
  }
}
