/*
 * Holds a static helper that rounds an element count up to a size bucket.
 */
package com.zenralix.security.utility;

public final class ArrayUtils {
    private static Object[] emptyArray;
    private static Object[] objectPool;

    static {
        ArrayUtils.objectPool = new Object[73];
        ArrayUtils.emptyArray = new Object[0];
    }

    /**
     * Returns the smallest count c with c at least i and 4*c+12 a power of two. For example i=6
     * gives 24, which fails the 20 bucket at j=5 but fits 52 at j=6, so the result is 13, while
     * i=5 stays 5.
     */
    public static int roundUpCapacity(int i) {
        int n = i * 4;
        int j = 4;
        while (j < 32) {
            if (n <= -12 + (1 << j)) {
                n = -12 + (1 << j);
                break;
            }
            j++;
        }
        return n /= 4;
    }
}
