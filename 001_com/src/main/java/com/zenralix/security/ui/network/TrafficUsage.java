/*
 * Per-uid traffic totals and their percentages of the busiest uid, filled in by
 * TrafficStatsLoader.
 */
package com.zenralix.security.ui.network;

final class TrafficUsage
{
	public long rxBytes;
	public int rxPercent;
	public long txBytes;
	public int txPercent;
}
