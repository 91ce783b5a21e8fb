package com.zenralix.security.service.phone;

/**
 * Marker type of a number: type is the marker name, from is 1 for the user's own marker and 2 for
 * the cloud cache, count is how many users marked it (-1 for the user's own).
 */
public class CallTypeSummary {
    public String type;
    public int from;
    public int count;
}
