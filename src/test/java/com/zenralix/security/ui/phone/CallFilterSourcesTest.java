package com.zenralix.security.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.provider.CallLog.Calls;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.CallSmsMonitor;
import com.zenralix.security.service.phone.PhoneEngineTest;
import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.KeywordContract;
import com.zenralix.security.ui.phone2.BlackWhiteActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallFilterSourcesTest {

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static void idleFor(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    // Job: "From call log" lists the call log; the two numbers ticked there land in the black list.
    @Test
    public void callLogChoiceImportsTheTickedCallLogNumbers() throws Exception {
        MatrixCursor calls = new MatrixCursor(new String[] {
                Calls.CACHED_NAME, Calls.NUMBER, Calls.DATE, Calls.DURATION, Calls.TYPE });
        long now = System.currentTimeMillis();
        calls.addRow(new Object[] { "Ann", "13511112222", now, 65L, Calls.INCOMING_TYPE });
        calls.addRow(new Object[] { "", "13533334444", now - 60000, 0L, Calls.MISSED_TYPE });
        ChooseInsertFromActivity chooser = Robolectric.buildActivity(ChooseInsertFromActivity.class,
                new Intent().putExtra("add_to", 0)).setup().get();
        callLog = calls;
        Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
        ListView sources = ((BaseAlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int item = -1;
        for (int i = 0; i < sources.getAdapter().getCount(); i++)
            if ("From call log".equals(sources.getAdapter().getItem(i).toString())) item = i;
        sources.performItemClick(null, item, item);
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;

        InsertFromSystemActivity picker = Robolectric.buildActivity(InsertFromSystemActivity.class, pick).setup().get();
        idleFor(50);
        ListView rows = findList(picker.getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(find(picker.getWindow().getDecorView(), "Ann") != null);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        View add = find(picker.getWindow().getDecorView(), picker.getString(R.string.insert_from_selected_item_count, 2));
        while (!add.hasOnClickListeners()) add = (View) add.getParent();
        add.performClick();
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Cursor c = chooser.getContentResolver().query(BlacklistContract.contentUri, null, null, null, null);
        HashSet<String> numbers = new HashSet<>();
        while (c.moveToNext()) numbers.add(c.getString(c.getColumnIndex("phone_number")));
        c.close();
        assertEquals(new HashSet<>(java.util.Arrays.asList("13511112222", "13533334444")), numbers);
    }

    static Cursor callLog;

    /** The device's call log, holding the calls a test gives it. */
    public static class CallLogProvider extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return callLog; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    // Job: the keyword page's "Add keyword" button opens the dialog; two keywords are saved, an empty one is not.
    @Test
    public void addKeywordButtonSavesTypedKeywords() throws Exception {
        Activity activity = Robolectric.buildActivity(BlackWhiteActivity.class,
                new Intent().putExtra("com.zenralix.security.extra_list_page", 2)).setup().get();
        idleFor(10);
        for (String typed : new String[] { "loan", "", "prize" }) {
            View add = find(activity.getWindow().getDecorView(), activity.getString(R.string.string_title_add));
            while (!add.hasOnClickListeners()) add = (View) add.getParent();
            add.performClick();
            BaseAlertDialog dialog = (BaseAlertDialog) ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.keyword)).setText(typed);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(10);
        }
        Cursor c = activity.getContentResolver().query(KeywordContract.contentUri, null, null, null, null);
        HashSet<String> keywords = new HashSet<>();
        while (c.moveToNext()) keywords.add(c.getString(c.getColumnIndex("keyword")));
        c.close();
        assertTrue(keywords.contains("loan") && keywords.contains("prize"));
        assertTrue(!keywords.contains(""));
    }

    // Job: IP call settings' SIM page: IP call on, a prefix typed under "Other number..." and an excluded number
    // are stored; a number dialled after goes out with the prefix (OutgoingCallReceiver), the excluded one not.
    @Test
    public void ipCallSettingsPrefixDialledNumbersButNotExcludedOnes() throws Exception {
        PhoneEngineTest engine = new PhoneEngineTest();
        engine.resetEngine();
        CallSmsMonitor.initialize();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        IPCallSettingActivity group = Robolectric.buildActivity(IPCallSettingActivity.class).setup().get();
        idleFor(2);
        ListView rows = ((PreferenceActivity) group.getLocalActivityManager().getActivity("0")).getListView();
        rows.performItemClick(null, 0, 0); // IP call
        rows.performItemClick(null, 1, 1); // IP prefix number
        idleFor(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // Other number...
        idleFor(2);
        BaseAlertDialog prefix = (BaseAlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) prefix.findViewById(R.id.ipcall_custom_number)).setText("17951");
        prefix.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows.performItemClick(null, 5, 5); // Numbers without IP prefix
        Activity list = Robolectric.buildActivity(IPCallExceptionActivity.class,
                shadowOf(group).getNextStartedActivity()).setup().get();
        idleFor(30);
        View add = find(list.getWindow().getDecorView(), list.getString(R.string.IPCall_exception_item_count, 0));
        while (!add.hasOnClickListeners()) add = (View) add.getParent();
        add.performClick();
        Robolectric.buildActivity(ChooseInsertFromActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        ((BaseAlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3); // Enter a number
        BaseAlertDialog input = (BaseAlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.contact_edit_number)).setText("13812345678");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(30);

        assertTrue(SettingsStore.getBoolean2("ipcall_service"));
        assertTrue(find(group.getWindow().getDecorView(), "17951") != null);
        assertTrue(find(list.getWindow().getDecorView(), "13812345678") != null);
        assertEquals("1795113912345678", engine.dial("13912345678"));
        assertEquals("13812345678", engine.dial("13812345678"));
    }
}
