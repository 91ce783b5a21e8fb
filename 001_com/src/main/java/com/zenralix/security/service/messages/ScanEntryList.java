/*
 * Wraps a list of ScanEntry values, each written as a repeated field 1. c() caches the summed
 * size, a(g) writes the entries in list order, and isComplete holds only when every entry is
 * complete. Builders from newBuilder, builderFrom or toBuilder receive the entries through
 * mergeFrom.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ScanEntryList extends com.a.b.j {
    private static final ScanEntryList DEFAULT_INSTANCE = new ScanEntryList((byte) 0);
    /**
     * Empty on the default instance. Otherwise it holds the list ScanEntryListBuilder.build handed
     * over, wrapped as unmodifiable when that builder owned it.
     */
    List entries;
    private byte memoizedInitialized = -1;
    private int memoizedSize = -1;

    private ScanEntryList()
    {
       super((byte) 0);
    }

    private ScanEntryList(byte byte1)
    {
    }

    ScanEntryList(char char1)
    {
       this();
    }

    public static ScanEntryListBuilder newBuilder()
    {
       return ScanEntryListBuilder.createBuilder();
    }

    public static ScanEntryListBuilder builderFrom(ScanEntryList scanentrylist)
    {
       return ScanEntryListBuilder.createBuilder().mergeFrom(scanentrylist);
    }

    public static ScanEntryList getDefaultInstance()
    {
       return DEFAULT_INSTANCE;
    }

    @Override
    public final int c()
    {
       int i = memoizedSize;
       if (i != -1)
       {
          return i;
       } else
       {
          int j = 0;
          for (int k = 0; k < entries.size(); k++)
          {
             // Elements are cast to com.a.b.q here and to ScanEntry in isComplete, so each element
             // must fit both casts.
             com.a.b.q q1 = (com.a.b.q)entries.get(k);
             j += com.a.b.g.b(1, q1);
          }

          memoizedSize = j;
          return j;
       }
    }

    public final boolean isComplete()
    {
       byte byte0 = memoizedInitialized;
       if (byte0 != -1)
          if (byte0 == 1)
             return true;
          else
             return false;
       // An empty list counts as complete.
       for (int k = 0; k < entries.size(); k++)
          if (!((ScanEntry)entries.get(k)).isComplete())
          {
             memoizedInitialized = 0;
             return false;
          }

       memoizedInitialized = 1;
       return true;
    }

    @Override
    public final void a(com.a.b.g g1)
       throws IOException
    {
       c();
       for (int k = 0; k < entries.size(); k++)
          g1.a(1, (com.a.b.q)entries.get(k));
    }

    public final ScanEntryListBuilder toBuilder()
    {
       return ScanEntryListBuilder.createBuilder().mergeFrom(this);
    }

    static 
    {
       DEFAULT_INSTANCE.entries = Collections.emptyList();
    }
}
