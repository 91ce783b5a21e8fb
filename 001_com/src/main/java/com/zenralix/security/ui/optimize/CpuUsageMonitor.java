/*
 * Thread that samples the CPU time of app processes from /proc and reports usage per uid as a
 * percentage of total CPU time. Each round sums clock ticks per app uid, subtracts the previous
 * round's sums and divides by the growth of the total summed from SystemStats.getCpuStat. It loops
 * until interrupt is called.
 */
package com.zenralix.security.ui.optimize;

import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.zenralix.security.utility.ProcessUidResolver;
import com.zenralix.security.utility.SystemStats;

import java.io.File;
import java.util.Iterator;
import java.util.Scanner;

public final class CpuUsageMonitor extends Thread {

  public CpuUsageMonitor(CpuUsageListener listener) {

    this.listener = listener;
    procDir = new File("/proc");
  }

  private SparseIntArray readProcessTimes() {

    SparseIntArray processTimes = new SparseIntArray();
    File files[] = procDir.listFiles();
    if (files != null) {
      File file;
      for (int i = 0; i < files.length; i++) {
        file = files[i];
        if (file.isDirectory()) {
          try {
            int pid = Integer.parseInt(file.getName());
            if (pid > 0) {
              int uid = ProcessUidResolver.getUid(file);
              if (uid >= 10000) {
                Scanner oScanner = new Scanner(new File(file, "stat"));
                // Skips the first 13 fields of /proc/<pid>/stat, so the next two read are utime
                // and stime in clock ticks; the times of several processes with one uid are added
                // together.
                for (int j = 0; j < 13; j++)
                  oScanner.next();
                int processTime = oScanner.nextInt() + oScanner.nextInt();
                processTimes.put(uid, processTime + processTimes.get(uid, 0));
                oScanner.close();
              }
            }
          } catch (Exception ignored) {}
        }
      }
    }
    return processTimes;
  }

  /**
   * Only sets the field running, which ends the loop; the thread is not woken and stops after its
   * current sleep.
   */
  @Override final public void interrupt() {

    running = true;
  }

  @Override final public void run() {

    previousTimes = readProcessTimes();
    lastTotalTime = totalCpuTime();
    int i = 500;
    while (!running) {
      long totalTime = totalCpuTime();
      long procTime = 0L;
      SparseIntArray processTimes = readProcessTimes();
      // At least 1 to avoid dividing by zero. A uid that is new since the last round counts its
      // whole time, and a uid whose time fell counts 0. Example: the total grew by 400 ticks and a
      // uid by 20, giving 5 percent.
      long deltaTotal = Math.max(totalTime - lastTotalTime, 1L);
      SparseArray usages = new SparseArray();
      for (int index = 0; index < processTimes.size(); index++) {
        int key = processTimes.keyAt(index);
        int delta = Math.max(processTimes.valueAt(index) - previousTimes.get(key, 0), 0);
        procTime += delta;
        usages.put(key, 100f * (float) delta / (float) deltaTotal);
      }
      lastTotalTime = totalTime;
      previousTimes = processTimes;
      // Rounds where the summed app time is not below the total growth are not reported.
      if (procTime < deltaTotal)
        listener.onUsageUpdate(usages, 100f * (float) procTime / (float) deltaTotal);
      SystemClock.sleep(i);
      // The wait grows by 500 ms each round, from 500 up to 10000.
      i = Math.min(i + 500, 10000);
    }

  }

  private static long totalCpuTime() {

    long current = 0L;
    for (Iterator<Long> iterator = SystemStats.getCpuStat().values().iterator(); iterator
      .hasNext();) {
      long value = iterator.next().longValue();
      current += value;
    }
    return current;
  }

  private boolean running;
  private SparseIntArray previousTimes;
  private File procDir;
  private long lastTotalTime;
  private CpuUsageListener listener;
}
