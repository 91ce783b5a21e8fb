/*
 * Dialog that hands its content, buttons, title and key events to an AlertController built around
 * its own window; the controller's views are set up in onCreate, so they exist only once the
 * dialog is being created.
 */
package com.zenralix.security.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zenralix.security.R;

public class BaseAlertDialog extends Dialog implements DialogInterface {
	public AlertController controller;

	protected BaseAlertDialog(Context context) {
		this(context, (byte) 0);
	}

	/**
	 * themeID is ignored; both constructors end here, so every instance uses the transparent
	 * dialog style.
	 */
	protected BaseAlertDialog(Context context, byte themeID) {
		super(context, R.style.LBE_Theme_Dialog_Transparent);
		controller = new AlertController(context, this, getWindow());
	}

	public final Button getButton(int whichButton) {
		return controller.getButton(whichButton);
	}

	public final ListView getListView() {
		return controller.getListView();
	}

	public final void setCustomView(View view) {
		controller.setContentViewWithoutPadding(view);
	}

	public void setMessage(CharSequence text) {
		controller.setMessage(text);
	}

	/**
	 * Passes 0 to the controller's setIconId.
	 */
	public final void setDefaultButton() {
		controller.setIconId(0);
	}

	@Override
	public void dismiss() {
		// Any exception from super.dismiss is swallowed, so callers never see a failure from
		// dismissing.
		try {
			super.dismiss();
		} catch (Exception e) {
			// failures while dismissing are ignored
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		controller.setupView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The controller gets the key event first; only keys it does not handle reach Dialog's
		// default handling.
		if (controller.dispatchKeyDown(event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (controller.dispatchKeyUp(event))
			return true;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void setTitle(CharSequence text) {
		super.setTitle(text);
		controller.setTitle(text);
	}

	@Override
	public void show() {
		try {
			// If showing fails, the stack trace is printed and the dialog is cancelled rather than
			// the exception reaching the caller.
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
			cancel();
		}
	}

}
