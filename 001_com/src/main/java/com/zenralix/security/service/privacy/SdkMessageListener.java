package com.zenralix.security.service.privacy;

import com.zenralix.security.service.core.sdk.SDKMessage;

/**
 * Told of each new HIPS engine state that ServiceLocator dispatches. Subclasses override
 * onMessage or onSdkMessage (the screens use the latter name); both get every message.
 */
public abstract class SdkMessageListener {
    public void onMessage(SDKMessage message) {
        onSdkMessage(message);
    }

    public void onSdkMessage(SDKMessage message) {
    }
}
