package com.zenralix.security.ui.privacy;

import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.proto.RootFreeChecker;
import com.zenralix.security.service.core.sdk.SdkResultCallback;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

/** The "rootfree" loader tile: starts or stops HIPS through the root-free patch; without the
 * patch it opens RootFreeActivity to get it, as BuiltinHipsItem does for builtin. */
final class AppHipsItem extends HipsItem {
    public AppHipsItem(HipsMainActivity activity, RootFreeChecker hipsStore) {
        super(activity, hipsStore);
    }

    @Override
    protected void initItem() {
        key = "rootfree";
        titleRes = R.string.hips_rootfree_title;
        iconOnRes = R.drawable.hips_icon_on;
        iconOffRes = R.drawable.hips_icon_off;
    }

    @Override
    public void onClick(View v) {
        if (activity.startGuideIfNeeded()) {
            return;
        }
        if (!isInstalled()) {
            activity.startActivity(new android.content.Intent(activity, RootFreeActivity.class));
            return;
        }
        if (key.equals(activity.statusMessage) && activity.hipsEnabled) {
            RotatingProgressDialog progressDialog =
                    RotatingProgressDialog.show(activity, "", activity.getString(R.string.uninstall_sdk));
            ServiceLocator.reset();
            ServiceLocator.unload(new InstallDoneCallback(this, progressDialog));
        } else {
            RotatingProgressDialog progressDialog =
                    RotatingProgressDialog.show(activity, "", activity.getString(R.string.security_loader_loading));
            ServiceLocator.reset();
            ServiceLocator.unload((SdkResultCallback) null);
            ServiceLocator.load(key, new ResetDoneCallback(this, progressDialog));
        }
    }
}
