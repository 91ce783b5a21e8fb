/*
 * Static helpers that look up carrier, area, yellow-page and marker data for a phone number
 * through the app's content providers. They also move SMS, MMS and call records between the system
 * telephony stores and the app's own logs, and start dialer or messaging activities. Record types
 * use the same codes throughout: 1 for SMS, 2 for MMS and 3 for calls, which links the unread
 * counters, the imports and the restores. Every restore from the block log first copies the row
 * into the restore log through insertSmsRecord, and isSmsRecorded later matches a record against
 * that log or against the main process's in-memory table. Most methods swallow provider errors and
 * return 0, false, null or an empty collection instead.
 */
package com.zenralix.security.service.phone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.Telephony.Mms;
import android.provider.Telephony.Sms;
import android.provider.Telephony.Sms.Conversations;
import android.provider.Telephony.Sms.Inbox;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.mms.pdu.GenericPdu;
import com.google.android.mms.pdu.PduParser;
import com.google.android.mms.pdu.PduPersister;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TypedBundle;
import com.zenralix.security.service.phone.provider.BlockLogContract;
import com.zenralix.security.service.phone.provider.CallLogContract;
import com.zenralix.security.service.phone.provider.CnLocationContract;
import com.zenralix.security.service.phone.provider.CnYellowPageContract;
import com.zenralix.security.service.phone.provider.IpCallExceptionContract;
import com.zenralix.security.service.phone.provider.MarkerCacheContract;
import com.zenralix.security.service.phone.provider.MarkerContract;
import com.zenralix.security.service.phone.provider.MarkerTypeContract;
import com.zenralix.security.service.phone.provider.MmsLogContract;
import com.zenralix.security.service.phone.provider.PhoneRecord;
import com.zenralix.security.service.phone.provider.RestoreLogContract;
import com.zenralix.security.service.phone.provider.SmsLogContract;
import com.zenralix.security.service.phone.provider.TelephonyProvider;
import com.zenralix.security.service.phone.provider.YellowPageCacheContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static members; every method takes the Context or call it works on as an argument.
 */
public final class EditorHost {
    /**
     * Each prefix table is in ascending string order, which Arrays.binarySearch in
     * getCarrierOfNumber needs. Out of order, a prefix that is present could be reported missing.
     */
    private static final String[] CHINA_MOBILE_PREFIXES = {
            "134", "135", "136", "137", "138", "139", "147", "150", "151", "152", "157", "158", "159", "182", "183", "187", "188"
    };

    private static final String[] CHINA_UNICOM_PREFIXES = {
            "130", "131", "132", "145", "155", "156", "185", "186"
    };

    private static final String[] CHINA_TELECOM_PREFIXES = {
            "133", "153", "180", "181", "189"
    };

    /**
     * Two-digit leading groups, wider than the three-digit carrier tables above; nothing in this
     * class reads them.
     */
    public static final String[] MOBILE_PREFIXES = {
            "13", "14", "15", "18"
    };

    public static Comparator CONTACT_COMPARATOR = new CollatorComparator();

    // province names of the pattern-rule dialog sort like contact names
    public static Comparator GROUP_COMPARATOR = CONTACT_COMPARATOR;

    // province -> (city -> area code), the groups of the pattern-rule dialog
    public static HashMap loadGroupMap(final Context context) {
        // Returns whatever getAreaMap builds, so a failed query gives an empty map rather than
        // null.
        return getAreaMap(context);
    }

    // marker type names, the choices of the marker-rule dialog (rule type 2)
    public static List loadChoiceList(final Context context) {
        // Same list as getNameList, in the provider's row order; empty when the query fails.
        return getNameList(context);
    }

    /**
     * Counts rows of one record type that have read=0. For type 1 the selection becomes "read=0
     * AND type=1". A null cursor or any provider error ends in the catch, and the method then
     * returns 0.
     */
    private static int countUnread(Context context, Uri uri, int type) {
        Cursor cursor = null;
        try {
            final ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, new String[]{"_id"}, String.format("%1$s=0 AND %2$s=%3$d", "read", "type", type), null, null);
            return cursor.getCount();
        } catch (final Exception e) {
        } finally {
            if (null != cursor) cursor.close();
        }
        return 0;
    }

    /**
     * Only exactly 11-character numbers are classified, by their first three characters. For
     * example, "18900000000" gives prefix "189", which is found only in the telecom table, so the
     * result is 3. A number carrying a country prefix, such as one starting with "+86", is 14
     * characters long and gives 0.
     */
    public static int getCarrierOfNumber(final String number) {
        if (!TextUtils.isEmpty(number) && number.length() == 11) {
            final String numberPrefix = number.substring(0, 3);
            if (Arrays.binarySearch(EditorHost.CHINA_MOBILE_PREFIXES, numberPrefix) >= 0)
                return 1;
            else if (Arrays.binarySearch(EditorHost.CHINA_UNICOM_PREFIXES, numberPrefix) >= 0)
                return 2;
            else if (Arrays.binarySearch(EditorHost.CHINA_TELECOM_PREFIXES, numberPrefix) >= 0)
                return 3;
            else return 0;
        }
        return 0;
    }

    /**
     * The number is URI-encoded and appended to the by-phone path, so characters such as '+' or
     * '#' survive as one path segment. Only the first row is read.
     */
    public static NamePair lookupArea(final Context context, final String contactNumber) {
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(contactNumber)) {
                final ContentResolver contentResolver = context.getContentResolver();
                cursor = contentResolver.query(Uri.withAppendedPath(CnLocationContract.byPhoneUri, Uri.encode(contactNumber)), null, null, null, null);
                // NamePair holds the province in first, the city in second and the area code in
                // third. The method returns null for an empty number, for no matching row, or on
                // any error.
                if (cursor.moveToNext()) {
                    final int indexProvince = cursor.getColumnIndex("province");
                    final int indexCity = cursor.getColumnIndex("city");
                    final int indexCode = cursor.getColumnIndex("areacode");
                    final NamePair namePair = new NamePair();
                    namePair.first = cursor.getString(indexProvince);
                    namePair.second = cursor.getString(indexCity);
                    namePair.third = cursor.getString(indexCode);
                    return namePair;
                }
            }
        } catch (final Exception e) {
        } finally {
            if (null != cursor) cursor.close();
        }
        return null;
    }

    /**
     * The call's slot is used as the type, so slot 0 leaves the number unchanged.
     */
    public static String formatNumber(final String number, final PhoneCall pc) {
        return EditorHost.formatNumberForType(number, pc.getSlot());
    }

    /**
     * Type 0 returns the number as given. Any other type appends the character "1": "555" with
     * type 1 becomes "5551". String.valueOf makes a null number become "null1" instead of
     * throwing.
     */
    public static String formatNumberForType(final String number, final int type) {
        switch (type) {
            case 0:
                return number;
            default:
                return new StringBuilder(String.valueOf(number)).append("1").toString();
        }
    }

    /**
     * Expects the codes from getCarrierOfNumber. Any other code, including 0, gives an empty
     * string.
     */
    public static String getCarrierName(final Context context, final int code) {
        if (code == 1)
            return context.getString(R.string.label_carrier_code_china_mobile);
        else if (code == 2)
            return context.getString(R.string.label_carrier_code_china_unicom);
        else if (code == 3)
            return context.getString(R.string.label_carrier_code_china_telecom);
        else return "";
    }

    /**
     * getSimOperator yields the SIM's MCC+MNC string. Codes not listed below, and a null result,
     * fall through to 0, as getCarrierOfNumber does for unknown numbers.
     */
    public static int getOperatorType(Context context) {
        String operator = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (null != operator) {
            // China Mobile
            if (operator.equals("46000") || operator.equals("46002")
                    || operator.equals("46007"))
                return 1;

                // China Unicom
            else if (operator.equals("46001"))
                return 2;

                // China Telecom
            else if (operator.equals("46003"))
                return 3;
        }

        return 0;
    }

    public static void deleteSms(final Context context, final long id) {
        final ContentResolver resolver = context.getContentResolver();
        // Deletes one message by appending its id to the SMS content URI, with no extra selection.
        resolver.delete(Uri.withAppendedPath(Sms.CONTENT_URI, Long.toString(id)), null, null);
    }

    /**
     * Adds one row to the restore log with the same four fields that isSmsRecorded compares. Any
     * provider failure is dropped silently, so callers cannot tell whether the row was written.
     */
    public static void insertSmsRecord(Context context, String number, int type, long timestamp, String bodyContent) {
        try {
            final ContentValues cv = new ContentValues();
            cv.put("phone_number", number);
            cv.put("body", bodyContent);
            cv.put("date", timestamp);
            cv.put("type", type);
            context.getContentResolver().insert(RestoreLogContract.contentUri, cv);
        } catch (final Exception e) {
        }
    }

    /**
     * Silencing the ringer is best-effort and its failure is ignored. Ending the call is outside
     * the try, so a failure there reaches the caller. Both use the call's slot.
     */
    public static void removeEntry(final PhoneCall call) {
        try {
            final int type = call.getSlot();
            call.getService().silenceRinger(type);
        } catch (final Exception e) {
        }
        call.getService().endCall2(call.getSlot());
    }

    /**
     * get area info by areacode
     */
    public static NamePair findAreaByCode(final Context context, final String code) {
        // The code goes in as a bound argument of the "areacode=?" selection rather than being
        // spliced into the SQL text. When several rows share the code, only the first one is
        // returned.
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(code)) {
                final ContentResolver contentResolver = context.getContentResolver();
                cursor = contentResolver.query(CnLocationContract.contentUri, null, String.format("%1$s=?", "areacode"), new String[]{
                        code
                }, null);
                final int indexProvince = cursor.getColumnIndex("province");
                final int indexCity = cursor.getColumnIndex("city");
                final int indexCode = cursor.getColumnIndex("areacode");
                if (cursor.moveToNext()) {
                    final NamePair namePair = new NamePair();
                    namePair.first = cursor.getString(indexProvince);
                    namePair.second = cursor.getString(indexCity);
                    namePair.third = cursor.getString(indexCode);
                    return namePair;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) cursor.close();
        }
        return null;
    }

    public static void deleteMms(final Context context, final long id) {
        final ContentResolver resolver = context.getContentResolver();
        // Same pattern as deleteSms, applied to the MMS content URI.
        resolver.delete(Uri.withAppendedPath(Mms.CONTENT_URI, Long.toString(id)), null, null);
    }

    // the provider runs in the main process (see the manifest)
    public static boolean isSmsRecorded(Context context, String number, int type, long timestamp, String bodyContent) {
        // In the main process the in-memory table is read directly, keyed by timestamp, so only
        // the one record stored under that timestamp is compared.
        if (LBEApplication.isMainProcess()) {
            try {
                final PhoneRecord record = (PhoneRecord) TelephonyProvider.entries.get(timestamp);
                if (null != record) {
                    // All four fields must match. A record with a null number or body throws, and
                    // the catch below turns that into false.
                    return record.phoneNumber.equals(number) && record.type == type && record.timestamp == timestamp && record.content.equals(bodyContent);
                }
            } catch (final Exception e) {
            }
        } else {
            Cursor cursor = null;
            try {
                final ContentResolver resolver = context.getContentResolver();
                // Other processes scan the whole restore log row by row and return true on the
                // first row matching all four fields. A missing column or a null value throws and
                // ends the scan with false.
                cursor = resolver.query(RestoreLogContract.contentUri, null, null, null, null);
                while (cursor.moveToNext()) {
                    if (cursor.getString(cursor.getColumnIndex("phone_number")).equals(number) &&
                            cursor.getLong(cursor.getColumnIndex("date")) == timestamp
                            && cursor.getString(cursor.getColumnIndex("body")).equals(bodyContent) &&
                            cursor.getInt(cursor.getColumnIndex("type")) == type)
                        return true;
                }
            } catch (final Exception e) {
            } finally {
                if (null != cursor) try {
                    cursor.close();
                } catch (final Exception e) {
                }
            }
        }
        return false;
    }

    public static String[] getCallWaitingCodes(final Context context) {
        // Each known operator type maps to two fixed codes. An unknown SIM operator (type 0) gets
        // an empty array, so isCallWaitingCode then always returns false.
        switch (getOperatorType(context)) {
            case 1:
                return new String[]{
                        "12593", "17951"
                };
            case 2:
                return new String[]{
                        "10193", "17911"
                };
            case 3:
                return new String[]{
                        "17909", "17901"
                };
        }
        return new String[]{};
    }

    public static String getCarrierLabel(final Context context, final String number) {
        // Combines the two lookups. A number that is not 11 characters long, or has an unlisted
        // prefix, gives an empty label.
        return getCarrierName(context, EditorHost.getCarrierOfNumber(number));
    }

    /**
     * Builds a two-level map from province to city to area code. A city repeated within one
     * province keeps the last row's code, because put overwrites. If the query fails partway, the
     * rows read so far are still returned.
     */
    public static HashMap getAreaMap(final Context context) {
        final HashMap map = new HashMap();
        Cursor cursor = null;
        try {
            final ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(CnLocationContract.contentUri, null, null, null, null);
            final int indexProvince = cursor.getColumnIndex("province");
            final int indexCity = cursor.getColumnIndex("city");
            final int indexCode = cursor.getColumnIndex("areacode");
            while (cursor.moveToNext()) {
                final String province = cursor.getString(indexProvince);
                final String city = cursor.getString(indexCity);
                final String code = cursor.getString(indexCode);
                // The inner map of a province is created the first time that province appears, and
                // reused for its later rows.
                HashMap hashmap = (HashMap) map.get(province);
                if (null == hashmap) {
                    hashmap = new HashMap();
                    map.put(province, hashmap);
                }
                hashmap.put(city, code);
            }
        } catch (final Exception e) {
        } finally {
            if (null != cursor) cursor.close();
        }
        return map;
    }

    public static void deleteCallLog(final Context context, final long id) {
        // The id is concatenated into the selection "_id = <id>". Being a long, it cannot carry
        // SQL text.
        context.getContentResolver().delete(Calls.CONTENT_URI, (new StringBuilder()).append("_id = ").append(id).toString(), null);
    }

    /**
     * Tries the yellow-page table first and then its cache. Only when both give no row, or both
     * fail, does it return null. An error in the first lookup does not stop the second.
     */
    public static String getNameByNumber(final Context context, final String number) {
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(number)) {
                final ContentResolver cr = context.getContentResolver();
                cursor = cr.query(Uri.withAppendedPath(CnYellowPageContract.byPhoneUri, Uri.encode(number)), null, null, null, null);
                final int indexName = cursor.getColumnIndex("name");
                if (cursor.moveToNext()) return cursor.getString(indexName);
            }
        } catch (final Exception e) {
        } finally {
            if (null != cursor) cursor.close();
        }
        // The same cursor variable is reused. The first finally has already closed the earlier
        // cursor, so this block only has to close the new one.
        try {
            if (!TextUtils.isEmpty(number)) {
                final ContentResolver cr = context.getContentResolver();
                cursor = cr.query(Uri.withAppendedPath(YellowPageCacheContract.byPhoneUri, Uri.encode(number)), null, null, null, null);
                final int indexName = cursor.getColumnIndex("name");
                if (cursor.moveToNext()) return cursor.getString(indexName);
            }
        } catch (final Exception e) {
        } finally {
            if (null != cursor) cursor.close();
        }
        return null;
    }

    /**
     * Collects the name column of every marker type row, in the order the provider returns them.
     */
    public static List getNameList(final Context context) {
        Cursor cursor = null;
        final ArrayList list = new ArrayList();
        try {
            final ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MarkerTypeContract.contentUri, null, null, null, null);
            final int indexName = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                final String name = cursor.getString(indexName);
                list.add(name);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) cursor.close();
        }
        return list;
    }

    /**
     * Copies one system call-log row into the app's call log as type 3. A row with new=0 is stored
     * as read, and title and body stay null.
     */
    public static void importCallLog(final Context context, final long id) {
        Cursor cursor = null;
        try {
            final ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(Uri.withAppendedPath(Calls.CONTENT_URI, Long.toString(id)), null, null, null, null);
            while (cursor.moveToNext()) {
                final ContentValues values = new ContentValues();
                values.put("phone_number", cursor.getString(cursor.getColumnIndex("number")));
                values.put("date", cursor.getLong(cursor.getColumnIndex("date")));
                values.put("read", cursor.getInt(cursor.getColumnIndex("new")) == 0);
                values.put("simid", 0);
                values.put("type", 3);
                values.put("title", (String) null);
                values.put("body", (String) null);
                // The raw column holds a serialized TypedBundle whose phone_log_import flag is 1.
                // This marks the row as coming from the system call log.
                final TypedBundle b = new TypedBundle();
                b.putInt("phone_log_import", 1);
                values.put("raw", b.toByteArray());
                context.getContentResolver().insert(CallLogContract.callUri, values);
            }
            // The system row is deleted only after every insert succeeded. An exception in the
            // loop skips this line, so the original entry is kept.
            deleteCallLog(context, id);
        } catch (final Exception e) {
        } finally {
            if (null != cursor) cursor.close();
        }
    }

    public static int getUnreadSmsCount(final Context context) {
        return countUnread(context, SmsLogContract.smsUri, 1);
    }

    /**
     * Copies a thread's inbox rows of type 1 into the app's SMS log, keeping the address, date,
     * read flag and body. raw stays null, unlike imported calls.
     */
    public static void importSmsThread(final Context context, final long threadId) {
        Cursor cursor = null;
        try {
            final ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(Inbox.CONTENT_URI, null, (new StringBuilder()).append("thread_id = ").append(Long.toString(threadId)).toString(), null, null);
            while (cursor.moveToNext()) {
                final int type = cursor.getInt(cursor.getColumnIndex("type"));
                if (type == 1) {
                    final ContentValues values = new ContentValues();
                    values.put("phone_number", cursor.getString(cursor.getColumnIndex("address")));
                    values.put("date", cursor.getLong(cursor.getColumnIndex("date")));
                    values.put("read", cursor.getInt(cursor.getColumnIndex("read")));
                    values.put("simid", 0);
                    values.put("type", 1);
                    values.put("title", (String) null);
                    values.put("body", cursor.getString(cursor.getColumnIndex("body")));
                    values.put("raw", (byte[]) null);
                    context.getContentResolver().insert(SmsLogContract.smsUri, values);
                }
            }
            // The delete uses the same type filter, so rows of any other type in the thread stay
            // in the system store. It runs only if every insert succeeded.
            context.getContentResolver().delete(Uri.withAppendedPath(Conversations.CONTENT_URI, Long.toString(threadId)), "type = ?", new String[]{
                    "1"
            });
        } catch (final Exception e) {
        } finally {
            if (null != cursor) cursor.close();
        }
    }

    /**
     * True when the by-phone query returns at least one row. A failed query gives false.
     */
    public static boolean hasSpamRecord(final Context context, final String number) {
        Cursor cursor = null;
        try {
            final ContentResolver resolver = context.getContentResolver();
            // The number is appended as given, without the Uri.encode used by the other by-phone
            // lookups in this class.
            cursor = resolver.query(Uri.withAppendedPath(IpCallExceptionContract.byPhoneUri, number), null, null, null, null);
            final int count = cursor.getCount();
            if (count > 0) return true;
        } catch (final Exception e) {
        } finally {
            if (null != cursor) cursor.close();
        }
        return false;
    }

    public static int getUnreadMmsCount(final Context context) {
        return countUnread(context, MmsLogContract.mmsUri, 2);
    }

    // looks up the marker type name of a number, falling back to the marker cache
    public static CallTypeSummary lookupMarkedName(final Context context, String number) {
        // Result coding: from=1 means found in the marker table, with count -1. from=2 means found
        // in the marker cache, with the cache's count. A null result means neither table has the
        // number.
        CallTypeSummary summary = null;
        Cursor cursor = null;
        Cursor cursortype = null;
        try {

            final ContentResolver cr = context.getContentResolver();
            cursor = cr.query(Uri.withAppendedPath(MarkerContract.byPhoneUri, Uri.encode(number)), null, null, null, null);
            if (null != cursor) {
                // Only the first marker row is used: both loops end with break, so they act as if
                // statements.
                while (cursor.moveToNext()) {
                    int indexType = cursor.getInt(cursor.getColumnIndex("marker_type"));
                    // The marker cursor is closed at once, and the variable is pointed at the type
                    // cursor. The finally block below then closes the type cursor instead of
                    // closing the marker cursor a second time.
                    cursor.close();
                    // The marker_type value is used as the row id appended to the marker-type URI.
                    cursortype = cr.query(Uri.withAppendedPath(MarkerTypeContract.contentUri, Integer.toString(indexType)), null, null, null, null);
                    cursor = cursortype;
                    int indexNmae = cursortype.getColumnIndex("name");
                    while (cursortype.moveToNext()) {
                        summary = new CallTypeSummary();
                        summary.type = cursortype.getString(indexNmae);
                        summary.from = 1;
                        summary.count = -1;
                        break;
                    }
                    break;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // The cache is consulted only when the marker table gave no name, including when that
        // lookup threw.
        if (null == summary) {
            try {
                final ContentResolver cr = context.getContentResolver();
                cursor = cr.query(Uri.withAppendedPath(MarkerCacheContract.byPhoneUri, Uri.encode(number)), null, null, null, null);
                if (null != cursor) {
                    while (cursor.moveToNext()) {
                        summary = new CallTypeSummary();
                        // Cache columns are read by position, not by name: index 3 holds the type
                        // name and index 2 the count.
                        summary.type = cursor.getString(3);
                        summary.count = cursor.getInt(2);
                        summary.from = 2;
                        break;
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }

        return summary;
    }

    /**
     * Restores the block-log rows under one id to the system stores, grouped by type: SMS to the
     * SMS inbox, MMS to the MMS inbox, and calls to the call log.
     */
    public static void restoreRecords(final Context context, final long browserId) {
        Cursor cursor = null;
        try {
            final Uri uri = Uri.withAppendedPath(BlockLogContract.contentUri, Long.toString(browserId));
            final ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, null, null, null, null);
            while (cursor.moveToNext()) {
                // Each row goes into the restore log before its system insert, so isSmsRecorded
                // can match it later.
                insertSmsRecord(context, cursor.getString(cursor.getColumnIndex("phone_number")), cursor
                        .getInt(cursor.getColumnIndex("type")), cursor.getLong(cursor
                        .getColumnIndex("date")), cursor.getString(cursor
                        .getColumnIndex("body")));
                final int type = cursor.getInt(cursor.getColumnIndex("type"));
                if (type == 1) Inbox.addMessage(
                        context.getContentResolver(),
                        cursor.getString(cursor.getColumnIndex("phone_number")),
                        cursor.getString(cursor.getColumnIndex("body")),
                        "",
                        cursor.getLong(cursor.getColumnIndex("date")),
                        cursor.getInt(cursor.getColumnIndex("read")) != 0);
                else if (type == 2) {
                    final byte[] raw = cursor.getBlob(cursor.getColumnIndex("raw"));
                    // without a raw PDU, stop here and keep the block log entries
                    if (null == raw) return;
                    // The stored bytes are parsed back into a PDU. Only the three message types
                    // listed are persisted to the MMS inbox, and any other type is dropped without
                    // an error.
                    final PduParser pr = new PduParser(raw, false);
                    final GenericPdu pdu = pr.parse();
                    final int intType = pdu.getMessageType();
                    if (intType == 134 || intType == 136 || intType == 130) PduPersister.getPduPersister(context).persist(pdu, Mms.Inbox.CONTENT_URI, true, false, null);
                } else if (type == 3) {
                    final ContentValues values = new ContentValues();
                    values.put("number", cursor.getString(cursor.getColumnIndex("phone_number")));
                    values.put("date", cursor.getLong(cursor.getColumnIndex("date")));
                    values.put("duration", 0L);
                    // The restored call is written with type 1, which in CallLog.Calls is an
                    // incoming call, and with zero duration. It is marked new when the block-log
                    // row was unread.
                    values.put("type", 1);
                    values.put("new", cursor.getInt(cursor.getColumnIndex("read")) == 0);
                    values.put("name", "");
                    values.put("numbertype", 0);
                    values.put("numberlabel", "");
                    context.getContentResolver().insert(Calls.CONTENT_URI, values);
                }
            }
            // Runs only after every row was restored, so an exception or the early return above
            // leaves the block-log entry in place.
            context.getContentResolver().delete(uri, null, null);
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) cursor.close();
        }
    }

    /**
     * Counts type-3 rows of the app's call log.
     */
    public static int getUnreadCallCount(final Context context) {
        return countUnread(context, CallLogContract.callUri, 3);
    }

    /**
     * Compares the code exactly, with equals, against the operator's list.
     */
    public static boolean isCallWaitingCode(final Context context, final String code) {
        final String[] codes = getCallWaitingCodes(context);
        for (int i = 0; i < codes.length; ++i) {
            if (codes[i].equals(code)) return true;
        }
        return false;
    }

    public static void openSmsComposer(final Context context, final String number) {
        // SENDTO with an smsto: URI opens a messaging app on a new message to that number; it does
        // not send anything.
        final Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse((new StringBuilder()).append("smsto:").append(number).toString()));
        context.startActivity(intent);
    }

    public static void openDialer(final Context context, final String number) {
        // DIAL only opens the dialer with the number filled in.
        final Intent intent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder()).append("tel:").append(number).toString()));
        context.startActivity(intent);
    }

    public static void callNumber(final Context context, final String number) {
        // CALL places the call directly, which Android allows only with the CALL_PHONE permission.
        final Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder()).append("tel:").append(number).toString()));
        context.startActivity(intent);
    }

    /**
     * Restores every block-log row whose number matches the given number. Unlike restoreRecords,
     * it scans the whole block log and deletes each restored row by its own _id.
     */
    public static void restoreMatchingRecords(final Context ctx, final String string) {

        PhoneNumberUtil matcher = PhoneNumberUtil.getInstance();

        final ContentResolver contentResolver = ctx.getContentResolver();
        final Cursor cursor = contentResolver.query(BlockLogContract.contentUri, null, null, null, null);

        while (cursor.moveToNext()) {
            try {
                // Every row is written to the restore log, whether or not its number matches.
                insertSmsRecord(ctx, cursor.getString(cursor.getColumnIndex("phone_number")), cursor
                        .getInt(cursor.getColumnIndex("type")), cursor.getLong(cursor
                        .getColumnIndex("date")), cursor.getString(cursor
                        .getColumnIndex("body")));
                final long id = cursor.getLong(cursor.getColumnIndex("_id"));

                // libphonenumber decides the match. Only EXACT_MATCH and NSN_MATCH count, so a
                // SHORT_NSN_MATCH or NO_MATCH row stays in the block log.
                PhoneNumberUtil.MatchType result = matcher.isNumberMatch(string, cursor.getString(cursor.getColumnIndex("phone_number")));

                // The restore steps per type are the same as in restoreRecords.
                if (result == PhoneNumberUtil.MatchType.EXACT_MATCH || result == PhoneNumberUtil.MatchType.NSN_MATCH) {
                    final int type = cursor.getInt(cursor.getColumnIndex("type"));
                    if (type == 1) Inbox.addMessage(
                            ctx.getContentResolver(),
                            cursor.getString(cursor.getColumnIndex("phone_number")),
                            cursor.getString(cursor.getColumnIndex("body")),
                            "",
                            cursor.getLong(cursor.getColumnIndex("date")),
                            cursor.getInt(cursor.getColumnIndex("read")) != 0);
                    else if (type == 2) {
                        final byte[] raw = cursor.getBlob(cursor.getColumnIndex("raw"));
                        // without a raw PDU, stop restoring altogether
                        if (null == raw) {
                            cursor.close();
                            return;
                        }
                        final PduParser pr = new PduParser(raw, false);
                        final GenericPdu pdu = pr.parse();
                        final int intType = pdu.getMessageType();
                        if (intType == 134 || intType == 136 || intType == 130) PduPersister.getPduPersister(ctx).persist(pdu, Mms.Inbox.CONTENT_URI, true, false, null);
                    } else if (type == 3) {
                        final ContentValues values = new ContentValues();
                        values.put("number", cursor.getString(cursor.getColumnIndex("phone_number")));
                        values.put("date", cursor.getLong(cursor.getColumnIndex("date")));
                        values.put("duration", 0L);
                        values.put("type", 1);
                        values.put("new", cursor.getInt(cursor.getColumnIndex("read")) == 0);
                        values.put("name", "");
                        values.put("numbertype", 0);
                        values.put("numberlabel", "");
                        ctx.getContentResolver().insert(Calls.CONTENT_URI, values);
                    }

                    // Deleting right after the restore removes only this row. A row whose restore
                    // threw is never deleted.
                    ctx.getContentResolver().delete(Uri.withAppendedPath(BlockLogContract.contentUri, Long.toString(id)), null, null);
                }
            } catch (final Exception e) {
            }
        }

        // Reached after the last row. The raw-less MMS branch closes the cursor itself before
        // returning.
        cursor.close();
    }
}
