/*
 * Shows a note window for a call, labelled with a name and a location, and hides it again. The
 * name comes from bundle keys that earlier lookups write: 'contact' first, then 'yellowpage', then
 * 'marker'. The window is shown for states 1 and 2 and hidden for states 0 and 4. The method
 * always returns false.
 */
package com.zenralix.security.service.phone.filter;

import android.content.Context;

import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.call.TimedCall;
import com.zenralix.security.service.phone.callocation.CallLocationWindow;

import java.util.Locale;

public final class CallNoteFilter extends PhoneFilter
{
    /**
     * A single window per filter, so every show and hide acts on this same instance.
     */
    private CallLocationWindow noteRecorder;
    
    public CallNoteFilter(Context context) {
        super(context);
        noteRecorder = new CallLocationWindow(context);
    }
    
    @Override
    public final boolean filter(TimedCall call, boolean b) {
        if (call != null) {
            if (!call.isInvalid()) {
                String string;
                // For CN numbers the location is the stored geolocation with the carrier name
                // appended directly, with no separator. Elsewhere it is the region's country name
                // in the default locale; for example, region "US" gives "United States" in an
                // English locale.
                if ("CN".equals(call.getRegion())) {
                	String _string = call.getData().getString("geolocation");
                    string = _string;
                    if (call.getData().containsKey("carrier")) {
                        string = _string+ EditorHost.getCarrierName(this.context,
                                call.getData().getInt("carrier"));
                    }
                }
                else {
                    try {
                        string = new Locale("", call.getRegion()).getDisplayCountry();
                    }
                    catch (Exception ex) {
                        string = null;
                    }
                }
                String s = call.getData().getString("contact");
                if (s == null) {
                    s = call.getData().getString("yellowpage");
                }
                if (s == null) {
                    s = call.getData().getString("marker");
                }
                if (call.getState() == 1 || call.getState() == 2) {
                    noteRecorder.show(call, s, string);
                }
            }
            // This sits outside the validity check, so the window is still hidden for invalid
            // calls.
            if (call.getState() == 0 || call.getState() == 4) {
                noteRecorder.hide();
            }
        }
        return false;
    }
}
