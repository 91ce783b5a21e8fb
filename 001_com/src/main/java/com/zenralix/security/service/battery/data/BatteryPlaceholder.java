/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.zenralix.security.service.battery.data;

public final class BatteryPlaceholder {
}
