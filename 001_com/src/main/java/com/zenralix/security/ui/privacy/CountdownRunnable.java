package com.zenralix.security.ui.privacy;

/**
 * Moves the prompt's countdown on every 100 ms; when the bar is full the request is denied
 * (mode 1) without remembering it.
 */
final class CountdownRunnable implements Runnable {
    final SecurityPromptHandler handler;

    CountdownRunnable(SecurityPromptHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        int progress = handler.progressBar.getProgress() + 1;
        handler.progressBar.setProgress(progress);
        if (progress >= handler.progressBar.getMax()) {
            SecurityPromptHandler.finishDecision(handler, 1, false);
            return;
        }
        handler.setCountdownText((handler.progressBar.getMax() - progress + 9) / 10);
        handler.handler.postDelayed(this, 100L);
    }
}
