/*
 * Holds a grid cell's row and column together with the LockPatternView it belongs to. The
 * constructor has that view's checkRange examine the pair before it is stored, and toString
 * prints, for example, (row=1,clmn=2).
 */
package com.zenralix.security.ui.privatephone.keyguard;

public final class Cell
{

    public Cell(LockPatternView lockpatternview, int row, int column)
    {
        super();
		pattern = lockpatternview;
        lockpatternview.checkRange(row, column);
        this.row = row;
        this.column = column;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("(row=")).append(row).append(",clmn=").append(column).append(")").toString();
    }

    int row;
    int column;
    final LockPatternView pattern;
}
