package com.zenralix.security.ui.privacy;

import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.privacy.SdkMessageListener;

/** Every new HIPS state redraws the main screen's status text, items and entries. */
final class HipsMainMessageListener extends SdkMessageListener {
    final HipsMainActivity activity;

    HipsMainMessageListener(HipsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSdkMessage(SDKMessage message) {
        HipsMainActivity.refreshState(activity);
    }
}
