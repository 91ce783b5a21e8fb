/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenralix.security.service.download;

public final class DownloadStub {
}
