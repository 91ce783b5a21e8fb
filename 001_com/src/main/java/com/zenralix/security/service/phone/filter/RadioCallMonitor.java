/*
 * Runs as its own thread, reading the radio log line by line through a logcat process started
 * after the buffer is cleared. On the first line that shows a connection or current-calls entry
 * marked ACTIVE, it vibrates for 200 ms and stops. It stops without vibrating when the stream
 * ends, the stop flag is set or the time limit passes.
 */
package com.zenralix.security.service.phone.filter;

import android.content.Context;
import android.os.Vibrator;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Watches the radio log for up to a minute and vibrates once the call becomes active.
 */
final class RadioCallMonitor extends Thread
{
    private Vibrator vibrator;
    private boolean stopRequested;
    private Process logcatProcess;
    
    public RadioCallMonitor(Context context) {
        super();
        vibrator = (Vibrator)context.getSystemService("vibrator");
    }
    
    @Override
    public final void run() {
        final long currentTimeMillis;
        BufferedReader bufferedReader;
        String s = null;
        currentTimeMillis = System.currentTimeMillis();
        try {
            // The buffer is cleared and waited for first, so only lines logged after the monitor
            // starts can trigger the vibration.
            Runtime.getRuntime().exec("logcat -b radio -c").waitFor();
            logcatProcess = Runtime.getRuntime().exec("logcat -b radio");
            bufferedReader = new BufferedReader(new InputStreamReader(
                    logcatProcess.getInputStream()));
            do
                {
                    if ((s = bufferedReader.readLine()) == null)
                        break;
                    if (stopRequested)
                        break;
                    // The 60000 ms limit is only checked after a line is read, because readLine
                    // blocks until one arrives.
                    if (System.currentTimeMillis() - currentTimeMillis > 60000L)
                        break;
                    if (((s.contains("[GsmConn]") || s.contains("[GSMConn]")) && s
                            .contains("ACTIVE"))
                            || (s.contains("GET_CURRENT_CALLS") && s.contains("ACTIVE"))) {
                        vibrator.vibrate(200L);
                        break;
                    }
                } while (true);
            
        } catch (Exception e)
        {
        } finally
        {
            // Guarded because the process is still null if clearing or starting logcat failed.
            try
            {
                logcatProcess.destroy();
            } catch (Exception e)
            {
            }
        }
        
    }
}
