/*
 * Holds one scan report: a name, a timestamp, four repeated lists and two nested messages, a
 * RecordList summary and a ScanEntryList of entries. The bits mark name 0x1, timestamp 0x2,
 * summary 0x4 and entries 0x8. The lists have no flag and are written for each element they hold.
 * c() sums and caches the size in field order, and a(g) writes in that same order after calling
 * c(). isComplete checks the required fields and every nested value.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ScanReport extends com.a.b.j {
    private static final ScanReport DEFAULT_INSTANCE = new ScanReport((byte) 0);
    int bits;
    Object name;
    long timestamp;
    /**
     * rules, files, processes and notes are written as fields 4, 5, 6 and 9. Their elements are
     * cast to com.a.b.q for writing and to Metrics, PageInfo, ScanDetail and AppRecord in
     * isComplete, so each element must fit both casts or a ClassCastException follows.
     */
    List rules;
    List files;
    List processes;
    /**
     * summary and entries count only when bits 0x4 and 0x8 are set, even though the default
     * instance fills them with their own default instances.
     */
    RecordList summary;
    ScanEntryList entries;
    List notes;
    private byte memoizedInitialized = -1;
    private int memoizedSize = -1;

    private ScanReport()
    {
       super((byte) 0);
    }

    private ScanReport(byte byte1)
    {
    }

    ScanReport(char char1)
    {
       this();
    }

    public static ScanReportBuilder newBuilder()
    {
       return new ScanReportBuilder();
    }

    public static ScanReport getDefaultInstance()
    {
       return DEFAULT_INSTANCE;
    }

    /**
     * Works like ScanEntry's byte getters: a String is converted once and the com.a.b.c is stored
     * back, and getName may later store the String again.
     */
    private com.a.b.c getNameBytes()
    {
       Object obj = name;
       if ((obj instanceof String))
       {
          com.a.b.c blobstring = com.a.b.c.a((String)obj);
          name = blobstring;
          return blobstring;
       } else
       {
          return (com.a.b.c)obj;
       }
    }

    @Override
    public final int c()
    {
       int i = memoizedSize;
       if (i != -1)
          return i;
       int j = 0;
       // For bits 0x3 and empty lists, only fields 1 and 2 add to the total.
       if ((1 & bits) == 1)
          j = 0 + com.a.b.g.b(1, getNameBytes());
       if ((2 & bits) == 2)
          j += com.a.b.g.b(2, timestamp);
       for (int k = 0; k < rules.size(); k++)
          j += com.a.b.g.b(4, (com.a.b.q)rules.get(k));
       for (int k = 0; k < files.size(); k++)
          j += com.a.b.g.b(5, (com.a.b.q)files.get(k));
       for (int k = 0; k < processes.size(); k++)
          j += com.a.b.g.b(6, (com.a.b.q)processes.get(k));
       if ((4 & bits) == 4)
          j += com.a.b.g.b(7, summary);
       if ((8 & bits) == 8)
          j += com.a.b.g.b(8, entries);
       for (int k = 0; k < notes.size(); k++)
          j += com.a.b.g.b(9, (com.a.b.q)notes.get(k));

       memoizedSize = j;
       return j;
    }

    public final boolean hasName()
    {
       boolean flag;
       if ((1 & bits) == 1)
          flag = true;
       else
          flag = false;
       return flag;
    }

    public final String getName()
    {
       Object obj = name;
       if ((obj instanceof String))
       {
          return (String)obj;
       } else
       {
          com.a.b.c blobstring = (com.a.b.c)obj;
          String s = blobstring.c();
          if (com.a.b.l.a(blobstring))
             name = s;
          return s;
       }
    }

    public final boolean hasTimestamp()
    {
       boolean flag;
       if ((2 & bits) == 2)
          flag = true;
       else
          flag = false;
       return flag;
    }

    /**
     * Returns 0 when unset; hasTimestamp tells the two apart.
     */
    public final long getTimestamp()
    {
       return timestamp;
    }

    public final boolean hasSummary()
    {
       boolean flag;
       if ((4 & bits) == 4)
          flag = true;
       else
          flag = false;
       return flag;
    }

    /**
     * Returns the field even when hasSummary is false; on the default instance that is
     * RecordList.defaultInstance().
     */
    public final RecordList getSummary()
    {
       return summary;
    }

    public final boolean hasEntries()
    {
       boolean flag;
       if ((8 & bits) == 8)
          flag = true;
       else
          flag = false;
       return flag;
    }

    public final ScanEntryList getEntries()
    {
       return entries;
    }

    public final boolean isComplete()
    {
       byte byte0 = memoizedInitialized;
       if (byte0 != -1)
          if (byte0 == 1)
             return true;
          else
             return false;
       // Name and timestamp are required. Each check stops at the first failure and stores 0, so
       // later nested values are not examined.
       if (!hasName())
       {
          memoizedInitialized = 0;
          return false;
       }
       if (!hasTimestamp())
       {
          memoizedInitialized = 0;
          return false;
       }
       for (int k = 0; k < rules.size(); k++)
       {
          if (!((Metrics)rules.get(k)).isValid())
          {
             memoizedInitialized = 0;
             return false;
          }
       }
       for (int k = 0; k < files.size(); k++)
       {
          if (!((PageInfo)files.get(k)).isInitialized())
          {
             memoizedInitialized = 0;
             return false;
          }
       }
       for (int k = 0; k < processes.size(); k++)
       {
          if (!((ScanDetail)processes.get(k)).isInitialized())
          {
             memoizedInitialized = 0;
             return false;
          }
       }
       // A nested summary or entries list is checked only when present, so an unset one never
       // makes the report incomplete.
       if (hasSummary() && !summary.isValid())
       {
          memoizedInitialized = 0;
          return false;
       }
       if (hasEntries() && !entries.isComplete())
       {
          memoizedInitialized = 0;
          return false;
       }
       for (int k = 0; k < notes.size(); k++)
       {
          if (!((AppRecord)notes.get(k)).isInitialized())
          {
             memoizedInitialized = 0;
             return false;
          }
       }
       memoizedInitialized = 1;
       return true;
    }

    @Override
    public final void a(com.a.b.g g1)
       throws IOException
    {
       c();
       if ((1 & bits) == 1)
          g1.a(1, getNameBytes());
       if ((2 & bits) == 2)
          g1.a(2, timestamp);
       for (int k = 0; k < rules.size(); k++)
          g1.a(4, (com.a.b.q)rules.get(k));
       for (int k = 0; k < files.size(); k++)
          g1.a(5, (com.a.b.q)files.get(k));
       for (int k = 0; k < processes.size(); k++)
          g1.a(6, (com.a.b.q)processes.get(k));
       if ((4 & bits) == 4)
          g1.a(7, summary);
       if ((8 & bits) == 8)
          g1.a(8, entries);
       for (int k = 0; k < notes.size(); k++)
          g1.a(9, (com.a.b.q)notes.get(k));
    }

    static 
    {
       DEFAULT_INSTANCE.name = "";
       DEFAULT_INSTANCE.timestamp = 0L;
       DEFAULT_INSTANCE.rules = Collections.emptyList();
       DEFAULT_INSTANCE.files = Collections.emptyList();
       DEFAULT_INSTANCE.processes = Collections.emptyList();
       DEFAULT_INSTANCE.summary = RecordList.defaultInstance();
       DEFAULT_INSTANCE.entries = ScanEntryList.getDefaultInstance();
       DEFAULT_INSTANCE.notes = Collections.emptyList();
    }
}
