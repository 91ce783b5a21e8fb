/*
 * Runs on the UI thread when started was set before the work finished. Under the task's lock it
 * marks the result ready and clears activityChanged, but never calls onResult.
 */
package com.zenralix.security.utility;

final class FinishRunnable implements Runnable {
    final TaskThread thread;

    FinishRunnable(final TaskThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        synchronized (this.thread.task) {
            Object o = this.thread.task.result;
            this.thread.task.resultReady = true;
            this.thread.task.activityChanged = false;
        }
    }
}
