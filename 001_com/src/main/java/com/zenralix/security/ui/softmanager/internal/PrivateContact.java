package com.zenralix.security.ui.softmanager.internal;

/**
 * One row of the permission list: a permission's type id (or -1 for "optimize", -2 for "all
 * apps"), its label and how many apps hold it; the optimize row also counts apps whose settings
 * differ from the recommendation (changed) and those that match (unchanged).
 */
final class PrivateContact
{
    int id;
    CharSequence title;
    int count;
    int changedCount;
    int unchangedCount;

    PrivateContact(int id, CharSequence title, int count, int changedCount, int unchangedCount)
    {
        this.id = id;
        this.title = title;
        this.count = count;
        this.changedCount = changedCount;
        this.unchangedCount = unchangedCount;
    }
}
