/*
 * Runs on the UI thread after the worker finishes with started unset. Under the task's lock it
 * passes the result to onResult, marks it ready and clears activityChanged.
 */
package com.zenralix.security.utility;

final class DeliverResultRunnable implements Runnable {
    final TaskThread thread;

    DeliverResultRunnable(final TaskThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        synchronized (this.thread.task) {
            this.thread.task.onResult(this.thread.task.result);
            this.thread.task.resultReady = true;
            this.thread.task.activityChanged = false;
        }
    }
}
