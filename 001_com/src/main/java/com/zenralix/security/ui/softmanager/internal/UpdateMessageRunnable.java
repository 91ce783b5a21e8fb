/*
 * When posted to the UI thread, it sets the fragment's progress dialog message. MoveClickListener
 * uses it to name the app being moved.
 */
package com.zenralix.security.ui.softmanager.internal;

final class UpdateMessageRunnable implements Runnable {
    final App2SDFragment fragment;
    private final String     message;

    UpdateMessageRunnable(App2SDFragment fragment, String message) {
        super();
        this.fragment = fragment;
        this.message = message;
    }

    public final void run() {
        this.fragment.operationDialog.setMessage(this.message);
    }
}
