/*
 * Shows mobile data usage for the current billing period. updateTrafficStats computes today's
 * usage, the period total offset by a stored adjustment and the plan size. It writes these to text
 * views and posts a percentage to the wave view. onResume registers two receivers, lazily creates
 * the dialog helper and recomputes; onPause unregisters them and pauses the wave. The link text
 * doubles as state: onClick matches it against the two strings updateTrafficStats sets to pick the
 * plan dialog or a traffic query.
 */
package com.zenralix.security.ui.network;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.network.NetworkTrafficStats;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.service.network.internal.TrafficQuerySender;
import com.zenralix.security.ui.widgets.WaveAnimationView;
import com.zenralix.security.utility.TimeUtils;

import java.util.GregorianCalendar;

public final class TrafficStatsFragment extends Fragment
implements android.view.View.OnClickListener
{

	public TrafficStatsFragment()
	{
		// Both receivers are built once here, so onPause unregisters the exact instances onResume
		// registered.
		trafficReceiver = new RefreshReceiver(this);
		settingReceiver = new RefreshReceiver2(this);
	}

	final void updateTrafficStats()
	{
		// The billing period starts on the configured day of this or the previous month
		int billingDay = SettingsStore.getInt2("TrafficBillingDay");
		GregorianCalendar periodStart = new GregorianCalendar();
		periodStart.set(5, billingDay);
		GregorianCalendar periodEnd = new GregorianCalendar();
		periodEnd.set(5, billingDay);
		GregorianCalendar now = new GregorianCalendar();
		// Example with billing day 15: on the 10th, the start (the 15th of this month) is after
		// now, so it moves back to the 15th of last month. On the 20th, the start stays and the
		// end moves to the 15th of next month. On the billing day itself, the start was built a
		// moment before now, so it is not after.
		if (periodStart.after(now))
			periodStart.add(2, -1);
		else
			periodEnd.add(2, 1);
		int startDay = TimeUtils.daysSinceEpoch(periodStart);
		int today = TimeUtils.daysSinceEpoch(now);
		SparseArray dailyStats = TrafficQuery.queryGlobalTraffic(getActivity(), Integer.valueOf(startDay), Integer.valueOf(today));
		// One slot per day from the period start through today inclusive. Days with no stats
		// record count as zero, and only cellular received plus sent bytes are summed.
		long dailyUsage[] = new long[1 + (today - startDay)];
		for (int day = startDay; day <= today; day++)
		{
			NetworkTrafficStats networktrafficstats = (NetworkTrafficStats) dailyStats.get(day);
			if (networktrafficstats == null)
				dailyUsage[day - startDay] = 0L;
			else
				dailyUsage[day - startDay] = networktrafficstats.getCellRx() + networktrafficstats.getCellTx();
		}

		// Keeps at least one slot so the last-element reads below always have an index; an empty
		// array arises only if today precedes the start day.
		if (dailyUsage.length == 0)
			dailyUsage = new long[1];
		long cumulative[] = new long[dailyUsage.length];
		// The running total starts from the stored adjustment, which may be negative. Each
		// cumulative entry is clamped at zero, but the sum is not: adjustment -500 with days 200
		// and 400 gives -300 clamped to 0, then 100.
		long total = SettingsStore.getLong2("TrafficAdjust");
		for (int index = 0; index < dailyUsage.length; index++)
		{
			total += dailyUsage[index];
			cumulative[index] = Math.max(total, 0L);
		}

		// The last daily entry is today's usage, and the last cumulative entry is the period
		// total.
		usageAmount = dailyUsage[-1 + dailyUsage.length];
		planAmount = SettingsStore.getLong2("TrafficDataPlan");
		cumulativeUsage = cumulative[-1 + cumulative.length];
		cumulativeText.setText((new StringBuilder()).append(getString(2131231618)).append(Formatter.formatShortFileSize(getActivity(), cumulativeUsage)).toString());
		usageText.setText((new StringBuilder()).append(getString(2131231620)).append(Formatter.formatShortFileSize(getActivity(), usageAmount)).toString());
		// A negative plan means none is set: the link switches to the text onClick treats as
		// opening the plan dialog, and no percentage is posted.
		if (planAmount < 0L)
		{
			operatorLinkText.setText(2131231572);
			planText.setText(2131231593);
			return;
		} else
		{
			operatorLinkText.setText(2131231573);
			planText.setText((new StringBuilder()).append(getString(2131231621)).append(Formatter.formatShortFileSize(getActivity(), planAmount)).toString());
		}
		// Percentages are truncated, e.g. 512 MB of 1024 MB gives 50. Today's share is raised from
		// 0 to 1 whenever the total is above zero.
		int totalPercent = (int)(100D * ((double)cumulativeUsage / (double)planAmount));
		int todayPercent = (int)(100D * ((double)usageAmount / (double)planAmount));
		if (totalPercent > 0 && todayPercent == 0)
			todayPercent = 1;
		int percents[] = new int[1];
		percents[0] = todayPercent;
		// Only the total percentage reaches the wave view, handed over 600 ms later through
		// PercentUpdater.
		waveView.postDelayed(new PercentUpdater(this, totalPercent), 600L);
	}

	public final void onClick(View view)
	{
		// The text is matched against the resource strings rather than stored state, so these
		// strings must stay the ones updateTrafficStats sets.
		String text = (String) ((TextView) view).getText();
		if (getString(2131231572).equals(text))
		{
			monitor.showDataPlanDialog();
			return;
		}
		if (getString(2131231573).equals(text))
		{
			// With a city number saved, the query is sent at once; otherwise the query options are
			// shown.
			if (TrafficSettingsDialogs.hasCityNumber())
			{
				TrafficQuerySender.sendTrafficQuery(getActivity());
				return;
			}
			monitor.showQueryOptions(true);
		}
	}

	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		View view = layoutinflater.inflate(2130903165, null);
		waveView = (WaveAnimationView) view.findViewById(2131558886);
		cumulativeText = (TextView) view.findViewById(2131558890);
		usageText = (TextView) view.findViewById(2131558889);
		planText = (TextView) view.findViewById(2131558888);
		operatorLinkText = (TextView) view.findViewById(2131558887);
		operatorLinkText.getPaint().setFlags(8);
		operatorLinkText.setOnClickListener(this);
		return view;
	}

	public final void onPause()
	{
		BroadcastManager broadcastmanager = BroadcastManager.getInstance();
		// Unregisters both receivers that onResume registered, so they stay registered only while
		// the fragment is resumed.
		broadcastmanager.unregister(trafficReceiver);
		broadcastmanager.unregister(settingReceiver);
		super.onPause();
		waveView.onPause();
	}

	public final void onResume()
	{
		super.onResume();
		BroadcastManager broadcastmanager = BroadcastManager.getInstance();
		broadcastmanager.register(trafficReceiver, "com.zenralix.security.intent.traffic_counter");
		broadcastmanager.register(settingReceiver, "com.zenralix.security.intent.traffic_monitor_setting");
		// Created once on first resume. onClick relies on it being set by then.
		if (monitor == null)
			monitor = new TrafficSettingsDialogs(getActivity());
		waveView.onResume();
		// Recomputes on every resume, so settings changed while paused show up.
		updateTrafficStats();
	}

	WaveAnimationView waveView;
	private TextView cumulativeText;
	private TextView usageText;
	private TextView planText;
	private TextView operatorLinkText;
	private long cumulativeUsage;
	private long usageAmount;
	private long planAmount;
	private BroadcastReceiver trafficReceiver;
	private BroadcastReceiver settingReceiver;
	private TrafficSettingsDialogs monitor;
}
