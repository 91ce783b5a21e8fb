/*
 * Blocks on a process in a separate thread so a caller can join with a timeout; exitCode stays
 * null until waitFor returns.
 */
package com.zenralix.security.service;

final class ProcessExitWaiter extends Thread {

    private final Process process;

    Integer exitCode;

    ProcessExitWaiter(Process process) {
        this.process = process;
    }

    @Override
    public final void run() {
        try {
            this.exitCode = this.process.waitFor();
        } catch (InterruptedException e) {
            return;
        }
    }
}
