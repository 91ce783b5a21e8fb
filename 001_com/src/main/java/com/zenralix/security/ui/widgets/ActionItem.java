package com.zenralix.security.ui.widgets;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;

/**
 * A clickable item of a title bar or bottom bar: an icon and a label inside a button frame.
 * Clicks go to the ActionListener.
 */
public class ActionItem implements View.OnClickListener {
	protected final BaseWidget owner;
	public View view;
	protected ImageView iconView;
	protected TextView titleView;
	protected View buttonView;
	private ActionListener listener;
	private boolean checked;

	protected ActionItem(BaseWidget baseWidget) {
		owner = baseWidget;
		view = LayoutInflater.from(baseWidget.getContext()).inflate(getLayoutResource(), null);
		iconView = (ImageView) view.findViewById(R.id.action_icon);
		titleView = (TextView) view.findViewById(R.id.action_title);
		buttonView = view.findViewById(R.id.action_button);
		buttonView.setOnClickListener(this);
	}

	protected int getLayoutResource() {
		return R.layout.widget_action_item;
	}

	public ActionItem setIcon(int resId) {
		iconView.setImageResource(resId);
		return this;
	}

	public ActionItem setIcon(Drawable drawable) {
		iconView.setImageDrawable(drawable);
		return this;
	}

	public ActionItem setLabel(int resId) {
		titleView.setText(resId);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionItem setLabel(CharSequence text) {
		titleView.setText(text);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public CharSequence getLabel() {
		return titleView.getText();
	}

	public ActionItem setActionListener(ActionListener actionListener) {
		listener = actionListener;
		return this;
	}

	public void setChecked(boolean z) {
		checked = z;
		buttonView.setSelected(z);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setEnabled(boolean z) {
		view.setEnabled(z);
		buttonView.setEnabled(z);
		iconView.setEnabled(z);
		titleView.setEnabled(z);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onActionClick(this);
		}
	}
}
