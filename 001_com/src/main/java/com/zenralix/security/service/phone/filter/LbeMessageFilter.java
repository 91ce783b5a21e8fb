/*
 * Flags text messages. It returns true only when the flag is set, the message is valid, its
 * direction is 1 and its text starts with "[LBE."; every other case returns false.
 */
package com.zenralix.security.service.phone.filter;

import android.content.Context;
import android.text.TextUtils;

import com.zenralix.security.service.phone.call.TextCall;

public final class LbeMessageFilter extends PhoneFilter
{
    public LbeMessageFilter(Context context) {
        super(context);
    }
    
    @Override
    public final boolean filter(TextCall call, boolean b) {
        return b && !call.isInvalid() && call.getDirection() == 1 && !TextUtils.isEmpty(call.getText()) && call.getText().startsWith("[LBE.");
    }
}
