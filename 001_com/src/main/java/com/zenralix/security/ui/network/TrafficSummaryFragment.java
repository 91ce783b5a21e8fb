/*
 * Summarises wifi traffic (wifi rx plus tx) from the global traffic store. onResume loads the days
 * from a week ago to today and draws them as a sparkline against a rounded scale with quarter
 * labels. It also shows today's amount and both dates, then loadMonthUsage sums the current
 * billing period up to today. Views are bound in onCreateView, which must run before onResume
 * fills them.
 */
package com.zenralix.security.ui.network;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.NetworkTrafficStats;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.ui.widgets.SparklineDrawable;
import com.zenralix.security.utility.TimeUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class TrafficSummaryFragment extends Fragment {
	private TextView startDateText;
	private TextView endDateText;
	private TextView totalUsage;
	private TextView todayUsage;
	private TextView monthUsage;
	private TextView usageThreeQuarters;
	private TextView usageHalf;
	private TextView usageQuarter;
	private View graphView;

	// Rounds the value up so that its leading digits split evenly into quarters
	private static long roundTraffic(long traffic) {
		// For example, 100000 bytes divides once by 1024 to 97, with v = 1024. The power-of-ten
		// step for 97 is 1, so it becomes 98, which rounds up to the multiple of 4 at 100, giving
		// 102400. The loop leaves the reduced value below 10240 and v a power of 1024.
		int v = 1;
		while (traffic >= 1024 * 10) {
			traffic /= 1024;
			v *= 1024;
		}
		long powerOfTen = (long) Math.log10(traffic);
		// For 0 or a single digit the step is 1, so an input of 0 returns 4.
		if (powerOfTen < 1) {
			powerOfTen = 0;
		} else {
			powerOfTen--;
		}
		powerOfTen = (long) Math.pow(10, powerOfTen);
		// This always moves up by one step of the power of ten below the leading digit, so 5000
		// becomes 5100, before rounding up to a multiple of 4.
		traffic = powerOfTen * (1 + traffic / powerOfTen);
		return ((traffic / 4) + ((traffic % 4) != 0 ? 1 : 0)) * 4 * v;
	}

	private void loadMonthUsage() {
		// Uses the same billing period rule as PermissionAppListFragment, but days are summed only
		// from the period start through today.
		int billingDay = SettingsStore.getInt2("TrafficBillingDay");
		GregorianCalendar start = new GregorianCalendar();
		start.set(Calendar.DAY_OF_MONTH, billingDay);
		GregorianCalendar end = new GregorianCalendar();
		end.set(Calendar.DAY_OF_MONTH, billingDay);
		GregorianCalendar today = new GregorianCalendar();
		if (start.after(today)) {
			start.add(Calendar.MONTH, -1);
		} else {
			end.add(Calendar.MONTH, 1);
		}
		int startDay = TimeUtils.daysSinceEpoch(start);
		int endDay = TimeUtils.daysSinceEpoch(today);
		SparseArray<NetworkTrafficStats> globalTraffic = TrafficQuery.queryGlobalTraffic(getActivity(), startDay, endDay);
		// Days without a record count as zero.
		long[] dailyTraffic = new long[(endDay - startDay) + 1];
		long total = 0;
		for (int d = startDay; d <= endDay; d++) {
			NetworkTrafficStats todayTraffic = globalTraffic.get(d);
			if (todayTraffic == null) {
				dailyTraffic[d - startDay] = 0;
			} else {
				dailyTraffic[d - startDay] = todayTraffic.getWifiRx() + todayTraffic.getWifiTx();
			}
			total += dailyTraffic[d - startDay];
		}
		monthUsage.setText(Formatter.formatShortFileSize(getActivity(), total));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_traffic_summary, null);
		totalUsage = (TextView) v.findViewById(R.id.TotalUsage);
		usageThreeQuarters = (TextView) v.findViewById(R.id.UsageThreeQuarters);
		usageHalf = (TextView) v.findViewById(R.id.UsageHalf);
		usageQuarter = (TextView) v.findViewById(R.id.UsageQuarter);
		graphView = v.findViewById(R.id.Graph);
		todayUsage = (TextView) v.findViewById(R.id.TodayUsage);
		monthUsage = (TextView) v.findViewById(R.id.MonthUsage);
		startDateText = (TextView) v.findViewById(R.id.StartDate);
		endDateText = (TextView) v.findViewById(R.id.EndDate);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		GregorianCalendar start = new GregorianCalendar();
		start.add(Calendar.DAY_OF_MONTH, -7);
		GregorianCalendar end = new GregorianCalendar();
		int startDay = TimeUtils.daysSinceEpoch(start);
		int endDay = TimeUtils.daysSinceEpoch(end);
		SparseArray<NetworkTrafficStats> globalTraffic = TrafficQuery.queryGlobalTraffic(getActivity(), startDay, endDay);
		// There is one slot per day from seven days back through today, so the last slot holds
		// today's usage.
		long[] dailyTraffic = new long[(endDay - startDay) + 1];
		long maxDailyTraffic = 0;
		long total = 0;
		for (int d = startDay; d <= endDay; d++) {
			NetworkTrafficStats todayTraffic = globalTraffic.get(d);
			if (todayTraffic == null) {
				dailyTraffic[d - startDay] = 0;
			} else {
				dailyTraffic[d - startDay] = todayTraffic.getWifiRx() + todayTraffic.getWifiTx();
			}
			total += dailyTraffic[d - startDay];
			maxDailyTraffic = Math.max(maxDailyTraffic, dailyTraffic[d - startDay]);
		}
		// The top label and the sparkline scale both come from the largest single day, rounded so
		// the quarter labels split it evenly. A peak of 100000 bytes gives 102400, with labels of
		// 25600, 51200 and 76800.
		total = roundTraffic(maxDailyTraffic);
		maxDailyTraffic = roundTraffic(maxDailyTraffic);
		totalUsage.setText(Formatter.formatShortFileSize(getActivity(), total));
		usageThreeQuarters.setText(Formatter.formatShortFileSize(getActivity(), total * 3 / 4));
		usageHalf.setText(Formatter.formatShortFileSize(getActivity(), total * 2 / 4));
		usageQuarter.setText(Formatter.formatShortFileSize(getActivity(), total * 1 / 4));
		startDateText.setText(DateUtils.formatDateTime(getActivity(), start.getTimeInMillis(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));
		endDateText.setText(DateUtils.formatDateTime(getActivity(), end.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_ABBREV_MONTH));
		todayUsage.setText(Formatter.formatShortFileSize(getActivity(), dailyTraffic[dailyTraffic.length - 1]));
		graphView.setBackgroundDrawable(new SparklineDrawable(graphView, dailyTraffic, maxDailyTraffic));
		graphView.setDrawingCacheEnabled(true);
		loadMonthUsage();
	}
}
