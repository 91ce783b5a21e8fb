/*
 * Updates stored HIPS settings from SDK messages. Types 1 and 2 turn the service on, store the
 * message text as the mode and cancel notification 13. Type 4, and type 0 with code 9, turn it
 * off.
 */
package com.zenralix.security.service;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.privacy.SdkMessageListener;

final class HipsMessageListener extends SdkMessageListener
{
  final SecurityService service;

  HipsMessageListener(SecurityService paramSecurityService)
  {
    this.service = paramSecurityService;
  }

  @Override
  public final void onMessage(SDKMessage paramSDKMessage)
  {
    switch (paramSDKMessage.type) {
    case 0:
      // A type 0 message with any other code, like any unlisted type, returns without changing
      // settings.
      if (paramSDKMessage.code != 9)
        return;
      break;
    case 1:
    case 2:
      SettingsStore.setBoolean("enable_hips_service", true);

      SettingsStore.setString("hips_mode", paramSDKMessage.text);

      this.service.notificationManager.cancel(13);
      return;
    case 4:
      break;
    default:
      return;
    }

    SettingsStore.setBoolean("enable_hips_service", false);
  }
}
