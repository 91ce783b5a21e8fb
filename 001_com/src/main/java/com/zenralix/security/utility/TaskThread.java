/*
 * Worker of a BackgroundTask. It stores the doInBackground result and then, depending on the
 * started flag, posts FinishRunnable or DeliverResultRunnable to whichever activity is attached at
 * that moment.
 */
package com.zenralix.security.utility;

final class TaskThread extends Thread {
    final BackgroundTask task;

    TaskThread(final BackgroundTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.result = this.task.doInBackground();
        if (this.task.started) {
            this.task.getActivity().runOnUiThread(new FinishRunnable(this));
            return;
        }
        this.task.getActivity().runOnUiThread(new DeliverResultRunnable(this));
    }
}
