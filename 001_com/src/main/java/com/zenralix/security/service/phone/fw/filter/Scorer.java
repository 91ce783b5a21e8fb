package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TextCall;

/**
 * Sender signals of the smart spam score, taken from the neighbouring filters: a recent exchange
 * with the sender, the sender in the contacts, and the smartsms.ini patterns.
 */
final class Scorer {
    private final Context context;

    Scorer(Context context) {
        this.context = context;
    }

    // the user called or wrote to this number before (RecentContactFilter passes it)
    boolean isRecent(TextCall call) {
        return FilterFactory.get(context, 32).filter(call) == FilterResult.SHOULDPASS;
    }

    boolean isContact(PhoneCall call) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(call.getRawNumber())),
                    new String[]{"_id"}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    // the sender or text matches a blacklist pattern of smartsms.ini: the number, else null
    String matchPattern(TextCall call) {
        return FilterFactory.get(context, 256).filter(call) == FilterResult.SHOULDBLOCK ? call.getRawNumber() : null;
    }
}
