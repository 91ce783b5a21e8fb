package com.zenralix.security.service.phone.hal;

import android.content.Intent;

public interface PhoneHalApi {
    void addCallListener(PhoneEventListener phoneEventListener);

    void addSmsListener(CallEventCallback callEventCallback);

    void cancelMissedCallsNotification2(int i);

    boolean endCall2(int i);

    String getDeviceId(int i);

    int getSlotCount();

    String getSimIdFromIntent(Intent intent);

    void silenceRinger(int i);
}
