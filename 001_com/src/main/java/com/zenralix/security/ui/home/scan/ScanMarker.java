/*
 * A marker interface that declares no methods.
 */
package com.zenralix.security.ui.home.scan;

interface ScanMarker {
}
