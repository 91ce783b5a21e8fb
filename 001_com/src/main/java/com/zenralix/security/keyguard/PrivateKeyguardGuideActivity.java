/*
 * Reuses the entry guide layout under the private-space title, wiring the same two views to
 * private-space listeners.
 */
package com.zenralix.security.keyguard;

import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;

public class PrivateKeyguardGuideActivity extends LBEActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entry_keyguard_guide);
		setTitle(R.string.page_title_private);
		findViewById(2131558704).setOnClickListener(new PrivateGuideTypeOneListener(this));
		findViewById(2131558690).setOnClickListener(new PrivateGuideTypeTwoListener(this));
	}

}
