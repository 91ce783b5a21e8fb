/*
 * Icon size choices the builder turns into 24, 32 or 48 dp squares.
 */
package com.zenralix.security.ui.widgets;

public enum IconSize {
    TINY(1), SMALL(2), NORMAL(3);

    private int size;

    IconSize(int size) {
        this.size = size;
    }
}
