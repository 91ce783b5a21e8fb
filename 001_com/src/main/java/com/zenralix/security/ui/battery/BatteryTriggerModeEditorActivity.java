/*
 * Creates or edits a battery trigger rule as a paged wizard. An extra_id of 0 or more loads the
 * rule from the trigger content provider; when there is no id or no row, a new BatteryRule of type
 * 3 is used. New rules get three pages (a mode menu, a frame holding the battery condition editor,
 * the action editor), and existing rules get two (a condition editor picked from which condition
 * fields are set, then the action editor). A ViewPager with page dots and two action-bar buttons
 * steps through the pages, and updateNavigationButtons relabels those buttons from the current
 * page.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatteryTriggerContract;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.battery.internal.AbsTriggerConditionView;
import com.zenralix.security.ui.battery.internal.TriggerActionEditorView;
import com.zenralix.security.ui.battery.internal.TriggerConditionAppSelectView;
import com.zenralix.security.ui.battery.internal.TriggerConditionBatteryEditorView;
import com.zenralix.security.ui.battery.internal.TriggerConditionScreenEditView;
import com.zenralix.security.ui.widgets.ActionItem;

import java.util.List;

public class BatteryTriggerModeEditorActivity extends LBEActionBarActivity {
	/**
	 * The rule being edited; the condition and action editor views are built from it or its
	 * condition.
	 */
	BatteryRule trigger;
	ViewPager pager;
	/**
	 * dots and pages are created with the same length in onCreate, three for a new rule and two
	 * for an existing one; pageContainers exists only for a new rule.
	 */
	ImageView[] dots;
	View[] pages;
	View[] pageContainers;
	AbsTriggerConditionView conditionView;
	TriggerActionEditorView actionView;
	List list = null;
	private com.zenralix.security.ui.widgets.StateIndicatorView leftButton;
	private com.zenralix.security.ui.widgets.StateIndicatorView rightButton;
	LoaderManager.LoaderCallbacks loaderCallbacks = new AppLoaderCallbacks(this);

	/**
	 * Labels depend only on the current page and pages.length: with three pages, item 0 gets the
	 * first-page labels, item 1 gets previous and next, and item 2 gets previous and OK; with two
	 * pages, item 1 is already the last.
	 */
	final void updateNavigationButtons() {
		if (pager.getCurrentItem() == 0) {
			leftButton.setLabel(0x1040000);
			rightButton.setLabel(R.string.btn_next);
		} else if (pager.getCurrentItem() == pages.length - 1) {
			leftButton.setLabel(R.string.btn_prev);
			rightButton.setLabel(R.string.btn_ok);
		} else {
			leftButton.setLabel(R.string.btn_prev);
			rightButton.setLabel(R.string.btn_next);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_trigger_mode_list);

		// The default of -1 stands for a new rule when the intent carries no id.
		long id = getIntent().getLongExtra("extra_id", -1);
		if (id >= 0) {
			Cursor cursor = getContentResolver().query(
					Uri.withAppendedPath(BatteryTriggerContract.CONTENT_URI,
							Long.toString(id)), null, null, null, null);
			if (cursor != null) {
				// Only the first row is read, and the cursor is closed whether or not a row was
				// found.
				if (cursor.moveToFirst()) {
					trigger = new BatteryRule(cursor);
					trigger.getDelayTime();
				}
				cursor.close();
			}
		}
		// This covers both a new rule and an id that matched no row, so trigger is non-null from
		// here on.
		if (trigger == null) {
			trigger = new BatteryRule(3, null, null, null, false, 0);
		}
		getSupportLoaderManager().initLoader(99, null, loaderCallbacks);
		actionView = new TriggerActionEditorView(this, trigger, getSupportLoaderManager());
		// The layout is chosen from id, not from whether a row was loaded.
		if (id < 0) {
			setContentView(R.layout.battery_trigger_mode_editor);
			pages = new View[3];
			dots = new ImageView[3];
			pageContainers = new View[3];
			// Only the creation layout is searched for the third dot here; the first two dots are
			// looked up below for both layouts.
			dots[2] = (ImageView) findViewById(R.id.image_page3);
			pages[0] = new TriggerModeMenuView(this, this);
			pages[1] = new FrameLayout(this);
			pages[2] = actionView;
			// The battery condition editor is kept in pageContainers[0] and conditionView, and is
			// also placed inside the frame that serves as page 1.
			pageContainers[0] = conditionView = new TriggerConditionBatteryEditorView(
					this, trigger.getCondition());
			((FrameLayout) pages[1]).addView(pageContainers[0],
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
		} else {
			setContentView(R.layout.battery_trigger_mode_editor_edit);
			pages = new View[2];
			dots = new ImageView[2];
			pages[1] = actionView;

			// Editor choice goes by precedence: temperature or voltage first, then scale, then a
			// non-empty app entry list.
			if (trigger.getCondition().hasTemperature()
					|| trigger.getCondition().hasVoltage()) {
				pages[0] = conditionView = new TriggerConditionBatteryEditorView(
						this, trigger.getCondition());
			} else if (trigger.getCondition().hasScale()) {
				pages[0] = conditionView = new TriggerConditionScreenEditView(
						this, trigger.getCondition());
			} else if (trigger.getCondition().getEntriesCount() > 0) {
				pages[0] = conditionView = new TriggerConditionAppSelectView(
						this, trigger.getCondition(), getSupportLoaderManager());
			} else {
				Toast.makeText(this, R.string.battery_trigger_no_condition,
						Toast.LENGTH_LONG).show();
				// finish only asks for the activity to close, so the rest of onCreate still runs
				// after this.
				finish();
			}
		}
		dots[0] = (ImageView) findViewById(R.id.image_page1);
		dots[1] = (ImageView) findViewById(R.id.image_page2);
		// Each dot uses the same page_indicator drawable with its level set to its index and
		// starts disabled; the first one is then enabled to mark page 0.
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(R.drawable.page_indicator);
			dots[i].setImageLevel(i);
			dots[i].setEnabled(false);
		}
		dots[0].setEnabled(true);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnPageChangeListener(new TriggerModePageListener(this));
		pager.setAdapter(new TriggerModePagerAdapter(this));
		// The buttons are made after the pager is assigned, and updateNavigationButtons runs only
		// after both exist, because it reads the pager and both buttons.
		leftButton = actionBarView.newTab();
		rightButton = actionBarView.newTab();
		actionBarView.addTab(leftButton);
		actionBarView.addTab(rightButton);
		actionBarView.showBar();
		leftButton.setActionListener(new PreviousPageListener(this));
		rightButton.setActionListener(new NextPageListener(this));
		updateNavigationButtons();
		// Delete is offered only for a stored rule with id above 0 (so id 0 loads but gets no
		// delete), of type 3, and not enabled.
		if (id > 0 && trigger.getType() == 3
				&& !trigger.isEnabled()) {
			ActionItem deleteItem = actionBarView.newAction();
			deleteItem.setIcon(2130837814);
			actionBarView.addAction(deleteItem);
			deleteItem.setActionListener(new DeleteTriggerListener(this));
		}
	}

}
