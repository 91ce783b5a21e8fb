/*
 * Pairs a rank with a score and sorts by descending score, returning only the sign of the long
 * difference instead of casting it to int.
 */
package com.zenralix.security.ui.battery.internal;

public final class SortedEntry implements Comparable {
    public int rank;
    public long score;

    public SortedEntry(int rank, int score) {
        this.rank = rank;
        this.score = score;
    }

    @Override
    public final int compareTo(Object obj) {
        long ret = ((SortedEntry) obj).score - this.score;
        if (ret == 0) return 0;
        return (ret > 0 ? 1 : -1);
    }
}
