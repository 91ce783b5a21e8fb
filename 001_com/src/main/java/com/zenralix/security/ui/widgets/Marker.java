/*
 * Empty interface that declares no methods or constants.
 */
package com.zenralix.security.ui.widgets;

public interface Marker {
}
