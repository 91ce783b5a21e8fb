/*
 * Abstract LinearLayout for a trigger condition editor: subclasses take raw input through setData
 * and return their edit as BatteryInfo from getResult.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.widget.LinearLayout;

import com.zenralix.security.service.battery.data.BatteryInfo;

import java.util.List;

public abstract class AbsTriggerConditionView extends LinearLayout
{
	public AbsTriggerConditionView(Context context)
	{
		super(context);
	}

	abstract public BatteryInfo getResult();

	abstract public void setData(List info);

}
