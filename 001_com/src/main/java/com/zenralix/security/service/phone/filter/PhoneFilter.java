/*
 * Base for the call filters: it holds the shared context and supplies no-op overloads for timed,
 * data and text calls, each returning false, so subclasses override only the call kinds they
 * handle.
 */
package com.zenralix.security.service.phone.filter;

import android.content.Context;

import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;

public class PhoneFilter
{
    public Context context;
    
    public PhoneFilter(Context context) {
        this.context = context;
    }
    
    public boolean filter(TimedCall call, boolean b) {
        return false;
    }
    
    public boolean filter(DataCall call, boolean b) {
        return false;
    }
    
    public boolean filter(TextCall call, boolean b) {
        return false;
    }
}
