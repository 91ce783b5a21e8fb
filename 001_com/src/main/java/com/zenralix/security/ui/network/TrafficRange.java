/*
 * Mutable pair of long start and end values; nothing checks their order.
 */
package com.zenralix.security.ui.network;

final class TrafficRange
{

    public TrafficRange(long start, long end)
    {
        this.start = start;
        this.end = end;
    }

    public long start;
    public long end;
}
