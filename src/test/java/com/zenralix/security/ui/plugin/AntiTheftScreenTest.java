package com.zenralix.security.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.zenralix.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiTheftScreenTest {
    // Job: the screen has its title bar, the root-only switch (locked off without root) and the install action.
    @Test
    public void showsTitleSwitchAndInstallAction() {
        AntiTheftActivity activity = Robolectric.buildActivity(AntiTheftActivity.class).setup().get();
        assertEquals("Anti-theft", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        CheckBox enable = (CheckBox) activity.findViewById(R.id.antitheft_enable);
        assertFalse(enable.isChecked());
        assertFalse(enable.isEnabled());
        assertEquals(0, activity.enabled);
        TextView action = findText(activity.findViewById(R.id.root_layout_tab_container), "Install anti-theft");
        assertTrue(action != null && action.isShown());
    }

    private static TextView findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return (TextView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
