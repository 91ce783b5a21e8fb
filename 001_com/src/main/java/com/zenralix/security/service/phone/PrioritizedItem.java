package com.zenralix.security.service.phone;

import com.zenralix.security.service.phone.filter.PhoneFilter;

/**
 * A filter of the chain with its priority; higher priorities sort first.
 */
final class PrioritizedItem implements Comparable {
    final int priority;
    final PhoneFilter info;

    PrioritizedItem(int priority, PhoneFilter info) {
        this.priority = priority;
        this.info = info;
    }

    @Override
    public int compareTo(Object o) {
        return Integer.compare(((PrioritizedItem) o).priority, priority);
    }
}
