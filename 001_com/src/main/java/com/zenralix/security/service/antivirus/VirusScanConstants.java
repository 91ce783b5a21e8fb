/*
 * Declares no constants or methods; the class body is empty.
 */
package com.zenralix.security.service.antivirus;

public final class VirusScanConstants {
}
