/*
 * Passes each SDK message delivered through ServiceLocator to the owning activity's
 * updateHipsButton, so the title bar banner is refreshed.
 */
package com.zenralix.security.ui;

import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.privacy.SdkMessageListener;

final class HipsSdkListener extends SdkMessageListener {
    final LBEHipsActionBarActivity activity;

    HipsSdkListener(LBEHipsActionBarActivity lbehipsactionbaractivity) {
        activity = lbehipsactionbaractivity;
    }

    @Override
    public final void onSdkMessage(SDKMessage sdkmessage) {
        activity.updateHipsButton();
    }

}
