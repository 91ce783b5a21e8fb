/*
 * Shows the root_warn layout under the action bar and does nothing beyond inflating it.
 */
package com.zenralix.security.ui.privacy;

import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;

public class RootWarnActivity extends LBEActionBarActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.root_warn);
	}
}
