/*
 * Shows the entry keyguard guide layout and attaches a separate click listener to each of its two
 * choice views.
 */
package com.zenralix.security.keyguard;

import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;

public class EntryKeyguardGuideActivity extends LBEActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entry_keyguard_guide);
		findViewById(2131558704).setOnClickListener(new EntryGuideTypeOneListener(this));
		findViewById(2131558690).setOnClickListener(new EntryGuideTypeTwoListener(this));
	}
}
