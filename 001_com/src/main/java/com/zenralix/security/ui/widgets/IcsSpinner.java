package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * A drop-down spinner that reports the picked position to a SpinnerSelectionListener.
 */
public class IcsSpinner extends Spinner {

	public IcsSpinner(Context context) {
		super(context);
	}

	public IcsSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IcsSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemSelectedListener(final SpinnerSelectionListener listener) {
		setOnItemSelectedListener(listener == null ? null : new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemSelected(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
}
