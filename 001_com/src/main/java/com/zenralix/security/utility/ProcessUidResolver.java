package com.zenralix.security.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/** Reads a process's real uid from the "Uid:" line of its /proc/<pid>/status file. */
public final class ProcessUidResolver
{
    /** procDir: the process's /proc/<pid> folder. Returns -1 when it can't be read. */
    public static int getUid(File procDir)
    {
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(new File(procDir, "status")));
            String line;
            while((line = reader.readLine()) != null)
                if(line.startsWith("Uid:"))
                    return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
        }
        catch(Exception exception) { }
        finally
        {
            try
            {
                if(reader != null)
                    reader.close();
            }
            catch(Exception exception) { }
        }
        return -1;
    }
}
