/*
 * Vertical row holding a description, a seek bar with increase and decrease step views, and a
 * toggle that stays hidden until showButton is called. Getters expose the inner widgets so callers
 * can configure them. setSeekBarEnabled switches the bar and both step views together, keeping the
 * steps in line with the bar.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ToggleButtonEx;

public class SeekBarItem extends LinearLayout
{
	private TextView description;
	/**
	 * Package access, unlike the other widget fields.
	 */
	SeekBar seekbar;
	private ToggleButtonEx button;
	private View increase;
	private View decrease;
	
	public TextView getDescription()
	{
		return description;
	}

	public SeekBar getSeekBar()
	{
		return seekbar;
	}

	public ToggleButtonEx getToggleButtonEx()
	{
		return button;
	}

	public SeekBarItem(Context context)
	{
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.item_battery_seekbar, this);
		description = (TextView) findViewById(2131558608);
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		button = (ToggleButtonEx) findViewById(R.id.content);
		increase = findViewById(R.id.auto_bright_increase);
		decrease = findViewById(R.id.auto_bright_decrease);
		// Both step listeners receive this item as their argument.
		increase.setOnClickListener(new SeekIncrementClickListener(this));
		decrease.setOnClickListener(new SeekDecrementClickListener(this));
		button.setVisibility(View.GONE);
	}

	public void setSeekBarEnabled(boolean b)
	{
		seekbar.setEnabled(b);
		increase.setEnabled(b);
		decrease.setEnabled(b);
	}

	public void showButton()
	{
		button.setVisibility(View.VISIBLE);
	}
}
