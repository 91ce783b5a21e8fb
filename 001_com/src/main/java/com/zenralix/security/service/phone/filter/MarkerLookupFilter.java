/*
 * When the flag is set and the call is valid, looks up the call's raw number and stores the
 * matching marker type, count and source as 'marker', 'marker_count' and 'marker_from' in the
 * call's bundle. Nothing is written when no marker is found, and the method always returns false.
 */
package com.zenralix.security.service.phone.filter;

import android.content.Context;

import com.zenralix.security.service.phone.CallTypeSummary;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.call.TimedCall;

public final class MarkerLookupFilter extends PhoneFilter
{
    public MarkerLookupFilter(Context context) {
        super(context);
    }
    
    @Override
    public final boolean filter(TimedCall call, boolean b) {
        if (b && !call.isInvalid()) {
            final CallTypeSummary lookupMarkedName = EditorHost.lookupMarkedName(this.context, call.getRawNumber());
            if (lookupMarkedName != null) {
                call.getData().putString("marker", lookupMarkedName.type);
                call.getData().putInt("marker_count", lookupMarkedName.count);
                call.getData().putInt("marker_from", lookupMarkedName.from);
            }
        }
        return false;
    }
}
