/*
 * Gathers ScanEntry values into a list for a ScanEntryList, from addEntry, mergeFrom or parsing.
 * Bit 0x1 of bitField records that entries is this builder's own ArrayList. Without that bit the
 * list may be shared or unmodifiable, so every write goes through ensureEntriesMutable, which
 * copies first.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanEntryListBuilder extends com.a.b.k {
    private int bitField;
    private List entries;

    private ScanEntryListBuilder parseEntries(com.a.b.f f1, com.a.b.i i1)
       throws IOException
    {
       do
       {
          int i = f1.a();
          switch (i)
          {
          default:
             if (!f1.b(i))
                return this;
             break;

          // tag 0 marks the end of the input
          case 0:
             return this;

          // field 1, length-delimited: one entry
          case 10:
          {
             ScanEntryBuilder scanentrybuilder1 = ScanEntry.newBuilder();
             // Each record is read into a fresh ScanEntryBuilder and built, so repeated records
             // are appended in input order and none replaces another.
             f1.a(scanentrybuilder1, i1);
             addEntry(scanentrybuilder1.build());
             break;
          }
          }
       } while (true);
    }

    ScanEntryListBuilder()
    {
       entries = Collections.emptyList();
    }

    static ScanEntryListBuilder createBuilder()
    {
       return new ScanEntryListBuilder();
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f f1, com.a.b.i i1)
       throws IOException
    {
       return parseEntries(f1, i1);
    }

    public final ScanEntryListBuilder addEntry(ScanEntry scanentry)
    {
       if (scanentry != null)
       {
          ensureEntriesMutable();
          entries.add(scanentry);
          return this;
       } else
       {
          throw new NullPointerException();
       }
    }

    @Override
    public final com.a.b.k b()
    {
       super.b();
       entries = Collections.emptyList();
       // -2 has every bit but 0x1, so this drops ownership together with the list.
       bitField = -2 & bitField;
       return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f f1, com.a.b.i i1)
       throws IOException
    {
       return parseEntries(f1, i1);
    }

    @Override
    public final com.a.b.k c()
    {
       ScanEntryListBuilder scanentrylistbuilder = new ScanEntryListBuilder();
       return scanentrylistbuilder.mergeFrom(build());
    }

    public final ScanEntryList build()
    {
       ScanEntryList scanentrylist = new ScanEntryList('\0');
       int i = bitField;
       if ((1 & bitField) == 1)
       {
          // Wrapping and clearing bit 0x1 means a later addEntry copies into a new ArrayList
          // instead of changing the list the built ScanEntryList holds.
          entries = Collections.unmodifiableList(entries);
          bitField = -2 & bitField;
       }
       scanentrylist.entries = entries;
       return scanentrylist;
    }

    public final ScanEntryListBuilder mergeFrom(ScanEntryList scanentrylist)
    {
       // The default instance adds nothing, so this returns at once.
       if (scanentrylist == ScanEntryList.getDefaultInstance())
          return this;
       if (!scanentrylist.entries.isEmpty())
       {
          if (entries.isEmpty())
          {
             // With no entries of its own, the builder takes the other list without copying and
             // clears ownership; the next add then copies it.
             entries = scanentrylist.entries;
             bitField = -2 & bitField;
          } else
          {
             ensureEntriesMutable();
             entries.addAll(scanentrylist.entries);
          }
       }
       return this;
    }

    private void ensureEntriesMutable()
    {
       if ((1 & bitField) != 1)
       {
          entries = new ArrayList(entries);
          bitField = 1 | bitField;
       }
    }
}
