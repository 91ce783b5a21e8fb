package com.zenralix.security.ui.widgets;

/**
 * A SpinnerSelectionListener for a spinner that picks a sort order or category.
 */
public interface SortChangeListener extends SpinnerSelectionListener {
}
