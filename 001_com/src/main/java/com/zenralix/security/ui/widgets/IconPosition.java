/*
 * Lists the four sides where the row's text button can draw its icon.
 */
package com.zenralix.security.ui.widgets;

public enum IconPosition {
    LEFT(1), RIGHT(2), TOP(3), BOTTOM(4);

    private int position;

    IconPosition(int pos) {
        this.position = pos;
    }
}
