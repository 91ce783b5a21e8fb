/*
 * Empty final class with no fields or methods; it holds no state.
 */
package com.zenralix.security.service.protocol;

public final class BackupPlaceholder {
}
