/*
 * Opens a marking screen for the raw number when a call in state 0 with direction 1 is handled
 * with the flag clear. The screen is skipped when the 'phone_marker_service' setting is off. It is
 * also skipped when the bundle already names the caller ('contact', 'yellowpage' or 'contact_id')
 * or carries a 'marker'. The method always returns false.
 */
package com.zenralix.security.service.phone.filter;

import android.content.Context;
import android.content.Intent;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.call.TimedCall;
import com.zenralix.security.ui.phone2.RealtimeMarkerActivity2;

public final class MarkerPopupFilter extends PhoneFilter
{
    private Context activityContext;
    
    public MarkerPopupFilter(Context activityContext) {
        super(activityContext);
        this.activityContext = activityContext;
    }
    
    @Override
    public final boolean filter(TimedCall call, boolean b) {
        if (call.getState() == 0 && !b && call.getDirection() == 1) {
            // This is the call length in milliseconds, from the timestamp to the hang time. For
            // example, 1000 to 9000 gives 8000, which is under 15000, so the 'extra_add_black'
            // value starts true.
            long l = call.getHangTime() - call.getTimestamp();
            boolean b2;
            if (call.getData().containsKey("contact") || call.getData().containsKey("yellowpage") || call.getData().containsKey("contact_id")) {
                b2 = true;
            }
            else {
                b2 = false;
            }
            boolean b3 = call.getData().containsKey("marker");
            if (SettingsStore.getBoolean2("phone_marker_service") && !b2 && !b3) {
                boolean b4;
                if (l < 15000L) {
                    b4 = true;
                }
                else {
                    b4 = false;
                }
                // An 'accept_match_type' entry, or a recent call or message flag, forces that
                // value back to false.
                if (call.getData().containsKey("accept_match_type")) {
                    b4 = false;
                }
                if (call.getData().getBoolean("has_recent_call") || call.getData().getBoolean("has_recent_message")) {
                    b4 = false;
                }
                Context activityContext = this.activityContext;
                final String rawNumber = call.getRawNumber();
                final Intent intent = new Intent(activityContext, RealtimeMarkerActivity2.class);
                intent.addFlags(268435456);
                intent.putExtra("com.zenralix.security.extra_phone_number", rawNumber);
                intent.putExtra("com.zenralix.security.extra_add_black", b4);
                activityContext.startActivity(intent);
            }
        }
        return false;
    }
}
