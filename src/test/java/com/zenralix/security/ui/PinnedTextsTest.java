package com.zenralix.security.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.battery.BatteryModeEditorActivity;
import com.zenralix.security.ui.phone.BlockRuleFragmentActivity;
import com.zenralix.security.ui.phone.UserDefinedRuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens that name their texts by number show the texts those numbers are pinned to. */
@RunWith(RobolectricTestRunner.class)
public class PinnedTextsTest {
    // Job: numeric ids in the code resolve to the texts of their use.
    @Test
    public void numberedTextsShowTheirUse() {
        BatteryModeEditorActivity mode = Robolectric.buildActivity(BatteryModeEditorActivity.class).setup().get();
        assertEquals("My mode", ((EditText) mode.findViewById(2131558498)).getHint().toString());
        assertEquals("Settings taken from the phone now", ((EditText) mode.findViewById(2131558461)).getHint().toString());

        BlockRuleFragmentActivity rules = Robolectric.buildActivity(BlockRuleFragmentActivity.class).setup().get();
        assertEquals("Block rules", ((TextView) rules.findViewById(R.id.message)).getText().toString());

        UserDefinedRuleActivity custom = Robolectric.buildActivity(UserDefinedRuleActivity.class,
                new Intent().putExtra("extra_sim_id", 0)).setup().get();
        assertEquals("Custom rules", ((TextView) custom.findViewById(R.id.title)).getText().toString());
    }
}
