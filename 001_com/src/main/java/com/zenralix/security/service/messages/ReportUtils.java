/*
 * Offers static helpers that announce events as app-internal intents through BroadcastManager,
 * carrying a click code, SMS text, a keyword or an adware event. One helper serializes a
 * SecurityReport describing the install, locale, virus pattern version and SDK level.
 */
package com.zenralix.security.service.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.HexUtils;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Locale;

public final class ReportUtils
{
    public static void sendUserClick(int n) {
        BroadcastManager.getInstance().send(new Intent("com.zenralix.security.habit.userclick").putExtra("userclick", n));
    }
    public static void sendSpamSms(String s) {
    	BroadcastManager.getInstance().send(new Intent("com.zenralix.security.info.spamsms").putExtra("sms_content", s).putExtra("sms_sender", s));
    }

    public static void sendKeyword(String s) {
        BroadcastManager.getInstance().send(new Intent("com.zenralix.security.info.keyword").putExtra("sms_keyword", s));
    }

    public static void reportAdwareEvent(String s, int n) {
        BroadcastManager.getInstance().send(new Intent("com.zenralix.security.action_report_adware_event").
                putExtra("pkg_name", s).putExtra("extra_adware_event_id", n));
    }

    /**
     * Returns the serialized report; if any step throws, it returns whatever bytes were already
     * written, possibly none.
     */
    public static byte[] buildReportBytes(Context context, int n) {
        ByteArrayOutputStream ByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            SecurityReportBuilder builder = SecurityReport.newBuilder();
            try {
                // The device id is hashed with SHA-1 and hex-encoded in upper case; if that fails,
                // the raw id is used instead.
                builder.setName(HexUtils.toHex(MessageDigest.getInstance("SHA-1").digest(CommonUtils.getDeviceId2(context).getBytes())).toUpperCase());
            }
            catch (Exception v) {
                builder.setName(CommonUtils.getDeviceId2(context));
            }
            builder.setLabel(context.getPackageName());
            // CommonUtils.versionToCode turns versionName into a number.
            builder.setCount(CommonUtils.versionToCode(LBEApplication.versionName));
            builder.setDescription(LBEApplication.channel);
            builder.setCategory(Locale.getDefault().getLanguage());
            builder.setPriority(n);

            ReportEntryBuilder2 builder2 = ReportEntry2.newBuilder();
            // The nested entry carries only the stored virus pattern version under its key.
            builder2.setKey(SettingsStore.getString2("virus_pattern_ver"));
            builder.setEntry(builder2.buildPartial());

            builder.setScore(Build.VERSION.SDK_INT);
            builder.build().a(ByteArrayOutputStream);
            builder.build();

            return ByteArrayOutputStream.toByteArray();
        }
        catch (Exception e) {
            return ByteArrayOutputStream.toByteArray();
        }
    }
}
