/*
 * Builds the traffic settings dialogs and the summary strings shown for them, reading and writing
 * values in SettingsStore. The operator dialogs form a chain: showOperatorPicker lists operators,
 * and each choice opens the next list (city, carrier, brand) through listener classes that share
 * this object's activity and operators map. Cancel listeners rebuild earlier steps, and the final
 * pick is saved through OperatorLookup. Other dialogs set the data plan, correct used traffic, run
 * a manual query, clear statistics and pick an auto update period.
 */
package com.zenralix.security.ui.network;

import android.app.Activity;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.OperatorLookup;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class TrafficSettingsDialogs {
	Activity activity;
	private LayoutInflater inflater;
	/**
	 * Maps each operator name to a map of city name to city number, as read by
	 * OperatorClickListener and CallNumberClickListener.
	 */
	HashMap operators;

	public TrafficSettingsDialogs(Activity activity) {
		this.activity = activity;
		// The inflater is wrapped in the dialog_theme style, so views inflated for dialogs take
		// that theme.
		this.inflater = ((LayoutInflater) new ContextThemeWrapper(
				activity, R.style.dialog_theme)
				.getSystemService("layout_inflater"));

		this.operators = EditorHost.getAreaMap(activity);
	}

	/**
	 * Divides by 1024 twice and formats with two decimals and grouping: 1572864 gives "1.50MB" and
	 * 1073741824 gives "1,024.00MB". Separators follow the default locale.
	 */
	private static String formatMegabytes(long bytes) {
		return new DecimalFormat("#,##0.00").format(bytes / 1024.0D / 1024.0D)
				+ "MB";
	}

	public static boolean hasCityNumber() {
		if (SettingsStore.getString2("traffic_operator_city_number") == null) {
			return false;
		}
		return true;
	}

	public final void showDataPlanDialog() {
		View view = this.inflater.inflate(R.layout.dialog_traffic_set_plan,
				null);

		EditText planInput = (EditText) view
				.findViewById(R.id.tspdEdittext);

		long plan = SettingsStore.getLong2("TrafficDataPlan");

		// -1 means no plan is saved, so the hint shows a prompt instead of a size.
		if (plan == -1L) {
			planInput.setHint(
					R.string.TS_str_TS_dialog_set_data_plan_hint_message);
		} else {
			planInput.setHint(Formatter.formatShortFileSize(
					this.activity, plan));
		}

		new DialogBuilder(this.activity)
				.setMessage(R.string.TS_str_TS_set_data_plan)
				.setIcon(0)
				.setCustomView(view)
				.setPositiveButton(17039370, new DataPlanClickListener(this,
						planInput)).setNegativeButton(17039360, null)
				.create().show();
	}

	/**
	 * With both flags false, saving the operator neither opens the period dialog nor sends a
	 * query.
	 */
	public final void showOperatorPickerAt(int index) {
		showOperatorPicker(false, false, index);
	}

	/**
	 * Uses operator index 0. The period dialog always follows the save, and flag decides whether a
	 * query is sent.
	 */
	public final void showQueryOptions(boolean flag) {
		showOperatorPicker(true, flag, 0);
	}

	public final void showTrafficQueryDialog() {
		int operatorType = EditorHost.getOperatorType(this.activity);
		View view = this.inflater.inflate(
				R.layout.dialog_traffic_set_traffic, null);

		EditText trafficInput = (EditText) view
				.findViewById(R.id.tstdEditText);
		Button resetButton = (Button) view
				.findViewById(R.id.tstdResetButton);
		Button messageQueryButton = (Button) view
				.findViewById(R.id.tstdMessageQueryButton);
		Button callQueryButton = (Button) view
				.findViewById(R.id.tstdCallQueryButton);
		Button submitButton = (Button) view
				.findViewById(R.id.tstdSubmitButton);

		LinearLayout smsLayout = (LinearLayout) view
				.findViewById(R.id.tstdQuerySMSLayout);
		LinearLayout callLayout = (LinearLayout) view
				.findViewById(R.id.tstdQueryCallLayout);

		LinearLayout queryLayout = (LinearLayout) view
				.findViewById(R.id.tstdQueryLayout);

		EditText numberInput = (EditText) view
				.findViewById(R.id.tstdNumberEditText);
		EditText contentInput = (EditText) view
				.findViewById(R.id.tstdContentEditText);
		EditText callInput = (EditText) view
				.findViewById(R.id.tstdCallPhoneText);

		// The dialog is created before the buttons are wired, so the reset and submit listeners
		// can close it.
		BaseAlertDialog dialog = new DialogBuilder(this.activity)
				.setCustomView(view)
				.setMessage(R.string.TS_TrafficQuery_title).setIcon(0)
				.setPositiveButton(17039370, new TrafficAdjustClickListener(this, trafficInput))
				.setNegativeButton(17039360, null).create();

		trafficInput.setHint(formatMegabytes(TrafficQuery
				.getAdjustedCycleTraffic(this.activity)));
		// Type 0 hides the query section and leaves its buttons without listeners, so only the
		// typed traffic correction remains.
		if (operatorType == 0) {
			view.findViewById(2131558918)
					.setVisibility(8);
		} else {
			String number = SettingsStore
					.getString2("traffic_query_number");
			String content = SettingsStore
					.getString2("traffic_query_content");

			// Number and content are replaced as a pair: if either stored value is null, both come
			// from the manual keys that QuerySubmitClickListener saves.
			if ((number == null) || (content == null)) {
				number = SettingsStore
						.getString2("traffic_query_number_manual");
				content = SettingsStore
						.getString2("traffic_query_content_manual");
			}
			// The last fallback is a hard-coded pair for operator types 1 to 3; any other type
			// leaves the values null.
			if ((number == null) || (content == null)) {
				switch (operatorType) {
				case 1:
					number = "10086";
					content = "cxll";
					break;
				case 2:
					number = "10010";
					content = "cxll";
					break;
				case 3:
					number = "10001";
					content = "108";
					break;
				default:
					break;
				}
			}

			Pair query = new Pair(number, content);

			String callNumber = SettingsStore
					.getString2("traffic_query_call_manual");

			// The call number uses the same kind of fallback, but without an earlier automatic
			// key.
			if (callNumber == null) {
				switch (operatorType) {
				case 1:
					callNumber = "10086";
					break;
				case 2:
					callNumber = "10010";
					break;
				case 3:
					callNumber = "10001";
				}
			}

			numberInput.setText((CharSequence) query.first);
			contentInput.setText((CharSequence) query.second);
			callInput.setText(callNumber);

			resetButton
					.setOnClickListener(new ResetClickListener(this, dialog));
			messageQueryButton
					.setOnClickListener(new ShowFirstLayoutListener(this, smsLayout,
							callLayout, queryLayout));
			callQueryButton
					.setOnClickListener(new ShowSecondLayoutListener(this, smsLayout,
							callLayout, queryLayout));
			submitButton
					.setOnClickListener(new QuerySubmitClickListener(this, smsLayout,
							numberInput, contentInput, callLayout,
							callInput, dialog));
		}

		dialog.show();
	}

	public final void showClearStatsDialog() {
		new DialogBuilder(this.activity)
				.setMessage(R.string.TS_clear_stats_confirm)
				.setIcon(0)
				.setTitle(R.string.TS_str_clear_stats)
				.setPositiveButton(17039379, new ClearStatsClickListener2(this))
				.setNegativeButton(17039369, null).create().show();
	}

	/**
	 * Operator names are sorted, so the list keeps one order each time it opens. sendQuery is
	 * passed before showPeriodDialog because OperatorClickListener takes its flags in that order,
	 * and the cancel listeners swap them back when they reopen this picker.
	 */
	final void showOperatorPicker(boolean showPeriodDialog, boolean sendQuery, int index) {
		ArrayList operatorNames = new ArrayList(this.operators.keySet());

		Collections.sort(operatorNames, EditorHost.CONTACT_COMPARATOR);

		new DialogBuilder(this.activity).setMessage(this.activity.getString(R.string.TS_select_operator))
				.setItems((CharSequence[]) operatorNames.toArray(new String[0]),
						new OperatorClickListener(this, sendQuery, operatorNames,
								showPeriodDialog, index)).create().show();
	}

	/**
	 * Returns OperatorLookup's description for index 0, the slot that showQueryOptions saves to.
	 */
	public final String getMonthUsageText() {
		return OperatorLookup.describeOperator(this.activity, 0);
	}

	public final String getBillingDayText() {
		// The stored day is 1-based, so day 1 reads entries[0]. It must lie between 1 and the
		// array length, or the indexing throws.
		int billingDay = SettingsStore.getInt2("TrafficBillingDay");

		String[] entries = this.activity.getResources().getStringArray(
				R.array.TS_billing_day_entries);
		return entries[(billingDay - 1)];
	}

	public final String getUsedTrafficText() {
		return formatMegabytes(TrafficQuery.getAdjustedCycleTraffic(this.activity));
	}

	public final String getDataPlanText() {
		long plan = SettingsStore.getLong2("TrafficDataPlan");
		if (plan != -1L) {
			return Formatter.formatShortFileSize(this.activity, plan);
		}
		return this.activity.getString(R.string.TS_str_TS_dialog_set_data_plan_hint_message);
	}

	public final String getAutoUpdatePeriodText() {
		// A zero-based index into the same array the period dialog uses, so the value
		// UpdatePeriodClickListener stores maps straight back to its label.
		int period = SettingsStore.getInt2("traffic_auto_update_period");

		String[] entries = this.activity.getResources().getStringArray(
				R.array.TS_traffic_auto_update_period_values);
		return entries[period];
	}

	public final void showAutoUpdatePeriodDialog() {
		// The current period preselects its entry, and a tap saves the index and dismisses the
		// dialog.
		int period = SettingsStore.getInt2("traffic_auto_update_period");

		String[] entries = this.activity.getResources().getStringArray(
				R.array.TS_traffic_auto_update_period_values);
		new DialogBuilder(this.activity)
				.setMessage(this.activity.getString(R.string.TS_auto_update_period))
				.setSingleChoiceItems(entries, period, new UpdatePeriodClickListener(this))
				.create().show();
	}
}
