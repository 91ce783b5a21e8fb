package com.zenralix.security.service.adblock;

/**
 * Empty implementation of com.a.b.m, held by SplitPointType in internalValueMap.
 */
final class SplitPointTypeMap implements com.a.b.m {}
