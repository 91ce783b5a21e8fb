/*
 * Static help screen. It sets a title from phone_miui_setting_help_lable and inflates
 * activity_miui_phone_help_desc, with no other behavior.
 */
package com.zenralix.security.ui.phone;

import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;

public class PhoneMIUIHelpDescActivity extends LBEActionBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.phone_miui_setting_help_lable);
        setContentView(R.layout.activity_miui_phone_help_desc);
    }
}
