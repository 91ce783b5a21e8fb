package com.zenralix.security.service.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zenralix.security.R;

import org.robolectric.RuntimeEnvironment;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.fw.filter.FilterFactory;
import com.zenralix.security.service.phone.fw.filter.FilterResult;
import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.CallLogContract;
import com.zenralix.security.service.phone.provider.IpCallExceptionContract;
import com.zenralix.security.service.phone.provider.KeywordContract;
import com.zenralix.security.service.phone.provider.SmsLogContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhoneEngineTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The engine's singletons and filter caches outlive a test's Application: start each test afresh. */
    @Before
    public void resetEngine() throws Exception {
        reset(CallSmsMonitor.class, "instance");
        reset(com.zenralix.security.service.phone.hal.PhoneHalProvider.class, "instance");
        reset(FilterFactory.class, "cache");
        reset(com.zenralix.security.service.phone.fw.pipeline.PipelineFactory.class, "pipelineCache");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object value = f.get(null);
        if (value instanceof java.util.Map) ((java.util.Map<?, ?>) value).clear();
        else f.set(null, null);
    }

    /** SMS-DELIVER PDU (no SMSC) from a national number, GSM 7-bit text. */
    static byte[] deliverPdu(String number, String text) {
        StringBuilder hex = new StringBuilder("0004");
        hex.append(String.format("%02X81", number.length()));
        String n = number.length() % 2 == 1 ? number + "F" : number;
        for (int i = 0; i < n.length(); i += 2) hex.append(n.charAt(i + 1)).append(n.charAt(i));
        hex.append("0000").append("62215101000000").append(String.format("%02X", text.length()));
        int acc = 0, bits = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) { hex.append(String.format("%02X", acc & 0xff)); acc >>= 8; bits -= 8; }
        }
        if (bits > 0) hex.append(String.format("%02X", acc & 0xff));
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    private void addRule(Uri uri, String number) {
        addRule(uri, number, 3);
    }

    private void addRule(Uri uri, String number, int applyTo) {
        ContentValues v = new ContentValues();
        v.put("name", number);
        v.put("phone_number", number);
        v.put("type", 0);
        v.put("apply_to", applyTo);
        context.getContentResolver().insert(uri, v);
    }

    @Test
    public void smsFromBlacklistedNumberIsBlockedAndLogged() {
        SettingsStore.setBoolean("enable_phone_firewall", true);
        addRule(BlacklistContract.contentUri, "13800138000");
        CallSmsMonitor.initialize();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("13800138000", "Cheap loans now")});
        context.sendOrderedBroadcast(sms, null);
        ShadowLooper.idleMainLooper();
        Cursor c = context.getContentResolver().query(SmsLogContract.smsUri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("13800138000", c.getString(c.getColumnIndex("phone_number")));
        assertEquals("Cheap loans now", c.getString(c.getColumnIndex("body")));
        c.close();
    }

    // Job: under the smart rule (the default) smartsms.ini decides: a black number or black text is
    // blocked, a white text passes though it holds black words too.
    @Test
    public void smartRuleBlocksBlackPatternsAndPassesWhite() {
        CallSmsMonitor.initialize();
        for (String[] sms : new String[][]{{"10650001", "Hello there"}, {"13912340000", "You have won a car"},
                {"13912340001", "Your verification code is 4711, you have won"}}) {
            context.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                    .putExtra("pdus", new Object[]{deliverPdu(sms[0], sms[1])}), null);
            ShadowLooper.idleMainLooper();
        }
        Cursor c = context.getContentResolver().query(SmsLogContract.smsUri, null, null, null, "phone_number");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("10650001", c.getString(c.getColumnIndex("phone_number")));
        c.moveToNext();
        assertEquals("13912340000", c.getString(c.getColumnIndex("phone_number")));
        c.close();
    }

    @Test
    public void callFromBlacklistedNumberIsLogged() {
        org.robolectric.Shadows.shadowOf((android.app.Application) context).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG");
        SettingsStore.setBoolean("enable_phone_firewall", true);
        addRule(BlacklistContract.contentUri, "13900001111");
        CallSmsMonitor.initialize();
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) context.getSystemService("phone"))
                .setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING, "13900001111");
        ShadowLooper.idleMainLooper();
        Cursor c = context.getContentResolver().query(CallLogContract.callUri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("13900001111", c.getString(c.getColumnIndex("phone_number")));
        c.close();
    }

    @Test
    public void ringingCallShowsTheLocationWindow() {
        org.robolectric.Shadows.shadowOf((android.app.Application) context).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG");
        CallSmsMonitor.initialize();
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) context.getSystemService("phone"))
                .setCallState(android.telephony.TelephonyManager.CALL_STATE_RINGING, "13812345678");
        ShadowLooper.idleMainLooper();
        java.util.List<android.view.View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(context.getSystemService("window"))).getViews();
        View window = views.get(views.size() - 1);
        assertEquals("13812345678", ((TextView) window.findViewById(R.id.call_location_detail)).getText().toString());
        assertEquals("Shanghai China Mobile", ((TextView) window.findViewById(R.id.call_location_name)).getText().toString());
    }

    @Test
    public void wildcardBlacklistRuleKeepsToItsApplyTo() {
        addRule(BlacklistContract.contentUri, "1065*", 2);
        assertEquals(FilterResult.SHOULDBLOCK, FilterFactory.get(context, 1)
                .filter(new TextCall(null, 0, 1, "10658888", null, "hi")));
        assertEquals(FilterResult.CONTINUEFILTER, FilterFactory.get(context, 1)
                .filter(new com.zenralix.security.service.phone.call.TimedCall(null, 0, 1, "10658888", null)));
        assertEquals(FilterResult.CONTINUEFILTER, FilterFactory.get(context, 1)
                .filter(new TextCall(null, 0, 1, "10086", null, "hi")));
    }

    @Test
    public void keywordFilterBlocksOnlyMatchingText() {
        ContentValues v = new ContentValues();
        v.put("keyword", "lottery");
        context.getContentResolver().insert(KeywordContract.contentUri, v);
        assertEquals(FilterResult.SHOULDBLOCK, FilterFactory.get(context, 128)
                .filter(new TextCall(null, 0, 1, "10086", null, "You won the lottery")));
        assertEquals(FilterResult.CONTINUEFILTER, FilterFactory.get(context, 128)
                .filter(new TextCall(null, 0, 1, "10086", null, "See you at lunch")));
    }

    @Test
    public void smartScoreBlocksSpamWordsFromUnknownSender() {
        assertEquals(FilterResult.SHOULDBLOCK, FilterFactory.get(context, 64)
                .filter(new TextCall(null, 0, 1, "10690000", null, "\u4ee3\u5f00\u53d1\u7968\uff0c\u8054\u7cfb\u6211\u4eec\uff0c\u4e2d\u5956\u4e86")));
        assertEquals(FilterResult.CONTINUEFILTER, FilterFactory.get(context, 64)
                .filter(new TextCall(null, 0, 1, "10690001", null, "\u660e\u5929\u4e00\u8d77\u5403\u996d\u597d\u5417\uff0c\u4eca\u5929\u5fd9")));
    }

    @Test
    public void outgoingCallGetsIpPrefixUnlessException() {
        CallSmsMonitor.initialize();
        org.robolectric.Shadows.shadowOf((android.app.Application) context)
                .grantPermissions("android.permission.CALL_PHONE");
        SettingsStore.setBoolean("ipcall_service", true);
        SettingsStore.setString("ipcall_number", "17951");
        assertEquals("1795113912345678", dial("13912345678"));
        ContentValues exception = new ContentValues();
        exception.put("name", "Mum");
        exception.put("phone_number", "13912345678");
        context.getContentResolver().insert(IpCallExceptionContract.contentUri, exception);
        assertEquals("13912345678", dial("13912345678"));
    }

    /** Sends NEW_OUTGOING_CALL to the app's OutgoingCallReceiver; the number the call goes out with. */
    public String dial(String number) {
        final String[] result = new String[1];
        Intent call = new Intent("android.intent.action.NEW_OUTGOING_CALL")
                .setPackage(context.getPackageName())
                .putExtra("android.intent.extra.PHONE_NUMBER", number);
        context.sendOrderedBroadcast(call, null, new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                result[0] = getResultData();
            }
        }, null, android.app.Activity.RESULT_OK, number, null);
        ShadowLooper.idleMainLooper();
        return result[0];
    }

    // Job: the block log an old version kept (lbemsgphone.db at schema version 3) moves into the
    // block log when the telephony database is first made.
    @Test
    public void blockLogOfAVersion3DatabaseIsMovedOver() {
        context.deleteDatabase("lbemsgphone.db");
        context.deleteDatabase("lbesec_telephony.db");
        android.database.sqlite.SQLiteDatabase old = context.openOrCreateDatabase("lbemsgphone.db", 0, null);
        old.execSQL("CREATE TABLE msglog(id integer primary key autoincrement, phone_number varchar(20), date long, subject varchar(20), body varchar(20), read integer)");
        old.execSQL("CREATE TABLE calllog(id integer primary key autoincrement, phone_number varchar(20), date long, lable varchar(20), remarks varchar(20), read integer)");
        old.execSQL("CREATE TABLE blacklist(id integer primary key autoincrement,type integer, name varchar(20), phone_number varchar(20))");
        old.execSQL("CREATE TABLE whitelist(id integer primary key autoincrement,type integer, name varchar(20), phone_number varchar(20))");
        old.execSQL("INSERT INTO msglog(phone_number, date, body, read) VALUES('13800138000', 1000, 'Old spam', 1)");
        old.setVersion(3);
        old.close();
        Cursor c = new com.zenralix.security.service.phone.provider.TelephonyDatabaseHelper(context)
                .getReadableDatabase().query("blocklog", null, "type = 1", null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("Old spam", c.getString(c.getColumnIndex("body")));
        c.close();
    }

    @Test
    public void numberLocationAndCarrier() {
        NamePair area = EditorHost.lookupArea(context, "13812345678");
        assertEquals("Shanghai", area.first);
        assertEquals("Guangdong Shenzhen", EditorHost.lookupArea(context, "075512345678").toString());
        assertEquals(1, EditorHost.getCarrierOfNumber("13812345678"));
        assertEquals(2, EditorHost.getCarrierOfNumber("18612345678"));
        assertEquals(3, EditorHost.getCarrierOfNumber("18912345678"));
        assertEquals(0, EditorHost.getCarrierOfNumber("+8613812345678"));
        assertNull(EditorHost.lookupArea(context, ""));
        assertFalse(EditorHost.isCallWaitingCode(context, "17951"));
    }
}
