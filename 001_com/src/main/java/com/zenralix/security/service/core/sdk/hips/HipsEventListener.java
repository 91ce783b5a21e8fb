package com.zenralix.security.service.core.sdk.hips;

import com.zenralix.security.service.core.EventLog;

/** Gets each HIPS event as it is logged. */
public interface HipsEventListener {
    void logEvent(EventLog eventLog);

    /** Whether every event is logged, even for packages whose logging is off. */
    boolean isEnabled();
}
