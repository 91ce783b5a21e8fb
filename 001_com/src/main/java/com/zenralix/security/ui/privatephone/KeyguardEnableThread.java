/*
 * Background thread that calls PrivacySpaceHelper.startPrivacySpaceDownload with the activity held
 * by the listener that created it.
 */
package com.zenralix.security.ui.privatephone;

import com.zenralix.security.ui.privatephone.keyguard.PrivacySpaceHelper;

final class KeyguardEnableThread extends Thread {
    final KeyguardEnableClickListener owner;
    
    KeyguardEnableThread(KeyguardEnableClickListener listener) {
        super();
        owner = listener;
    }
    
    @Override
    public final void run() {
        PrivacySpaceHelper.startPrivacySpaceDownload(owner.activity);
    }
}
