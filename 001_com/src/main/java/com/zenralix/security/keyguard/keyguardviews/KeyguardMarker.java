/*
 * Empty interface with no members; it adds nothing an implementing type must provide.
 */
package com.zenralix.security.keyguard.keyguardviews;

public interface KeyguardMarker {
}
