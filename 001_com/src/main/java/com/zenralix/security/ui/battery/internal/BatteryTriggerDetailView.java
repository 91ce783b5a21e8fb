/*
 * Shows one battery rule read-only. setBatteryTrigger writes its condition and action text, then
 * fills three optional sections: exception, delay and restore. Each section's title row is hidden
 * when its text comes back null or empty. An equivalent rule passed again is skipped.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.util.BatteryMessages;

public class BatteryTriggerDetailView extends FrameLayout
{
	private TextView action;
	private TextView condition;
	private TextView exception;
	private TextView restore;
	private TextView delay;
	/**
	 * Last rule shown; null until the first call, so that call always renders.
	 */
	private BatteryRule trigger;

	public BatteryTriggerDetailView(Context context)
	{
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.item_battery_trigger_detail, this);
		condition = (TextView) findViewById(R.id.condition);
		action = (TextView) findViewById(R.id.action);
		exception = (TextView) findViewById(R.id.exception);
		restore = (TextView) findViewById(R.id.restore);
		delay = (TextView) findViewById(R.id.delay);
	}

	/**
	 * info must not be null, as it is read directly after the equivalence check.
	 */
	public void setBatteryTrigger(BatteryRule info)
	{
		if (trigger != null && trigger.isEquivalent(info))
			return;
		trigger = info;
		String text = BatteryMessages.describeLimit(trigger.getCondition());
		condition.setText(text);
		text = BatteryMessages.describeRuleFlags(trigger);
		action.setText(text);
		text = BatteryMessages.describeNotify(trigger.getException());
		if (text == null || text.length() == 0)
		{
			findViewById(R.id.title_exception).setVisibility(View.GONE);
		}
		else
		{
			// Visibility is set both ways because a view reused for another rule may have had this
			// row hidden by an earlier call.
			findViewById(R.id.title_exception).setVisibility(View.VISIBLE);
			exception.setText(text);
		}
		text = BatteryMessages.describeRuleDuration(trigger);
		if (text == null || text.length() == 0)
		{
			findViewById(R.id.title_delay).setVisibility(View.GONE);
		}
		else
		{
			findViewById(R.id.title_delay).setVisibility(View.VISIBLE);
			delay.setText(text);
		}

		// Restore shows only when the rule enables it and the combined condition-and-action
		// description is non-empty; otherwise its title is hidden.
		if (!trigger.isRestoreEnabled())
		{
			findViewById(R.id.title_restore).setVisibility(View.GONE);
		}
		else
		{
			text = BatteryMessages.describeLimitWithWakeLock(trigger.getCondition(), trigger.getAction());
			if (text == null || text.length() == 0)
			{
				findViewById(R.id.title_restore).setVisibility(View.GONE);
			}
			else
			{
				findViewById(R.id.title_restore).setVisibility(View.VISIBLE);
				restore.setText(text);
			}
		}
	}
}
