/*
 * Base for widgets that keeps the context given at construction; mView is never assigned here.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.view.View;

public abstract class BaseWidget {
    protected View mView;
    protected Context mContext;

    public BaseWidget(Context context) {
        mContext = context;
    }

    protected final Context getContext() {
        return this.mContext;
    }
}
