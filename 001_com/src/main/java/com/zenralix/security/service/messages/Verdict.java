/*
 * Five verdicts, each tied to a number from 0 to 4 that getNumber returns and forNumber maps back.
 */
package com.zenralix.security.service.messages;

public enum Verdict {
    ADWARE(0),
    NONADWARE(1),
    BLOCKFAIL(2),
    EXCEPTION(3),
    NOXMARK(4);

    private final int number;
    private static com.a.b.m parser = new VerdictParser();

    private Verdict(int i)
    {
       number = i;
    }

    /**
     * Any number outside 0 to 4 returns null, which ScanEntryBuilder.parseFields checks before
     * use.
     */
    public static Verdict forNumber(int i)
    {
       switch (i)
       {
       default:
          return null;

       case 0:
          return ADWARE;

       case 1:
          return NONADWARE;

       case 2:
          return BLOCKFAIL;

       case 3:
          return EXCEPTION;

       case 4:
          return NOXMARK;
       }
    }

    public final int getNumber()
    {
       return number;
    }
}
