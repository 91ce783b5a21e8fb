/*
 * Forwards every SDK message to HomeActivity.updateSecurityStatus without reading the message;
 * that method fetches the latest one from ServiceLocator itself.
 */
package com.zenralix.security.ui.home;

import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.privacy.SdkMessageListener;

final class HomeSdkListener extends SdkMessageListener
{
    HomeSdkListener(HomeActivity activity)
    {
        homeActivity = activity;
    }

    @Override
    public final void onSdkMessage(SDKMessage msg)
    {
        homeActivity.updateSecurityStatus();
    }

    final HomeActivity homeActivity;
}
