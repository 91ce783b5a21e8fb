package com.zenralix.security.service.phone;

/**
 * An area of the number location table: province in first, city in second and area code in third.
 */
public class NamePair {
    public String first;
    public String second;
    public String third;

    // "Province City", or one name when the city is the province (e.g. a municipality)
    @Override
    public String toString() {
        if (second == null || second.length() == 0 || second.equals(first)) return first;
        if (first == null || first.length() == 0) return second;
        return first + " " + second;
    }
}
