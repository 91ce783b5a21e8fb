/*
 * A comparator for TrafficItem used by TrafficLoader2 on both lists. It compares with branches
 * rather than subtraction, so large long counts cannot overflow the int result.
 */
package com.zenralix.security.ui.network;

import java.util.Comparator;

final class TrafficComparator
        implements Comparator
{

    TrafficComparator()
    {
    }

    // Sorts by traffic, largest first
    public final int compare(Object lhs, Object rhs)
    {
        long first = ((TrafficItem)lhs).bytes;
        long second = ((TrafficItem)rhs).bytes;
        return second > first ? 1 : (second == first ? 0 : -1);
    }
}
