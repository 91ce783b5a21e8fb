/*
 * Decides whether a dialled call in region CN carries, or should carry, a dial prefix, and records
 * the result as 'ip_prefix' and 'ip_used' in the call's bundle. It first looks for a prefix typed
 * in front of a recognisable number, then for the prefix stored in settings, and strips whichever
 * it finds from the raw number. If none is found and the prefix service is enabled, area,
 * exclusion and permission checks decide whether to mark the configured prefix for use. It always
 * returns false.
 */
package com.zenralix.security.service.phone.filter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.NamePair;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.call.TimedCall;

public final class IpCallFilter extends PhoneFilter
{

    private Handler handler;

    public IpCallFilter(Context paramContext)
    {
        super(paramContext);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final boolean filter(TimedCall paramTimedCall, boolean paramBoolean)
    {
        // Holds the detected prefix; it stays null when none is found.
        String s2 = null;
        if (!paramBoolean)
            return false;
        if (paramTimedCall.getState() != 1)
            return false;
        if (paramTimedCall.isInvalid())
            return false;
        if (!"CN".equals(paramTimedCall.getRegion()))
            return false;
        if (paramTimedCall.getPhoneNumber() == null)
            return false;
        String s1 = paramTimedCall.getOriginalNumber();
        // Detect a dialled prefix in front of a known 11- or 12-digit number
        if (!TextUtils.isEmpty(s1) && (s1.charAt(0) == '1' || s1.charAt(0) == '9'))
        {
            // Worked example: the original "1234513800000000" (16 characters) splits into the
            // prefix "12345" and the last 11 digits "13800000000". Those digits start with "13",
            // so the prefix is kept if the area lookup recognises the number.
            if (s1.length() > 11)
            {
                String s3 = s1.substring(0, -11 + s1.length());
                String s4 = s1.substring(s3.length());
                if ((s4.charAt(0) == '0' || s4.startsWith("13"))
                        && EditorHost.lookupArea(this.context, s4) != null)
                    s2 = s3;
            }
            // Falls back to a 12-digit tail, which must start with '0', when the 11-digit split
            // found nothing.
            if (s2 == null && s1.length() > 12)
            {
                String s6 = s1.substring(0, -12 + s1.length());
                String s7 = s1.substring(s6.length());
                if (s7.charAt(0) == '0' && EditorHost.lookupArea(this.context, s7) != null)
                    s2 = s6;
            }
        }
        // Each settings key is derived per call through EditorHost.formatNumber.
        boolean ipCallServiceEnabled = SettingsStore.getBoolean2(EditorHost.formatNumber("ipcall_service", paramTimedCall));
        String ipCallPrefix = null;
        if (ipCallServiceEnabled)
        {
            ipCallPrefix = SettingsStore.getString2(EditorHost.formatNumber("ipcall_number", paramTimedCall));
            // A configured prefix that begins the original number takes precedence over any prefix
            // detected above.
            if (paramTimedCall.getOriginalNumber().startsWith(ipCallPrefix))
                s2 = ipCallPrefix;
        }
        if (!TextUtils.isEmpty(s2))
        {
            paramTimedCall.getData().putString("ip_prefix", s2);
            paramTimedCall.getData().putBoolean("ip_used", true);
            // The raw number loses exactly the prefix length, so later lookups see the bare
            // number.
            paramTimedCall.setRawNumber(paramTimedCall.getOriginalNumber().substring(s2.length()));
            return false;
        }
        if (!ipCallServiceEnabled)
            return false;
        // From here on the raw number is the formatted number, even when no prefix ends up being
        // marked.
        paramTimedCall.setRawNumber(paramTimedCall.getFormattedNumber());
        PhoneNumberUtil.PhoneNumberType numberType = PhoneNumberUtil.getInstance().getNumberType(paramTimedCall.getPhoneNumber());
        boolean bool = false;
        // Only fixed-line or mobile numbers with no spam record and no 'yellowpage' entry qualify.
        // The 'yellowpage' check has effect only if an earlier lookup has already filled the
        // bundle for this call.
        if ((numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
                || numberType == PhoneNumberUtil.PhoneNumberType.MOBILE)
                && !EditorHost.hasSpamRecord(this.context, paramTimedCall.getRawNumber())
                && !paramTimedCall.getData().containsKey("yellowpage"))
        {
            int ipCallType = SettingsStore.getInt2(EditorHost.formatNumber(
                    "ipcall_type", paramTimedCall));
            String trafficCityName = SettingsStore.getString2(EditorHost.formatNumber(
                    "traffic_operator_city_number", paramTimedCall));
            NamePair trafficNames = EditorHost.findAreaByCode(this.context,
                    trafficCityName);
            NamePair callerNames = EditorHost.lookupArea(this.context,
                    paramTimedCall.getRawNumber());
            String s5 = SettingsStore.getString2(EditorHost.formatNumber(
                    "ipcall_exclude_province", paramTimedCall));
            // No prefix when the callee's area matches the configured one
            boolean sameArea = callerNames != null && trafficNames != null
                    && ((ipCallType == 0 && TextUtils.equals(callerNames.first, trafficNames.first))
                    || (ipCallType == 2 && TextUtils.equals(callerNames.second, trafficNames.second)));
            // Type 0 matches on the areas' first names and type 2 on their second names, so any
            // other type never counts as the same area. A null area on either side also counts as
            // different.
            if (sameArea)
                bool = false;
            else if (callerNames != null && TextUtils.equals(callerNames.first, s5))
                bool = false;
            else if (this.context
                    .checkCallingOrSelfPermission("android.permission.CALL_PHONE") == -1)
            {
                // A permission check result of -1 means CALL_PHONE is denied. The user then sees a
                // toast, and no prefix is marked.
                Toast.makeText(
                        this.context,
                        this.context
                                .getString(2131231764),
                        1).show();
                bool = false;
            }
            else
                bool = true;
        }
        if (bool)
        {
            // Only the configured prefix is recorded here; this branch does not rewrite the number
            // itself.
            paramTimedCall.getData().putString("ip_prefix", ipCallPrefix);
            paramTimedCall.getData().putBoolean("ip_used", true);
        }
        return false;
    }
}
