/*
 * Runnable that terminates the whole process with exit status 0 when it runs.
 */
package com.zenralix.security.service.protocol;

final class ExitTask implements Runnable
{
    final BackupService owner;
    ExitTask(BackupService owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        System.exit(0);
    }
}
