/*
 * Blocks calls, text messages and data messages whose sender matches a rule in the blacklist
 * provider. Three kinds of rule are checked in a fixed order: number patterns, geolocation
 * patterns, then markers. Each entry point picks rows by an apply-to bitmask, with calls using bit
 * 1 and both message kinds using bit 2. The first matching rule is recorded in the data bundle as
 * reject_match_type (1, 2 or 3) and reject_match_target. With no match, the next filter decides.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;
import android.database.Cursor;

import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;
import com.zenralix.security.service.phone.provider.BlacklistContract;

import java.util.ArrayList;

public final class PhoneNumberRuleFilter extends Filter {

    public PhoneNumberRuleFilter(final Context context) {
        super(context, 1);
    }

    /**
     * Queries the provider once per rule type and returns at the first hit, so a rule of an
     * earlier type takes precedence over any later one.
     */
    private FilterResult matchRejectRules(final PhoneCall call, final boolean reject_call, final boolean reject_sms) {
        final PhoneNumberUtil phoneNumberMatcher = PhoneNumberUtil.getInstance();
        final Phonenumber.PhoneNumber localPhoneNumber = call.getPhoneNumber();
        // type 0: phone number rules, plain or with * and ? wildcards
        ArrayList<String> list = queryRejectNumbers(reject_call, reject_sms, 0);
        for (final String regex : list) {
            // A rule with a wildcard becomes an anchored regex tested against both the raw and the
            // formatted number. A leading plus is escaped because it is a regex quantifier.
            // Example: +86138* becomes ^\+86138.*$ and 010???? becomes ^010....$.
            if (regex.contains("*") || regex.contains("?")) {
                final String wildcardRegex;
                if (regex.startsWith("+")) {
                    wildcardRegex = "^\\" + regex.replace("*", ".*").replace("?", ".") + "$";
                } else {
                    wildcardRegex = "^" + regex.replace("*", ".*").replace("?", ".") + "$";
                }
                if (call.getRawNumber().matches(wildcardRegex) || call.getFormattedNumber().matches(wildcardRegex)) {
                    call.getData().putInt("reject_match_type", 1);
                    call.getData().putString("reject_match_target", regex);
                    return FilterResult.SHOULDBLOCK;
                }
            } else {
                // Without wildcards the rule is compared by libphonenumber. Only an exact match or
                // a match on the national significant number blocks; weaker partial matches do
                // not.
                final PhoneNumberUtil.MatchType matchType = phoneNumberMatcher.isNumberMatch(localPhoneNumber, regex);
                if (matchType == PhoneNumberUtil.MatchType.EXACT_MATCH || matchType == PhoneNumberUtil.MatchType.NSN_MATCH) {
                    call.getData().putInt("reject_match_type", 1);
                    call.getData().putString("reject_match_target", regex);
                    return FilterResult.SHOULDBLOCK;
                }
            }
        }
        // type 1: geolocation rules
        list = queryRejectNumbers(reject_call, reject_sms, 1);
        String value = call.getData().getString("geolocation");
        // Geolocation rules are full regexes tested against the geolocation string already in the
        // data bundle. When no geolocation is present, this stage is skipped.
        if (value != null) {
            for (String regex : list) {
                if (value.matches(regex)) {
                    call.getData().putInt("reject_match_type", 2);
                    call.getData().putString("reject_match_target", regex);
                    return FilterResult.SHOULDBLOCK;
                }
            }
        }
        // type 2: marker rules
        list = queryRejectNumbers(reject_call, reject_sms, 2);
        value = call.getData().getString("marker");
        // Markers compare by plain string equality with the marker stored in the data bundle.
        if (list.contains(value)) {
            call.getData().putInt("reject_match_type", 3);
            call.getData().putString("reject_match_target", value);
            return FilterResult.SHOULDBLOCK;
        }
        return FilterResult.CONTINUEFILTER;
    }

    private ArrayList<String> queryRejectNumbers(final boolean reject_call, final boolean reject_sms,
                                                 final int type) {
        final ArrayList<String> list = new ArrayList<String>();
        // bit 1: applies to calls, bit 2: applies to messages
        int applyTo = 0;
        if (reject_call) {
            applyTo += 1;
        }
        if (reject_sms) {
            applyTo += 2;
        }
        // Limits the query to one rule type, for example type=2 for markers.
        final String query_where = String.format("%1$s=%2$d", "type", type);
        Cursor cursor = null;
        int phoneNumberColumn, applyToColumn;
        String phoneNumber;
        int apply;
        try {
            cursor = this.context.getContentResolver().query(BlacklistContract.contentUri, null, query_where,
                    null, null);
            phoneNumberColumn = cursor.getColumnIndex("phone_number");
            applyToColumn = cursor.getColumnIndex("apply_to");
            while (cursor.moveToNext()) {
                phoneNumber = cursor.getString(phoneNumberColumn);
                apply = cursor.getInt(applyToColumn);
                // A row is kept when its apply_to shares any bit with the request. Example: a call
                // gives applyTo 1, so rows with apply_to 1 or 3 are kept and a row with 2 is
                // dropped.
                if ((applyTo & apply) != 0) {
                    list.add(phoneNumber);
                }
            }
        } catch (final Exception e) {
            // If the query throws, the rows read so far are returned, possibly none, and matching
            // sees fewer rules.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public final FilterResult filter(final TimedCall call) {
        return matchRejectRules(call, true, false);
    }

    @Override
    public final FilterResult filter(final TextCall call) {
        return matchRejectRules(call, false, true);
    }

    @Override
    public final FilterResult filter(final DataCall call) {
        return matchRejectRules(call, false, true);
    }

}
