package com.zenralix.security.ui.privacy;

import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.proto.RootFreeChecker;
import com.zenralix.security.service.core.sdk.SdkResultCallback;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

/** The "root" loader tile: starts or stops HIPS through su, as BuiltinHipsItem does for builtin. */
final class RootHipsItem extends HipsItem {
    public RootHipsItem(HipsMainActivity activity, RootFreeChecker hipsStore) {
        super(activity, hipsStore);
    }

    @Override
    protected void initItem() {
        key = "root";
        titleRes = R.string.hips_root_title;
        iconOnRes = R.drawable.hips_icon_on;
        iconOffRes = R.drawable.hips_icon_off;
    }

    @Override
    public void onClick(View v) {
        if (activity.startGuideIfNeeded()) {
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
