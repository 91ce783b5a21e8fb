package com.zenralix.security.service.core.sdk.loader;

import android.os.ConditionVariable;

/** One load attempt: cancelled stops it between steps; gate opens when it has ended. */
public final class LoadState {
    public volatile boolean cancelled;
    public final ConditionVariable gate = new ConditionVariable();
}
