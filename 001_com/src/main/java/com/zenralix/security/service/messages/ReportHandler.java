/*
 * Drives report scheduling on the writer thread's looper by message code. A click (5) bumps a
 * counter and requests an upload (1), which is debounced into one delayed upload attempt (2). The
 * upload either triggers an immediate flush (4) or schedules one at the next daily boundary
 * shifted by firstRunTime. Each flush reschedules the next one, and code 0 quits the looper.
 */
package com.zenralix.security.service.messages;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ReportHandler extends Handler
{
    /**
     * Wait in ms before the pending upload; reset to UserActivityMonitor.timeout whenever an
     * upload runs.
     */
    int retryDelay;
    final ReportWriterThread writerThread;
    
    ReportHandler(final ReportWriterThread writerThread) {
        super();
        this.retryDelay = UserActivityMonitor.timeout;
        this.writerThread = writerThread;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 0: {
                try {
                    Looper.myLooper().quit();
                    break;
                }
                catch (Exception ex) {
                    break;
                }
            }
            case 3: {
                this.sendMessage(this.obtainMessage(4, Boolean.valueOf(false)));
                break;
            }
            case 1: {
                // Removing any queued 2 first means a burst of requests yields one upload,
                // retryDelay after the last request.
                this.removeMessages(2);
                this.sendEmptyMessageDelayed(2, this.retryDelay);
                break;
            }
            case 2: {
                this.retryDelay = UserActivityMonitor.timeout;
                if (this.writerThread.uploadReport()) {
                    this.sendMessage(this.obtainMessage(4, Boolean.valueOf(false)));
                    return;
                }
                // The delay is the time left until the next whole day of the clock shifted by
                // firstRunTime; for example, 3,600,000 ms past a boundary gives a wait of
                // 82,800,000 ms.
                this.sendMessageDelayed(this.obtainMessage(4, Boolean.valueOf(false)), 86400000L - (System.currentTimeMillis() + UserActivityMonitor.firstRunTime) % 86400000L);
                break;
            }
            case 4: {
                // The flag chooses whether the current day's file is flushed as well.
                final boolean booleanValue = (boolean)message.obj;
                final long n2 = 86400000L - (System.currentTimeMillis() + UserActivityMonitor.firstRunTime) % 86400000L;
                // Dropping queued 4 messages before rescheduling keeps a single flush pending.
                this.removeMessages(4);
                ReportWriterThread.flushReports(this.writerThread, booleanValue);
                this.sendMessageDelayed(this.obtainMessage(4, Boolean.valueOf(false)), n2);
                break;
            }
            case 5: {
                // ensureCounters runs first, so any arg1 below 105 has a counter slot to
                // increment.
                ReportWriterThread.ensureCounters(this.writerThread);
                this.writerThread.service.state.setCountAt(message.arg1, 1 + this.writerThread.service.state.getCountAt(message.arg1));
                // Each click while an upload is pending shortens the wait before it.
                if (this.hasMessages(2)) {
                    // Example: 70,000 drops to 50,000 on one click and to 49,000 on the next; the
                    // wait stops shrinking once it is at or below 10,000.
                    if (this.retryDelay > 60000) {
                        this.retryDelay += -20000;
                    }
                    else if (this.retryDelay > 10000) {
                        this.retryDelay += -1000;
                    }
                }
                this.sendEmptyMessage(1);
                break;
            }
        }
    }
}
