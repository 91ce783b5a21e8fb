/*
 * Gives the launcher a shortcut to CleanActivity in two ways. installShortcut sends the launcher's
 * install-shortcut broadcast directly. onCreate instead answers an ACTION_CREATE_SHORTCUT request
 * by returning the name, icon and target intent as its activity result. Both use the same short
 * app name and clean icon.
 */
package com.zenralix.security.ui.desktop.shortcut;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBENonSecureActivity;

public class CreateShortcutActivity extends LBENonSecureActivity {
    public static void installShortcut(Context context) {
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra("android.intent.extra.shortcut.NAME", context.getResources().getString(R.string.app_name_short));
        // false asks the launcher not to add a second copy when this shortcut already exists.
        intent.putExtra("duplicate", false);
        ComponentName cn = new ComponentName(context.getPackageName(), CleanActivity.class.getName());
        // Explicit component, so the shortcut opens CleanActivity in this package whatever the
        // action.
        Intent shortcut = new Intent(Intent.ACTION_VIEW).setComponent(cn);
        intent.putExtra("android.intent.extra.shortcut.INTENT", shortcut);
        intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, R.drawable.shortcut_clean));
        // Fire-and-forget: whether a shortcut appears depends on the launcher receiving the
        // broadcast.
        context.sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Intent.ACTION_CREATE_SHORTCUT.equals(getIntent().getAction())) {
            Intent resultIntent = new Intent();
            Intent shortcutIntent = new Intent(this, CleanActivity.class);
            resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name_short));
            resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.shortcut_clean));
            resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

            setResult(RESULT_OK, resultIntent);
        }
        // Finishes in every case; without the create-shortcut action no result is set, so the
        // caller receives RESULT_CANCELED.
        finish();
    }

}
