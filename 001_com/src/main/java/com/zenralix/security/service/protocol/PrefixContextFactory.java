/*
 * Wraps a context so file and database names get a prefix, choosing the wrapper that fits the
 * running Android version.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;
import android.os.Build;

public final class PrefixContextFactory
{
    public static final Context create(Context context, String prefix)
    {
        // API 11 added the openOrCreateDatabase overload that takes a DatabaseErrorHandler, and
        // only the V11 wrapper overrides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            return new PrefixContextWrapperV11(context, prefix);

        return new PrefixContextWrapper(context, prefix);
    }
}
