package com.zenralix.security.utility;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/** Carries a binder (e.g. a pending permission request) in an Intent's extras. */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static void putBinderExtra(Intent intent, String key, IInterface value) {
        Bundle bundle = new Bundle();
        bundle.putBinder(key, value == null ? null : value.asBinder());
        intent.putExtras(bundle);
    }

    public static IBinder getBinderExtra(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        return extras == null ? null : extras.getBinder(key);
    }
}
