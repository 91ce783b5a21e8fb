/*
 * Abstract base for the keyguard input views. A subclass collects a secret and passes it to
 * trainResult when a new one is being set, or to unlockResult when one is being checked.
 * userConfirm and close do nothing by default.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class AbsKeyguardView extends LinearLayout {
    public AbsKeyguardView(Context context) {
        super(context);
    }

    public abstract void setKeyguardEnable(boolean enabled);

    /**
     * View.invalidate is redeclared abstract, so every concrete keyguard view must supply its own
     * version.
     */
    @Override
    public abstract void invalidate();

    public abstract int getBottomBarTextId();

    public abstract void trainResult(String passwd, String question, int level);

    public abstract void unlockResult(String passwd, String answer, int level);

    public void userConfirm() {
        // noop
    }

    public void close() {
        // noop
    }
}
