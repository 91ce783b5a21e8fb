/*
 * Adds a status banner to the title bar, driven by ServiceLocator: updateHipsButton reads the
 * current status type and shows or hides the banner with a matching message and click handler. It
 * runs on every resume and on each SDK message, through a listener registered in onCreate and
 * removed in onDestroy.
 */
package com.zenralix.security.ui;

import android.os.Bundle;
import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.service.privacy.SdkMessageListener;
import com.zenralix.security.service.privacy.ServiceLocator;

public abstract class LBEHipsActionBarActivity extends LBEActionBarActivity {
    /**
     * The same listener object must be passed to add and to remove, which is why it is kept in a
     * field.
     */
    private SdkMessageListener sdkListener;
    private View.OnClickListener openHipsListener;
    private View.OnClickListener refreshListener;
    private View.OnClickListener openHipsAltListener;

    public LBEHipsActionBarActivity() {
        sdkListener = new HipsSdkListener(this);
        openHipsListener = new HipsMainClickListener(this);
        refreshListener = new RefreshClickListener(this);
        openHipsAltListener = new HipsMainAltClickListener(this);
    }

    void updateHipsButton() {
        // Types 0 and 4 show the same message with different handlers; type 1 shows the network
        // message with a handler that only hides the banner; types 2 and 3 and any other value
        // hide it.
        switch (ServiceLocator.getStatus().type) {
            case 0:
                actionBarView.setMessage(R.string.privacy_hips_main_rip_on);
                actionBarView.show();
                actionBarView.setContentClickListener(openHipsListener);
                return;

            case 1:
                actionBarView.setMessage(R.string.privacy_show_sdk_list_error_network_not_available);
                actionBarView.show();
                actionBarView.setContentClickListener(refreshListener);
                return;

            case 2:
            case 3:
            default:
                actionBarView.hide();
                return;

            case 4:
                actionBarView.setMessage(R.string.privacy_hips_main_rip_on);
                actionBarView.show();
                actionBarView.setContentClickListener(openHipsAltListener);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ServiceLocator.addSdkListener(sdkListener);
    }

    @Override
    protected void onDestroy() {
        ServiceLocator.removeSdkListener(sdkListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateHipsButton();
    }
}
