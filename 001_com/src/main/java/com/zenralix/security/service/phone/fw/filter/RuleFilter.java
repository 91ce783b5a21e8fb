/*
 * Passes a call that matches one of the whitelist rules read from WhitelistContract.contentUri,
 * and otherwise defers, so it never blocks. Number rules (type 0) are tried first and location
 * rules (type 1) second. queryRules limits each list to rules whose apply_to bits cover the call
 * kind. On a match it records accept_match_type (1 for a number rule, 2 for a location rule) and
 * stores the matching rule text as accept_match_target.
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
import com.zenralix.security.service.phone.provider.WhitelistContract;

import java.util.ArrayList;
import java.util.Iterator;

public final class RuleFilter extends Filter {

	private FilterResult matchNumber(PhoneCall data, boolean matchCall, boolean matchMessage) {
        PhoneNumberUtil phonenumbermatcher = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phonenumber = data.getPhoneNumber();
        PhoneNumberUtil.MatchType match;
        ArrayList list = queryRules(matchCall, matchMessage, 0);
        for(Iterator iterator = list.iterator(); iterator.hasNext();){
            String rule = (String)iterator.next();
            // A rule with no wildcard is compared as a phone number; EXACT_MATCH and NSN_MATCH
            // count, and other match levels do not.
            if(!rule.contains("*") && !rule.contains("?")){
                match = phonenumbermatcher.isNumberMatch(phonenumber, rule);
            if(match == PhoneNumberUtil.MatchType.EXACT_MATCH || match == PhoneNumberUtil.MatchType.NSN_MATCH)
            {
               data.getData().putInt("accept_match_type", 1);
               data.getData().putString("accept_match_target", rule);
               return FilterResult.SHOULDPASS;
            }
            } else {
                // wildcard rule: '*' and '?' become a regular expression
                String rule2 = rule;
                // The leading plus is escaped so the regex takes it literally. For example,
                // "+4930*" becomes ^\+4930.*$ and "0800???" becomes ^0800...$.
                if(rule2.startsWith("+"))
                    rule2 = (new StringBuilder("^\\")).append(rule2.replace("*", ".*").replace("?", ".")).append("$").toString();
            else
                rule2 = (new StringBuilder("^")).append(rule2.replace("*", ".*").replace("?", ".")).append("$").toString();
                // Both the raw and the formatted form of the number are tried, so a rule written
                // in either style can match.
                if(data.getRawNumber().matches(rule2) || data.getFormattedNumber().matches(rule2))
                {
                    data.getData().putInt("accept_match_type", 1);
                    data.getData().putString("accept_match_target", rule);
                    return FilterResult.SHOULDPASS;
                }
            }
        }

        // location rules are matched against the caller's geolocation
        list = queryRules(matchCall, matchMessage, 1);
        String geolocation = data.getData().getString("geolocation");
        // Without a geolocation in the call's data, location rules are skipped and the call
        // continues.
        if(geolocation != null)
        {
                String rule;
                for(Iterator iterator1 = list.iterator(); iterator1.hasNext();){
                rule = (String)iterator1.next();
                // Each location rule is used as a regular expression that must match the whole
                // geolocation string.
                if(geolocation.matches(rule))
                {
                    data.getData().putInt("accept_match_type", 2);
                    data.getData().putString("accept_match_target", rule);
                    return FilterResult.SHOULDPASS;
                }
                }

        }
        return FilterResult.CONTINUEFILTER;
    }

    private ArrayList queryRules(boolean matchCall, boolean matchMessage, int type)
    {
        // Builds a mask with bit 1 for calls and bit 2 for messages. A TimedCall gives 1 and a
        // DataCall or TextCall gives 2, so a rule stored with apply_to 3 matches both.
        int callApplyBit = matchCall ? 1 : 0;
        if(matchMessage)
            callApplyBit += 2;
        ArrayList rules = new ArrayList();
        String selection = String.format("%1$s=%2$d", new Object[] {
                "type", Integer.valueOf(type)
        });
        Cursor cursor = null;
        try
        {
            // On any query error the rules read so far are returned, possibly none, so the caller
            // simply finds fewer matches.
            cursor = context.getContentResolver().query(WhitelistContract.contentUri, null, selection, null, null);
            int columnNumber = cursor.getColumnIndex("phone_number");
            int columnApplyTo = cursor.getColumnIndex("apply_to");
            while(cursor.moveToNext()) 
            {
                if((callApplyBit & cursor.getInt(columnApplyTo)) != 0)
                    rules.add(cursor.getString(columnNumber));
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return rules;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return rules;
    }

	@Override
	public final FilterResult filter(TimedCall data) {
		return matchNumber((PhoneCall) data, true, false);
	}

	@Override
	public final FilterResult filter(DataCall data) {
		return matchNumber((PhoneCall) data, false, true);
	}

	@Override
	public final FilterResult filter(TextCall data) {
		return matchNumber((PhoneCall) data, false, true);
	}

	public RuleFilter(Context context) {
		super(context, 2);
	}
}
