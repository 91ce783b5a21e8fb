/*
 * Empty interface with no members; it adds no behaviour to any type.
 */
package com.zenralix.security.utility.crypto;

public interface CryptoMarker {
}
