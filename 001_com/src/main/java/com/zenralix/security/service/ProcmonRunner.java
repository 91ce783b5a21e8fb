/*
 * Runs the bundled procmon executable as a child process, passing the watch directory and report
 * URL to it through environment variables.
 */
package com.zenralix.security.service;

import com.zenralix.security.utility.FileUtils;
import com.zenralix.security.utility.ResourceUnpacker;

final class ProcmonRunner implements Runnable {
  private String dataDir;
  private String reportUrl;

  public ProcmonRunner(String paramString1, String paramString2) {
    this.dataDir = paramString1;
    this.reportUrl = paramString2;
  }

  @Override
  public final void run() {
    int count = 0;
    try {
      // Runs the watcher up to five times, stopping on the first failure
      for ( ; count < 5; count++) {
        // The path is resolved and made executable again on every pass.
        String str = ResourceUnpacker.getLibraryPath("procmon");
        FileUtils.ensureExecutable(str);
        ProcessBuilder localProcessBuilder = new ProcessBuilder(new String[] { str });
        localProcessBuilder.environment().put("WATCH_DIR", dataDir);
        localProcessBuilder.environment().put("REPORT_URL", reportUrl);
        Process localProcess = localProcessBuilder.start();
        // Blocks until the process exits. Any exit status, zero or not, lets the next pass start;
        // only an exception, such as a failed start or an interrupt while waiting, ends the
        // passes.
        localProcess.waitFor();
      }

      return;
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
