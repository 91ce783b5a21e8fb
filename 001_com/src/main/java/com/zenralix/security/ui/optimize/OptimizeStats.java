/*
 * Holds the four counts the stats loader fills in. Both constructors start every count at zero.
 */
package com.zenralix.security.ui.optimize;

final class OptimizeStats {
	int residualCount;
	int blockedCount;
	int serviceCount;
	int processCount;

	private OptimizeStats() {
		residualCount = 0;
        blockedCount = 0;
        serviceCount = 0;
        processCount = 0;
	}

	OptimizeStats(byte b) {
		this();
	}

}
