package com.zenralix.security.service.network.internal;

/**
 * Has no fields or methods, so instances carry no state.
 */
public final class DailyTraffic
{
}
