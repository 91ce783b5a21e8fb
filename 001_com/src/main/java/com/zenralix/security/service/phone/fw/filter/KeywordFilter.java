/*
 * Blocks a text message when its body contains any keyword stored in the keyword provider, and
 * otherwise lets the next filter decide. The keyword list is read again on every check, and the
 * matching keyword is written into the message's data bundle before the block result is returned.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.provider.KeywordContract;

import java.util.ArrayList;

public final class KeywordFilter extends Filter {

    public KeywordFilter(final Context context) {
        super(context, 128);
    }

    /**
     * Loads every keyword row, then runs a plain substring test in cursor order, so the first
     * keyword found wins. If the query throws, the list is short or empty and the message simply
     * fails to match. Example: keywords loan and win with the text "you win" record win.
     */
    private boolean matchesKeyword(final TextCall sms) {
        ArrayList<String> keywordArList = new ArrayList<String>();
        Cursor cursor = null;
        int keywordColumn;
        String keyword;
        try {
            cursor = this.context.getContentResolver().query(KeywordContract.contentUri, null, null, null, null);
            keywordColumn = cursor.getColumnIndex("keyword");
            while (cursor.moveToNext()) {
                keyword = cursor.getString(keywordColumn);
                keywordArList.add(keyword);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        final String smsContent = sms.getText();
        if (TextUtils.isEmpty(smsContent)) {
            return false;
        }
        for (final String keywordItem : keywordArList) {
            if (smsContent.contains(keywordItem)) {
                sms.getData().putString("keyword", keywordItem);
                sms.getData().putString("regular_mark", "keyword");
                return true;
            }
        }
        return false;
    }

    @Override
    public final FilterResult filter(final TextCall call) {
        if (this.matchesKeyword(call)) {
            return FilterResult.SHOULDBLOCK;
        } else {
            return FilterResult.CONTINUEFILTER;
        }
    }

}
