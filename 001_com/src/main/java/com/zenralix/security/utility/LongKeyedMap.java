package com.zenralix.security.utility;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Map from a long key (e.g. a timestamp) to a record, safe to share between the provider's
 * binder threads.
 */
public class LongKeyedMap extends ConcurrentHashMap {
}
