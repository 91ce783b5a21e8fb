/*
 * Holds one row and column of the pattern grid.
 */
package com.zenralix.security.keyguard.keyguardviews;

import com.zenralix.security.ui.privatephone.keyguard.LockPatternView;

/**
 * 代表图案矩阵中的一个位置（行，列）
 */
public final class PatternCell {
    int row;
    int column;
    final LockPatternView pattern;

    public PatternCell(LockPatternView pattern, int row, int column) {
        this.pattern = pattern;
        // The owning grid's checkRange is called before the coordinates are stored.
        pattern.checkRange(row, column);
        this.row = row;
        this.column = column;
    }

    @Override
    public final String toString() {
        // Row 1, column 2 prints as (row=1,clmn=2).
        StringBuilder builder = new StringBuilder();
        builder.append("(row=").append(row).append(",");
        builder.append("clmn=").append(column).append(")");
        return builder.toString();
    }
}
