package com.zenralix.security.service.core.sdk.loader;

import com.zenralix.security.service.core.sdk.SDKMessage;

/** Gets each state the load path reports. */
public interface ResultCallback {
    void dispatchMessage(SDKMessage sdkMessage);

    default void report(SDKMessage sdkMessage) {
        dispatchMessage(sdkMessage);
    }
}
