/*
 * A progress dialog that cannot be cancelled, whose custom layout holds a rotating icon and a
 * message. A message set before onCreate is kept in pendingMessage and applied once the layout is
 * inflated; later messages go straight to the text view. show and showLoading each build,
 * configure and display an instance in one call.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenralix.security.R;

public final class RotatingProgressDialog extends BaseAlertDialog {
	private RotateView progressView;
	private TextView messageView;
	private CharSequence pendingMessage;

	/**
	 * Neither the back key nor a touch outside the dialog dismisses it.
	 */
	public RotatingProgressDialog(Context context) {
		super(context, (byte) 0);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	public static RotatingProgressDialog show(Context context, CharSequence title, CharSequence message) {
		return create(context, title, message);
	}

	public static RotatingProgressDialog showLoading(Context context, CharSequence title, CharSequence message) {
		return create(context, title, message);
	}

	/**
	 * Shows the dialog before returning it; because it cannot be cancelled, the caller has to
	 * dismiss it.
	 */
	private static RotatingProgressDialog create(Context context, CharSequence title, CharSequence message) {
		RotatingProgressDialog dialog = new RotatingProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.setOnCancelListener(null);
		dialog.show();
		return dialog;
	}

	@Override
	public final void setMessage(CharSequence message) {
		if (this.messageView == null) {
			this.pendingMessage = message;
		} else {
			this.messageView.setText(message);
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		View customView = LayoutInflater.from(getContext()).inflate(2130903201, null);
		this.progressView = (RotateView) customView.findViewById(R.id.progress_icon);
		this.messageView = (TextView) customView.findViewById(R.id.message);
		if (this.pendingMessage != null) {
			this.messageView.setText(this.pendingMessage);
		}
		setCustomView(customView);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void show() {
		// The null check covers calls made before onCreate has inflated the layout.
		if (this.progressView != null) {
			this.progressView.startAnimation();
		}
		super.show();
	}
}
