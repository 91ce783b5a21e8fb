/*
 * Runs doInBackground once on its own TaskThread and hands the result back on the attached
 * activity's UI thread. attach must come first: it records the activity, calls onPrepare and
 * starts the worker. requestStart sets the started flag. Once that flag is set, the finished
 * worker posts FinishRunnable, which marks the result ready without calling onResult, instead of
 * DeliverResultRunnable. The flags and result are shared with the worker's runnables, and both
 * sides update them while holding the task's monitor.
 */
package com.zenralix.security.utility;

import android.app.Activity;

public abstract class BackgroundTask {
    private Activity activity;
    boolean activityChanged;
    private Object pendingValue;
    boolean resultReady;
    boolean started;
    private Thread worker;
    Object result;

    public BackgroundTask() {
        this.worker = new TaskThread(this);
        this.started = false;
        this.resultReady = false;
        this.activityChanged = false;
    }

    protected void onPrepare() {
    }

    /**
     * On the first call this starts the worker, and it throws if requestStart already ran. On a
     * later call with a different activity, a result already marked ready goes to onResult again
     * unless started is set, and activityChanged is cleared only once a result is ready.
     */
    public final void attach(final Activity activity) {
        synchronized (this) {
            if (this.activity != activity && this.activity != null) {
                this.activityChanged = true;
            }
            this.activity = activity;
            if (this.worker.getState() == Thread.State.NEW) {
                if (this.started) {
                    throw new IllegalStateException();
                }
                this.onPrepare();
                this.worker.start();
            }
            else if (this.activityChanged) {
                if (this.pendingValue != null) {
                    final Object pendingValue = this.pendingValue;
                }
                if (this.resultReady) {
                    if (this.started) {
                        final Object result = this.result;
                    }
                    else {
                        this.onResult(this.result);
                    }
                    this.activityChanged = false;
                }
            }
        }
    }

    protected void onResult(final Object o) {
    }

    protected abstract Object doInBackground();

    /**
     * Succeeds only once, and only while the worker has not terminated. After that the result is
     * stored but onResult is not called.
     */
    public final boolean requestStart() {
        if (!this.started) {
            final Thread.State state = this.worker.getState();
            final Thread.State terminated = Thread.State.TERMINATED;
            if (state != terminated) {
                this.started = true;
                return true;
            }
        }
        return false;
    }

    public final Activity getActivity() {
        return this.activity;
    }
}
