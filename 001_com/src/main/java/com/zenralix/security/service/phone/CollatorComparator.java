package com.zenralix.security.service.phone;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders names the way the user's locale sorts them (Chinese names by pinyin).
 */
public class CollatorComparator implements Comparator {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(Object a, Object b) {
        return collator.compare(String.valueOf(a), String.valueOf(b));
    }
}
