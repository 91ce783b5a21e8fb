package com.zenralix.security.ui.phone2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.SmsLogContract;
import com.zenralix.security.ui.phone.BlockRuleFragmentActivity;
import com.zenralix.security.ui.phone.PhoneSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhoneScreensTest {

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Lets the loaders (background threads) deliver their cursors. */
    private static boolean waitForText(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (showsText(a.getWindow().getDecorView(), text)) return true;
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void mainScreenShowsItsThreeTabsAndAsksForConsent() throws Exception {
        ContentValues sms = new ContentValues();
        sms.put("phone_number", "13800138000");
        sms.put("body", "Cheap loans now");
        sms.put("date", System.currentTimeMillis());
        sms.put("type", 1);
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(SmsLogContract.smsUri, sms);
        PhoneMainActivity activity = Robolectric.buildActivity(PhoneMainActivity.class).setup().get();
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        assertNotNull(pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Messages", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Calls", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("Markers", pager.getAdapter().getPageTitle(2).toString());
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Help improve blocking"));
        assertTrue(waitForText(activity, "Cheap loans now"));
    }

    @Test
    public void postCallPopupAddsTheNumberToTheBlacklist() {
        Activity popup = Robolectric.buildActivity(RealtimeMarkerActivity2.class, new Intent()
                .putExtra("com.zenralix.security.extra_phone_number", "13600002222")
                .putExtra("com.zenralix.security.extra_add_black", true)).setup().get();
        com.zenralix.security.ui.widgets.BaseAlertDialog dialog =
                (com.zenralix.security.ui.widgets.BaseAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), "13600002222"));
        dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.database.Cursor c = popup.getContentResolver().query(BlacklistContract.contentUri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("13600002222", c.getString(c.getColumnIndex("phone_number")));
        c.close();
    }

    @Test
    public void numberLocationScreenShowsAreaAndCarrier() {
        Activity lookup = Robolectric.buildActivity(com.zenralix.security.ui.phone.LocationLookupActivity.class).setup().get();
        ((android.widget.EditText) lookup.findViewById(com.zenralix.security.R.id.phone_num_input)).setText("13812345678");
        String shown = ((TextView) lookup.findViewById(com.zenralix.security.R.id.phone_book_list_item_phone_type)).getText().toString();
        assertTrue(shown, shown.contains("Shanghai") && shown.contains("China Mobile"));
        ((android.widget.EditText) lookup.findViewById(com.zenralix.security.R.id.phone_num_input)).setText("0755");
        assertEquals("Guangdong Shenzhen (landline)",
                ((TextView) lookup.findViewById(com.zenralix.security.R.id.phone_book_list_item_phone_type)).getText().toString());
    }

    @Test
    public void phoneToolsLeadToTheCommonNumbers() throws Exception {
        Activity tools = Robolectric.buildActivity(PhoneEnhanceActivity.class).setup().get();
        assertTrue(showsText(tools.getWindow().getDecorView(), "IP call"));
        assertTrue(showsText(tools.getWindow().getDecorView(), "Missed call alert"));
        Activity numbers = Robolectric.buildActivity(com.zenralix.security.ui.phone.CommonNumberCategoryActivity.class).setup().get();
        assertTrue(waitForText(numbers, "Emergency"));
    }

    @Test
    public void blacklistPageListsTheStoredNumbers() throws Exception {
        ContentValues v = new ContentValues();
        v.put("name", "");
        v.put("phone_number", "13800138000");
        v.put("type", 0);
        v.put("apply_to", 1);
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(BlacklistContract.contentUri, v);
        Activity activity = Robolectric.buildActivity(BlackWhiteActivity.class,
                new Intent().putExtra("com.zenralix.security.extra_list_page", 0)).setup().get();
        assertTrue(waitForText(activity, "13800138000"));
        assertTrue(showsText(activity.getWindow().getDecorView(), "Calls only"));
    }

    @Test
    public void settingsOpenTheBlockRulePerSim() {
        PhoneSettingActivity activity = Robolectric.buildActivity(PhoneSettingActivity.class).setup().get();
        android.preference.Preference rule = ((PreferenceActivity) activity).findPreference("phoneBlockType");
        assertTrue(rule.getSummary().toString().contains("Smart blocking"));
        rule.getOnPreferenceClickListener().onPreferenceClick(rule);
        assertEquals(BlockRuleFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blockRulePageStillSavesTheRuleAfterTheScreenIsRecreated() {
        org.robolectric.android.controller.ActivityController<BlockRuleFragmentActivity> c =
                Robolectric.buildActivity(BlockRuleFragmentActivity.class).setup();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        c.get().findViewById(com.zenralix.security.R.id.block_rule_option2_layout).performClick();
        assertEquals(2, com.zenralix.security.SettingsStore.getInt2("phoneandmsg_block_rule"));
    }
}
