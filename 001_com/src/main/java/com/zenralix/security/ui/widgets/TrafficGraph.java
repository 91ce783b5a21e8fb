/*
 * Builds a monthly traffic chart widget from an inflated layout with three sections: a cumulative
 * trend graph, a per-day bar graph with a date axis, and a legend. Callers show or hide each
 * section with bit flags. setData turns daily usage into cumulative and projected series and
 * rounds each axis top. It then fills every axis and legend label and installs a LineChartDrawable
 * and a BarChartDrawable as the graph backgrounds. It also stores the used, remaining, projected
 * and exceeded results that the getters return.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.utility.TimeUtils;

import java.util.Calendar;

public class TrafficGraph extends LinearLayout {
	private RelativeLayout trafficTrendContainer;
	private TextView trafficTrendY4;
	private TextView trafficTrendY3;
	private TextView trafficTrendY2;
	private TextView trafficTrendY1;
	private TextView trafficTrendY0;
	private View trafficTrendGraph;
	private RelativeLayout trafficDetailContainer;
	private TextView trafficDetailY4;
	private TextView trafficDetailY3;
	private TextView trafficDetailY2;
	private TextView trafficDetailY1;
	private TextView trafficDetailY0;
	private View trafficDetailGraph;
	private LinearLayout trafficDetailXContainer;
	private TextView trafficDetailX1;
	private TextView trafficDetailX0;
	private LinearLayout trafficLegendContainer;
	private TextView trafficLegendLimit;
	private TextView trafficLegendMonth;
	private TextView trafficLegendToday;
	private TextView trafficLegendProjection;

	/**
	 * Results of the last setData run that got past its array setup; they stay at zero and false
	 * until then.
	 */
	private boolean exceed;
	private long used;
	private long remain;
	private long projection;

	/**
	 * Bit flags for updateShowOption, combined with |; SHOW_TRAFFIC_LIMIT toggles only the limit
	 * line inside the legend, so it shows nothing while SHOW_TRAFFIC_LEGEND is off.
	 */
	public static final int SHOW_TRAFFIC_TREND = 1;
	public static final int SHOW_TRAFFIC_DETAIL = 2;
	public static final int SHOW_TRAFFIC_LEGEND = 4;
	public static final int SHOW_TRAFFIC_LIMIT = 8;
	public static final int SHOW_ALL = SHOW_TRAFFIC_TREND
			| SHOW_TRAFFIC_DETAIL | SHOW_TRAFFIC_LEGEND | SHOW_TRAFFIC_LIMIT;
	public static final int SHOW_NOTHING = 0;

	private int showOption;

	/**
	 * Rounds a byte count up to an axis top that is a multiple of 4 in its unit, so the quarter
	 * labels come out even. The value is divided by 1024 until it is under 10240, raised to the
	 * next step of a power of ten one digit below its size, rounded up to a multiple of 4, then
	 * scaled back. Example: 3500 uses step 100 and gives 3600; 20000 becomes 19 after one
	 * division, then 20, and returns 20480.
	 */
	private long getRoundValue(long x) {
		int base = 1;
		while (true) {
			if (x < 10 * 1024) {
				long log = (long) (Math.log10(x) - 1);
				// Values under 100, including 0 where log10 is negative infinity, clamp to a step
				// of 1; for example 37 becomes 38 and then 40, and 0 returns 4.
				log = log < 0 ? 0 : log;
				long round = (long) Math.pow(10, log);
				round = (1 + x / round) * round;
				round = (round / 4 + (round % 4 != 0 ? 1 : 0)) * 4;
				return round * base;
			}
			base *= 1024;
			x /= 1024;
		}
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.security_center_traffic_graph, this);

		trafficTrendContainer = (RelativeLayout) findViewById(R.id.traffic_trend_container);
		trafficTrendY4 = (TextView) findViewById(R.id.traffic_trend_y4);
		trafficTrendY3 = (TextView) findViewById(R.id.traffic_trend_y3);
		trafficTrendY2 = (TextView) findViewById(R.id.traffic_trend_y2);
		trafficTrendY1 = (TextView) findViewById(R.id.traffic_trend_y1);
		trafficTrendY0 = (TextView) findViewById(R.id.traffic_trend_y0);
		trafficTrendGraph = findViewById(R.id.traffic_trend_grahp);

		trafficDetailContainer = (RelativeLayout) findViewById(R.id.traffic_detail_container);
		trafficDetailY4 = (TextView) findViewById(R.id.traffic_detail_y4);
		trafficDetailY3 = (TextView) findViewById(R.id.traffic_detail_y3);
		trafficDetailY2 = (TextView) findViewById(R.id.traffic_detail_y2);
		trafficDetailY1 = (TextView) findViewById(R.id.traffic_detail_y1);
		trafficDetailY0 = (TextView) findViewById(R.id.traffic_detail_y0);
		trafficDetailGraph = findViewById(R.id.traffic_detail_grahp);

		trafficDetailXContainer = (LinearLayout) findViewById(R.id.traffic_detail_x_container);
		trafficDetailX1 = (TextView) findViewById(R.id.traffic_detail_x1);
		trafficDetailX0 = (TextView) findViewById(R.id.traffic_detail_x0);

		trafficLegendContainer = (LinearLayout) findViewById(R.id.traffic_legend_container);
		trafficLegendLimit = (TextView) findViewById(R.id.traffic_legend_limit);
		trafficLegendMonth = (TextView) findViewById(R.id.traffic_legend_month);
		trafficLegendToday = (TextView) findViewById(R.id.traffic_legend_today);
		trafficLegendProjection = (TextView) findViewById(R.id.traffic_legend_projection);

		// Every section starts GONE until the caller picks flags.
		updateShowOption(SHOW_NOTHING);
	}

	public TrafficGraph(Context context) {
		super(context);
		init();
	}

	public TrafficGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public long getProjectionTraffic() {
		return projection;
	}

	public long getRemainTraffic() {
		return remain;
	}

	public long getUsedTraffic() {
		return used;
	}

	public boolean isExceed() {
		return exceed;
	}

	/**
	 * Expects data to hold per-day usage from start onward, and end to be at least data.length
	 * days after start. Usage is added on top of the used baseline, and days without data are
	 * projected at an average rate.
	 */
	public void setData(long used, long quota, long[] data, Calendar start,
			Calendar end) {
		try {
		// An empty or null array becomes one zero day, so the division and last-element reads
		// below have an entry to use.
		if (data == null || data.length == 0)
			data = new long[1];
		int days = TimeUtils.daysSinceEpoch(end)
				- TimeUtils.daysSinceEpoch(start);
		long[] dfPm = new long[data.length];
		// If end lies fewer days after start than data has entries, this size is negative and the
		// constructor throws. The catch at the bottom then returns before any label or field has
		// changed.
		long[] dfFt = new long[days - data.length];

		long tmpValue = used;
		long maxData = 0;
		// dfPm[i] is used plus data[0..i], clamped at zero for display, while tmpValue keeps the
		// unclamped sum. maxData tracks the largest single day for the bar chart. Example: used
		// 100 and data {10,20,30} give dfPm {110,130,160}.
		for (int i = 0; i < data.length; i++) {
			tmpValue += data[i];
			dfPm[i] = Math.max(tmpValue, 0);
			maxData = Math.max(maxData, data[i]);
		}

		// The average is the whole running total, baseline included, divided by the number of data
		// days. In the example, 160/3 = 53, so with days 5 dfFt becomes {213,266}.
		long avgValue = tmpValue / data.length;
		for (int i = 0; i < dfFt.length; i++) {
			tmpValue += avgValue;
			dfFt[i] = tmpValue;
		}

		long endValue;
		if (dfFt.length > 0)
			endValue = dfFt[dfFt.length - 1];
		else
			endValue = dfPm[dfPm.length - 1];
		// The trend axis must reach whichever is higher, the value at end or the quota; a negative
		// quota stands for unlimited, as the limit label below shows.
		long largest = Math.max(endValue, quota);

		// Because largest is max(endValue, quota), this is true only when a limit exists and the
		// end value passes it. It is computed before rounding, so the rounded-up axis cannot set
		// it.
		exceed = quota >= 0 && largest > quota;
		maxData = getRoundValue(maxData);
		largest = getRoundValue(largest);

		// The trend labels are the rounded top and its quarters.
		trafficTrendY4.setText(Formatter
				.formatShortFileSize(getContext(), largest));
		trafficTrendY3.setText(Formatter.formatShortFileSize(getContext(),
				largest * 3 / 4));
		trafficTrendY2.setText(Formatter.formatShortFileSize(getContext(),
				largest * 2 / 4));
		trafficTrendY1.setText(Formatter.formatShortFileSize(getContext(),
				largest * 1 / 4));
		trafficDetailY4.setText(Formatter.formatShortFileSize(getContext(),
				maxData));
		trafficDetailY3.setText(Formatter.formatShortFileSize(getContext(),
				maxData * 3 / 4));
		trafficDetailY2.setText(Formatter.formatShortFileSize(getContext(),
				maxData * 2 / 4));
		trafficDetailY1.setText(Formatter.formatShortFileSize(getContext(),
				maxData * 1 / 4));
		trafficDetailX0.setText(DateUtils.formatDateTime(getContext(),
				start.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_MONTH));
		trafficDetailX1.setText(DateUtils.formatDateTime(getContext(),
				end.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_MONTH));
		trafficLegendLimit.setText(getContext().getString(
				R.string.traffic_legend_limit)
				+ '\n'
				+ (quota >= 0 ? Formatter.formatShortFileSize(getContext(),
						quota) : getContext()
						.getString(R.string.traffic_legend_unlimit)));
		// The field now takes the cumulative total through the last data day, not the used
		// argument. remain is zero when usage is over the quota or when the quota is negative.
		this.used = dfPm[dfPm.length - 1];
		remain = Math.max(quota - this.used, 0);
		trafficLegendMonth.setText(getContext().getString(
				R.string.traffic_legend_monthly)
				+ '\n' + Formatter.formatShortFileSize(getContext(), this.used));
		// The last entry of data is shown as today's usage.
		trafficLegendToday.setText(getContext().getString(
				R.string.traffic_legend_today)
				+ '\n'
				+ Formatter
						.formatShortFileSize(getContext(),
								data[data.length - 1]));
		// The projection equals endValue: the last projected day, or the last actual day when no
		// days remain.
		if (dfFt.length > 0)
			projection = dfFt[dfFt.length - 1];
		else
			projection = dfPm[dfPm.length - 1];
		trafficLegendProjection.setText(getContext().getString(
				R.string.traffic_legend_projection)
				+ '\n'
				+ Formatter.formatShortFileSize(getContext(), projection));
		if (exceed)
			trafficLegendProjection.setTextColor(Color.RED);

		// Inside this call, used is the parameter, the starting baseline, which shadows the field
		// set above. The drawable is scaled to the rounded largest.
		trafficTrendGraph
				.setBackgroundDrawable(new LineChartDrawable(trafficTrendGraph,
						used, dfPm, dfFt, quota, largest));
		trafficTrendGraph.setDrawingCacheEnabled(true);
		// The bar chart is scaled to the rounded largest single day and is given the full period
		// length in days.
		trafficDetailGraph
				.setBackgroundDrawable(new BarChartDrawable(trafficDetailGraph,
						data, maxData, days));
		trafficDetailGraph.setDrawingCacheEnabled(true);
		} catch (Exception e) {
		}
	}

	/**
	 * Stores the flags and sets each section VISIBLE or GONE, so hidden sections take no layout
	 * space; the detail x-axis row follows the detail flag.
	 */
	public void updateShowOption(int showOption) {
		this.showOption = showOption;
		if ((this.showOption & SHOW_TRAFFIC_TREND) != 0)
			trafficTrendContainer.setVisibility(View.VISIBLE);
		else
			trafficTrendContainer.setVisibility(View.GONE);
		if ((this.showOption & SHOW_TRAFFIC_DETAIL) != 0) {
			trafficDetailContainer.setVisibility(View.VISIBLE);
			trafficDetailXContainer.setVisibility(View.VISIBLE);
		} else {
			trafficDetailContainer.setVisibility(View.GONE);
			trafficDetailXContainer.setVisibility(View.GONE);
		}
		if ((this.showOption & SHOW_TRAFFIC_LEGEND) != 0)
			trafficLegendContainer.setVisibility(View.VISIBLE);
		else
			trafficLegendContainer.setVisibility(View.GONE);
		if ((this.showOption & SHOW_TRAFFIC_LIMIT) != 0)
			trafficLegendLimit.setVisibility(View.VISIBLE);
		else
			trafficLegendLimit.setVisibility(View.GONE);
	}
}
