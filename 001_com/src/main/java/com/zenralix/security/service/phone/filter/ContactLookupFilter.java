/*
 * Fills a call's data bundle with caller details for later filters to read. For CN numbers it
 * writes the area ('geolocation') and a non-zero carrier code ('carrier'). For every number it
 * writes a directory name ('yellowpage') and the display name of the matching device contact
 * ('contact'). Timed calls are looked up whenever the flag is set; data and text calls only when
 * their direction is also 1. Every filter method returns false.
 */
package com.zenralix.security.service.phone.filter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zenralix.security.service.phone.NamePair;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;
import com.zenralix.security.service.phone.call.TypedBundle;

public final class ContactLookupFilter extends PhoneFilter
{
    public ContactLookupFilter(Context context) {
        super(context);
    }

    /**
     * Area and carrier lookups use the formatted number, while the directory and contacts lookups
     * use the raw number. A key is written only when its lookup finds something, so an absent key
     * means no match.
     */
    private void lookupContact(final PhoneCall call) {
    	if (call.isInvalid() || call.getPhoneNumber() == null)
		return;

		final TypedBundle bundle = call.getData();
		if ("CN".equals(call.getRegion())) {
			final NamePair lookupArea = EditorHost.lookupArea(
					ContactLookupFilter.this.context,
					call.getFormattedNumber());
			if (lookupArea != null) {
				bundle.putString("geolocation", lookupArea.toString());
			}
			final int carrierOfNumber = EditorHost
					.getCarrierOfNumber(call.getFormattedNumber());
			if (carrierOfNumber != 0) {
				bundle.putInt("carrier", carrierOfNumber);
			}
		}
		final String nameByNumber = EditorHost.getNameByNumber(
				ContactLookupFilter.this.context, call.getRawNumber());
		if (nameByNumber != null) {
			bundle.putString("yellowpage", nameByNumber);
		}
		Cursor cursor = null;
		// Any exception from the query or the cursor is swallowed and leaves 'contact' unset. The
		// finally block still closes any cursor that was opened.
		try {
			cursor = ContactLookupFilter.this.context.getContentResolver()
					.query(Uri.withAppendedPath(
							ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
							Uri.encode(call.getRawNumber())), null, null,
							null, null);
			// Only the first matching contact row is used.
			if (cursor.moveToNext()) {
				bundle.putString(
						"contact",
						cursor.getString(cursor
								.getColumnIndex("display_name")));
			}
		} catch (Exception ex) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
    
    @Override
    public final boolean filter(TimedCall call, boolean b) {
    	if (b && !call.isInvalid()) {
    		lookupContact(call);
    	}
        return false;
    }

    @Override
    public final boolean filter(DataCall data, boolean b) {
        if (b && !data.isInvalid() && data.getDirection() == 1) {
        	lookupContact(data);
        }
		return false;
    }

    @Override
    public final boolean filter(TextCall data, boolean b) {
        if (b && !data.isInvalid() && data.getDirection() == 1) {
        	lookupContact(data);
        }
        return false;
    }
}
