/*
 * Edits the action half of a battery rule. It copies the rule's action into a BatteryStatsBuilder
 * and builds a fixed catalogue of SeekItemBuilder entries, each keyed by one bit. The entries
 * whose bits are set in the builder's end-time mask are drawn into customDetail as toggle rows,
 * seek bars or app lists. The user switches between an active mode, which is a stored entry picked
 * from a loader-backed list, and custom actions. toggleActiveOrCustom keeps the two ToggleButtons
 * and the collapse state in step, and checkboxes mirror single high bits of the builder's start
 * time. getResult builds a new BatteryStats from the builder and the edited items, and
 * refreshCustomDes describes that same result; delay, restore, exception, condition and data calls
 * go to an embedded TriggerExtraEditorView.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.LoaderManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.battery.data.BatteryConfigContract;
import com.zenralix.security.service.battery.data.BatteryHistory;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryItem;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatteryStats;
import com.zenralix.security.service.battery.data.BatteryStatsBuilder;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.service.battery.util.BatteryUtils;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.CollapseHelper;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.GridViewEx;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.ui.widgets.ToggleButtonEx;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.DeviceSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TriggerActionEditorView extends ScrollView {
	/**
	 * Pixel value of the 5dp row margin, shared by every instance; -1 means it has not been
	 * computed yet (see getMargin).
	 */
	private static int margin = -1;

	TriggerExtraEditorView extraView;

	/**
	 * Action mask last used to build customDetail. refreshCustomView rebuilds only when this is
	 * zero or differs from the builder's end time, and getResult also overwrites it.
	 */
	private long currentActionMask = 0L;
	ToggleButton extraToggle;
	CollapseHelper extraViewAnim, actionViewAnim;
	ToggleButton activemodeToggle;
	LinearLayout customDetail;
	/**
	 * Catalogue built once in the constructor. Its order is both the display order in customDetail
	 * and the order in which getResult walks the items.
	 */
	List customItemArray;
	private View limitCPUView;
	TextView activemodeDes;
	ActionCursorAdapter listAdapter;
	private CheckBox limitcpuCheckBox;
	BatteryMode activeModeItem;
	private View activemodeConfig;
	private CheckBox ringCheckBox;
	private CheckBox killselfCheckBox;
	private CheckBox killtaskCheckBox;
	private TextView customDes;
	private View customConfig;
	private CollapseHelper customAnim;
	private List installedApks;
	private View killselfView;

	/**
	 * Working copy of the rule's action. The checkboxes, the refresh methods and getResult read
	 * it, and getResult returns a new BatteryStats instead of this builder.
	 */
	BatteryStatsBuilder builder = BatteryStats.newBuilder();

	private LoaderManager.LoaderCallbacks loaderCallback = new ActionLoaderCallbacks(
			this);
	ToggleButton customToggle;

	public TriggerActionEditorView(Context context, BatteryRule rule,
			LoaderManager manager) {
		super(context);
		// Seeds the working builder with the saved action so the controls below start from stored
		// values.
		builder.mergeStats(rule.getAction());
		Context context2 = LBEApplication.getInstance();
		DeviceSettings deviceSettings = DeviceSettings.getInstance();
		List list = new ArrayList();
		// Lower bound for the brightness seek bar. It stays 32 when the config provider returns no
		// cursor or no row.
		int min_light = 32;
		Cursor cursor2 = context2.getContentResolver()
				.query(BatteryConfigContract.CONTENT_URI,
						new String[] { "minbright" }, null, null, null);
		if (cursor2 != null) {
			if (cursor2.moveToFirst()) {
				min_light = cursor2.getInt(cursor2
						.getColumnIndex("minbright"));
			}
			cursor2.close();
		}
		list.clear();
		// Each entry's constructor argument is the bit tested against the action mask in
		// refreshCustomView and getResult. Entries given neither a range nor items are drawn as
		// plain toggle buttons.
		SeekItemBuilder builder2 = new SeekItemBuilder(2L)
				.withText(2131231120);
		builder2.minimum = 2130837639;
		builder2.progress = 2130837736;
		list.add(builder2);
		builder2 = new SeekItemBuilder(4L)
				.withText(2131231121);
		builder2.minimum = 2130837632;
		builder2.progress = 2130837712;
		list.add(builder2);
		builder2 = new SeekItemBuilder(16L)
				.withText(2131231128);
		builder2.minimum = 2130837633;
		builder2.progress = 2130837715;
		list.add(builder2);
		builder2 = new SeekItemBuilder(64L)
				.withText(2131231126);
		builder2.minimum = 2130837636;
		builder2.progress = 2130837728;
		list.add(builder2);
		// Bit 1 gets a control only when the device can write settings, so elsewhere it has no
		// toggle even if it is set in the mask.
		if (deviceSettings.canWriteSettings()) {
			builder2 = new SeekItemBuilder(1L)
					.withText(2131231127);
			builder2.minimum = 2130837631;
			builder2.progress = 2130837709;
			list.add(builder2);
		}
		// Bit 8 likewise gets a control only when a settings widget is available.
		if (deviceSettings.hasSettingsWidget()) {
			builder2 = new SeekItemBuilder(8L)
					.withText(2131231124);
			builder2.minimum = 2130837635;
			builder2.progress = 2130837725;
			list.add(builder2);
		}
		builder2 = new SeekItemBuilder(32L)
				.withText(2131231122);
		builder2.minimum = 2130837638;
		builder2.progress = 2130837807;
		list.add(builder2);
		builder2 = new SeekItemBuilder(128L)
				.withText(2131231148);
		builder2.minimum = 2130837582;
		builder2.progress = 2130837869;
		list.add(builder2);
		builder2 = new SeekItemBuilder(65536L);
		// Brightness starts at the stored voltage field when one is present, else at the current
		// device brightness. The range then runs from min_light to 255 in steps of 1.
		int brightness = builder.hasVoltage() ? builder.getVoltage()
				: deviceSettings.getBrightness();
		builder2 = builder2.withText(2131231123).withRange(brightness, 255L, min_light, 1);
		builder2.progress = 2130837723;
		list.add(builder2);
		// Starts at the stored level with no device fallback, runs between 10000 and 1800000, and
		// moves in steps of 10000.
		builder2 = new SeekItemBuilder(262144L)
				.withText(2131231125).withRange(
						builder.getLevel(), 1800000L, 10 * 1000L, 10000);
		builder2.progress = 2130837734;
		list.add(builder2);
		// Volume items: current stream volume unless the rule already stores one
		brightness = builder.hasTemperature() ? builder.getTemperature()
				: deviceSettings.getStreamVolume(4);
		builder2 = new SeekItemBuilder(512L)
				.withText(2131231131).withPeriod(
						brightness, deviceSettings.getStreamMaxVolume(4));
		builder2.progress = 2130837886;
		list.add(builder2);
		brightness = builder.hasCharge() ? builder.getCharge()
				: deviceSettings.getStreamVolume(8);
		builder2 = new SeekItemBuilder(1024L)
				.withText(2131231133).withPeriod(brightness,
						deviceSettings.getStreamMaxVolume(8));
		builder2.progress = 2130837887;
		list.add(builder2);
		brightness = builder.hasStatus() ? builder.getStatus()
				: deviceSettings.getStreamVolume(3);
		builder2 = new SeekItemBuilder(4096L)
				.withText(2131231135).withPeriod(brightness,
						deviceSettings.getStreamMaxVolume(3));
		builder2.progress = 2130837888;
		list.add(builder2);
		brightness = builder.hasHealth() ? builder.getHealth()
				: deviceSettings.getStreamVolume(5);
		builder2 = new SeekItemBuilder(2048L)
				.withText(2131231137).withPeriod(
						brightness, deviceSettings.getStreamMaxVolume(5));
		builder2.progress = 2130837889;
		list.add(builder2);
		brightness = builder.hasPlugged() ? builder.getPlugged()
				: deviceSettings.getStreamVolume(2);
		builder2 = new SeekItemBuilder(8192L)
				.withText(2131231139).withPeriod(brightness,
						deviceSettings.getStreamMaxVolume(2));
		builder2.progress = 2130837890;
		list.add(builder2);
		brightness = builder.hasScale() ? builder.getScale()
				: deviceSettings.getStreamVolume(1);
		builder2 = new SeekItemBuilder(16384L)
				.withText(2131231141).withPeriod(brightness,
						deviceSettings.getStreamMaxVolume(1));
		builder2.progress = 2130837891;
		list.add(builder2);
		brightness = builder.hasCapacity() ? builder.getCapacity()
				: deviceSettings.getStreamVolume(0);
		builder2 = new SeekItemBuilder(32768L)
				.withText(2131231143).withPeriod(brightness,
						deviceSettings.getStreamMaxVolume(0));
		builder2.progress = 2130837892;
		list.add(builder2);
		customItemArray = list;
		// Fills this ScrollView with the inflated layout at match-parent size; every findViewById
		// call below depends on this.
		addView(LayoutInflater.from(context).inflate(
				2130903072, null), new FrameLayout.LayoutParams(
				-1, -1));
		listAdapter = new ActionCursorAdapter(this, context);
		killselfView = findViewById(2131558584);
		killselfCheckBox = (CheckBox) findViewById(2131558585);
		// Kill-self is checked when any bit above the low 31 of the start time is set, e.g.
		// 0x80000000. The next three boxes each test one bit: 0x10000000, 0x20000000 and
		// 0x40000000.
		killselfCheckBox.setChecked((~0x7fffffffL & builder
				.getStartTime()) != 0L);
		killselfCheckBox
				.setOnCheckedChangeListener(new KillSelfCheckListener(this));
		killtaskCheckBox = (CheckBox) findViewById(2131558525);
		killtaskCheckBox.setChecked((0x10000000L & builder
				.getStartTime()) != 0L);
		killtaskCheckBox
				.setOnCheckedChangeListener(new KillTaskCheckListener(this));
		limitCPUView = findViewById(2131558586);
		limitcpuCheckBox = (CheckBox) findViewById(2131558526);
		limitcpuCheckBox.setChecked((0x20000000L & builder
				.getStartTime()) != 0L);
		limitcpuCheckBox
				.setOnCheckedChangeListener(new LimitCpuCheckListener(this));
		ringCheckBox = (CheckBox) findViewById(2131558529);
		ringCheckBox.setChecked((0x40000000L & builder
				.getStartTime()) != 0L);
		ringCheckBox.setOnCheckedChangeListener(new RingCheckListener(this));
		activemodeDes = (TextView) findViewById(2131558589);
		activemodeConfig = findViewById(2131558590);
		activemodeToggle = (ToggleButton) findViewById(2131558588);
		customDes = (TextView) findViewById(2131558593);
		customDetail = (LinearLayout) findViewById(2131558595);
		customConfig = findViewById(2131558594);
		customToggle = (ToggleButton) findViewById(2131558592);
		customAnim = new CollapseHelper(customDetail, this);
		findViewById(2131558587).setOnClickListener(
				new ActiveModeButtonClickListener(this));
		activemodeConfig.setOnClickListener(new ActiveModeConfigClickListener(this));
		findViewById(2131558591).setOnClickListener(
				new CustomToggleClickListener(this));
		customConfig.setOnClickListener(new CustomConfigClickListener(this));
		// Safe to call before extraView exists, because it only uses customDetail, customToggle
		// and customAnim, which are all set just above.
		refreshCustomView();
		extraToggle = (ToggleButton) findViewById(2131558573);
		actionViewAnim = new CollapseHelper(findViewById(2131558583));
		// The extra editor is created hidden and wrapped in its own CollapseHelper, then placed
		// inside its container.
		extraView = new TriggerExtraEditorView(getContext(), rule, manager);
		extraView.setVisibility(View.GONE);
		extraViewAnim = new CollapseHelper(extraView, this);
		((LinearLayout) findViewById(2131558597)).addView(extraView,
				new FrameLayout.LayoutParams(-1, -2));
		findViewById(2131558596).setOnClickListener(
				new ExtraAddClickListener(this));
		// A stored duration of zero or more selects active mode and is used as the entry key. The
		// description is set only if the entry is found, but the view switches to active mode
		// either way.
		if (builder.hasDuration() && builder.getDuration() >= 0L) {
			activeModeItem = BatteryUtils.queryBatteryEntry(builder.getDuration());
			if (activeModeItem != null) {
				activemodeDes.setText(Html.fromHtml(getContext().getString(
						2131231063,
						(activeModeItem).getModeName())));
			}
			toggleActiveOrCustom(true);
		} else {
			toggleActiveOrCustom(false);
			// With no custom rows built, the custom toggle is left unchecked, so neither mode
			// shows as selected.
			if (customDetail.getChildCount() == 0) {
				customToggle.setChecked(false);
			}
		}

		// Starts or reuses loader 100 and marks its content as changed, so its data is fetched
		// again each time the editor is built.
		manager.initLoader(100, null, loaderCallback).onContentChanged();
	}

	/**
	 * Closes a pending row. It adds a 1px divider, pads rows that are not SeekBarItems to five
	 * weighted cells, and adds the row with the shared margin. It returns null in every case,
	 * including a null element, so callers assign the result to clear their pending row.
	 */
	private LinearLayout addOneLine(LinearLayout element, LinearLayout container) {
		if (element != null) {
			View line = new View(getContext());
			line.setBackgroundResource(2130837946);
			container.addView(line, new FrameLayout.LayoutParams(-1, 1));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
					-2);
			int margin = getMargin();
			params.topMargin = params.bottomMargin = margin;
			// Pad shortcut rows to five cells so every row lines up
			if (!(element instanceof SeekBarItem)) {
				while (element.getChildCount() < 5) {
					element.addView(new View(getContext()),
							new LinearLayout.LayoutParams(0, 0, 1.0F));
				}
			}
			container.addView(element, params);
			element = null;
		}
		return element;
	}

	/**
	 * Returns the row the next toggle goes into. A row that already holds five children is
	 * attached to layout, without a divider, and replaced by a new horizontal row; a null row is
	 * also replaced. For example, the sixth toggle attaches the first full row and starts a second
	 * one.
	 */
	private LinearLayout createShortcutLayout(LinearLayout shortcut,
			LinearLayout layout) {
		LinearLayout linearLayout = shortcut;

		if (linearLayout != null && linearLayout.getChildCount() >= 5) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
					-2);
			int margin = getMargin();
			params.topMargin = params.bottomMargin = margin;
			layout.addView(linearLayout, params);
			linearLayout = null;
		}
		if (linearLayout == null) {
			linearLayout = new LinearLayout(getContext());
			linearLayout.setOrientation(0);
		}
		return linearLayout;
	}

	/**
	 * Converts 5dp to pixels once. Because margin is static, the density of the first context used
	 * applies to all later instances.
	 */
	private int getMargin() {
		if (margin < 0) {
			margin = (int) CommonUtils.dipToPx(getContext(), 5.0F);
		}
		return margin;
	}

	/**
	 * Describes the current result only when custom rows exist. A description longer than 20
	 * characters, e.g. 21, switches customDes to the alternate text appearance; otherwise, and
	 * when there are no rows, the default appearance is used.
	 */
	final void refreshCustomDes() {
		if (customDetail.getChildCount() > 0) {
			String str = BatteryMessages.describeWakeLock(getResult());
			customDes.setText(str);
			if (str.length() > 20)
				customDes
						.setTextAppearance(getContext(), 2131296284);
			else
				customDes.setTextAppearance(getContext(), 2131296279);
		} else {
			customDes.setTextAppearance(getContext(), 2131296279);
			customDes.setText(2131231064);
		}
	}

	/**
	 * Rebuilds customDetail from customItemArray for the bits in the builder's end time. The
	 * rebuild runs when the cached mask is zero or out of date. If the mask is unchanged and
	 * non-zero, nothing is rebuilt and the custom toggle is only unchecked.
	 */
	final void refreshCustomView() {
		if (currentActionMask == 0L
				|| currentActionMask != builder.getEndTime()) {
			customDetail.removeAllViews();
			currentActionMask = builder.getEndTime();
			SeekItemBuilder item;
			Iterator iterator;
			// container is the open horizontal row of toggles. It stays open across consecutive
			// toggle items and is closed before any seek bar or app list.
			LinearLayout container = null;

			iterator = customItemArray.iterator();
			while (iterator.hasNext()) {
				LinearLayout linearLayout;

				item = (SeekItemBuilder) iterator.next();
				if ((currentActionMask & item.startTime) == 0L)
					continue;
				if (item.range == null && item.items == null) {
					ToggleButtonEx toggleButtonEx = new ToggleButtonEx(
							getContext());
					toggleButtonEx.setButtonDrawable(item.minimum);
					toggleButtonEx.setText(item.text);

					// Bit 128 is a multi-state item. Its label and level come from the builder's
					// cycles value, not from a start-time bit.
					if (item.startTime == 128L) {
						refreshOrientationDes(item, toggleButtonEx);
						toggleButtonEx
								.setOnCheckedChangeListener(new OrientationCheckListener(
										this, item, toggleButtonEx));
					} else {
						// Other toggles reflect their own bit in the start time, e.g. item 4 is
						// checked when startTime & 4 is non-zero.
						toggleButtonEx
								.setChecked((builder.getStartTime() & item.startTime) != 0L);
						toggleButtonEx
								.setOnCheckedChangeListener(new ActionCheckListener(
										this, item));
					}
					linearLayout = createShortcutLayout(container,
							customDetail);
					linearLayout.addView(toggleButtonEx,
							new LinearLayout.LayoutParams(0, -2, 1.0F));
					container = linearLayout;
				} else if (item.range != null) {
					// Flushes any open toggle row first. Because addOneLine returns null,
					// linearLayout1 is null and the next toggle starts a fresh row.
					LinearLayout linearLayout1 = addOneLine(container,
							customDetail);
					SeekBarItem layout = new SeekBarItem(getContext());
					layout.getSeekBar().setMax(item.getSpan());
					layout.getSeekBar().setProgress(
							item.range == null ? 0
									: (int) (item.range.periodStart - item.range.accumulated));
					layout.getDescription().setText(
							BatteryMessages.formatTypePercent(
									(int) item.startTime, item.getValue(),
									item.getSpan()));
					layout.getSeekBar().setOnSeekBarChangeListener(
							new SeekBarChangeListener(this, item, layout));
					// Brightness also gets an extra toggle. A value of 0 or less, e.g. -1, shows
					// the toggle checked and the seek bar disabled.
					if (item.startTime == 65536L) {
						layout.getToggleButtonEx().setVisibility(
								View.VISIBLE);
						layout.getToggleButtonEx().setText(
								2131231361);
						layout.getToggleButtonEx().setChecked(item.getValue() <= 0);
						layout.getSeekBar().setEnabled(item.getValue() > 0);
						layout.getToggleButtonEx()
								.setOnCheckedChangeListener(
										new BrightnessToggleListener(this, layout,
												item));
					}
					// SeekBarItem rows are added with a divider but without padding cells.
					addOneLine(layout, customDetail);
					container = linearLayout1;
				} else if (item.items != null) {
					// App-list items close the open row, then add one ListItemEx per BatteryItem
					// directly to customDetail. The for-loop's update clause performs the addView
					// after each label is set.
					container = addOneLine(container, customDetail);
					ListItemEx itemEx;
					for (Iterator items = item.items.iterator(); items
							.hasNext(); customDetail
							.addView(
									itemEx,
									new FrameLayout.LayoutParams(-1, -2))) {
						BatteryItem app = (BatteryItem) items.next();
						itemEx = new ListItemBuilder(getContext())
								.build();
						itemEx.getTopLeftTextView().setText(app.getLabel());
					}
				}
			}
			// Flushes the last open toggle row, if there is one.
			addOneLine(container, customDetail);
			customAnim.setExpanded(true);
			refreshCustomDes();
			if (customDetail.getChildCount() == 0) {
				customToggle.setChecked(false);
			}
			return;
		}
		customToggle.setChecked(false);
	}

	/**
	 * Applies the builder's cycles value to the multi-state toggle. Bit 0x100 in the start time is
	 * cleared first and set again only for cycles 4; values 4 and 5 share a label, and values
	 * outside 0 to 5 keep the previous text. The value is copied into item.mode, which getResult
	 * writes back as cycles.
	 */
	final void refreshOrientationDes(SeekItemBuilder item, ToggleButtonEx toggleEx) {
		int cycles = builder.getCycles();
		builder.setCycles(cycles);
		builder.setStartTime(builder.getStartTime()
				& ~0x100L);

		toggleEx.setButtonDrawableLevel(cycles);
		switch (cycles) {
		case 4:
			toggleEx.setText(2131231146);
			builder.setStartTime(0x100L
					| builder.getStartTime());
			break;
		case 0:
			toggleEx.setText(2131231149);
			break;
		case 1:
			toggleEx.setText(2131231150);
			break;
		case 2:
			toggleEx.setText(2131231151);
			break;
		case 3:
			toggleEx.setText(2131231152);
			break;
		case 5:
			toggleEx.setText(2131231146);
			break;
		}
		item.mode = cycles;
		refreshCustomDes();
	}

	/**
	 * Dialog listing the entries held by listAdapter. The dialog is created before the item-click
	 * listener so that the listener can be handed the dialog instance.
	 */
	final void showActiveModeSelectDialog() {
		ListView listView = new ListView(getContext());
		BaseAlertDialog dialog = new DialogBuilder(getContext()).setMessage(2131231011)
				.setCustomView(listView).setNeutralButton(2131231006, new ActiveModePositiveListener(this))
				.setOnCancelListener(new ActiveModeCancelListener(this)).create();
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ActiveModeItemClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Grid dialog of apps. AppGridAdapter serves as both the adapter and the item-click listener,
	 * and confirm and cancel each have their own listener.
	 */
	final void showAddCustomDialog() {
		GridViewEx gridView = new GridViewEx(getContext());
		gridView.setDefaultColumn();
		AppGridAdapter adapter = new AppGridAdapter(this, (byte) 0);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(adapter);
		(new DialogBuilder(getContext())).setCustomView(gridView).setMessage(2131231009)
				.setPositiveButton(0x104000a, new AddCustomPositiveListener(this))
				.setOnCancelListener(new AddCustomCancelListener(this)).create()
				.show();
	}

	/**
	 * Selecting active mode acts only when it is not already checked: it checks it, unchecks
	 * custom and collapses the details. Selecting custom when unchecked checks it, unchecks active
	 * and expands the details; selecting custom again only toggles their expansion.
	 */
	final void toggleActiveOrCustom(boolean activemode) {
		if (activemode) {
			if (!activemodeToggle.isChecked()) {
				activemodeToggle.setChecked(true);
				customToggle.setChecked(false);
				customAnim.setExpanded(false);
			}
		} else if (!customToggle.isChecked()) {
			activemodeToggle.setChecked(false);
			customToggle.setChecked(true);
			customAnim.setExpanded(true);
		} else {
			customAnim.toggleExpanded();
		}
	}

	/**
	 * Delay, restore and exception settings all come from the embedded extra editor.
	 */
	public long getActiveDelay() {
		return extraView.getActiveDelay();
	}

	public boolean getAutoRestore() {
		return extraView.getAutoRestore();
	}

	public BatteryHistory getException() {
		return extraView.getException();
	}

	/**
	 * Active mode applies only when its toggle is checked and an entry was resolved. Otherwise
	 * each catalogue item whose bit is in the end-time mask writes its value into the new builder.
	 */
	public BatteryStats getResult() {
		BatteryStatsBuilder builder2 = BatteryStats.newBuilder();
		long startTime = builder.getStartTime();
		long endTime = builder.getEndTime();
		if (activemodeToggle.isChecked() && activeModeItem != null) {
			// Active mode keeps only the flag bits above the action mask
			startTime &= ~0xfffffffL;
			builder2.setStartTime(startTime).setEndTime(startTime)
					.setDuration((activeModeItem).getId());
		} else {
			builder2.setStartTime(startTime).setEndTime(endTime);
			// Caching the mask here means a later refreshCustomView with an unchanged builder does
			// not rebuild.
			currentActionMask = builder2.getEndTime();
			Iterator iterator = customItemArray.iterator();
			do {
				if (!iterator.hasNext())
					break;
				SeekItemBuilder item = (SeekItemBuilder) iterator.next();
				if ((item.startTime & currentActionMask) == 0)
					continue;
				// Plain toggle bits have no case and carry their state only through the copied
				// start time. Bits 131072 and 262144 both write level, so if both are enabled the
				// later item in customItemArray wins.
				switch ((int) item.startTime) {
				default:
					continue;
				case 131072:
					builder2.addAllItems(item.items);
					builder2.setLevel(item.getValue());
					break;
				case 512:
					builder2.setTemperature(item.getValue());
					break;
				case 1024:
					builder2.setCharge(item.getValue());
					break;
				case 2048:
					builder2.setHealth(item.getValue());
					break;
				case 4096:
					builder2.setStatus(item.getValue());
					break;
				case 8192:
					builder2.setPlugged(item.getValue());
					break;
				case 16384:
					builder2.setScale(item.getValue());
					break;
				case 32768:
					builder2.setCapacity(item.getValue());
					break;
				case 65536:
					builder2.setVoltage(item.getValue());
					break;
				case 262144:
					builder2.setLevel(item.getValue());
					break;
				case 128:
					builder2.setCycles(item.mode);
					break;
				}
			} while (true);
		}
		return builder2.build();
	}

	/**
	 * The kill-self row shows only when the condition has entries. The CPU-limit row shows only
	 * when there are no entries and the scale is not 1, so no entries with scale 1 hides both
	 * rows.
	 */
	public void refreshCondition(BatteryInfo batteryInfo) {
		int visibility = View.VISIBLE;
		extraView.refresh(batteryInfo);
		int killselfView_visible;
		if (batteryInfo.getEntriesCount() > 0) {
			visibility = View.GONE;
			killselfView_visible = View.VISIBLE;
		} else {
			killselfView_visible = View.GONE;
		}
		if (batteryInfo.getScale() == 1) {
			visibility = View.GONE;
		}
		killselfView.setVisibility(killselfView_visible);
		limitCPUView.setVisibility(visibility);
	}

	/**
	 * Keeps the installed app list and forwards it to the extra editor.
	 */
	public void setData(List installedApks) {
		this.installedApks = installedApks;
		extraView.setData(this.installedApks);
	}
}
