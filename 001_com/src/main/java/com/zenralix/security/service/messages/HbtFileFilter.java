/*
 * Accepts directory entries whose names end in ".hbt", ignoring case. The directory argument and
 * the owner thread are not consulted.
 */
package com.zenralix.security.service.messages;

import java.io.File;
import java.io.FilenameFilter;

final class HbtFileFilter implements FilenameFilter
{
    final ReportWriterThread owner;
    
    HbtFileFilter(final ReportWriterThread owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final boolean accept(final File file, final String s) {
        return s.toLowerCase().endsWith(".hbt");
    }
}
