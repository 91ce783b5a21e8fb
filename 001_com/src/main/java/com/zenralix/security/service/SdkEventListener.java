/*
 * Forwards SDK results to the service: a message of type 4 calls notifyConfigurationChanged, while
 * every other type, like the boolean argument, is ignored.
 */
package com.zenralix.security.service;

import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.SdkResultCallback;

final class SdkEventListener extends SdkResultCallback
{
  final SecurityService service;

  SdkEventListener(SecurityService paramSecurityService)
  {
    this.service = paramSecurityService;
  }

  @Override
  public final void onResult(SDKMessage paramSDKMessage, boolean paramBoolean) {
    switch (paramSDKMessage.type) {
    case 1:
    case 2:
    case 3:
    default:
      break;
    case 4:
      this.service.notifyConfigurationChanged();
    }
  }
}
