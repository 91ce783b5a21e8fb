package com.zenralix.security.service.network.internal;

/**
 * Byte counts for one interface. compareTo orders larger rx+tx totals first.
 */
public final class TrafficTotals
	implements Comparable
{
	public long rxBytes;
	public long txBytes;

	public TrafficTotals()
	{
		rxBytes = 0L;
		txBytes = 0L;
	}

	@Override
	public final int compareTo(Object obj)
	{
		TrafficTotals other = (TrafficTotals) obj;
		if (other == null)
			return -1;

		return (int) (other.rxBytes + other.txBytes - rxBytes - txBytes);
	}
}
