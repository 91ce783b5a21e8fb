/*
 * Builds argument lists for the bundled sysfun binary and runs them through the root service,
 * through an su shell, or as a plain process. runAsRoot tries the root service first and falls
 * back to runSuCommands, while runCommand needs no root. Each runner puts the sysfun path in front
 * of the given arguments.
 */
package com.zenralix.security.service;

import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.HexUtils;
import com.zenralix.security.utility.ResourceUnpacker;

import java.io.OutputStream;

public final class RootShell {

    /**
     * Root (su) and the bundled sysfun binary are device capabilities this build does not have:
     * every call below then answers "failed" without starting a process.
     */
    static final boolean ROOT_AVAILABLE = false;

    public static boolean runAsRoot(String[] args) {
        if (!ROOT_AVAILABLE) return false;
        String executable = ResourceUnpacker.getLibraryPath("sysfun");

        // newArgs is args with the executable path first; for uninstallArgs("x") it becomes {path,
        // "-uninstall", "x"}.
        String[] newArgs = new String[args.length + 1];
        newArgs[0] = executable;

        System.arraycopy(args, 0, newArgs, 1, args.length);

        boolean result = false;
        try {
            // A nonzero exit status is turned into an exception, so it and any failure of the root
            // service both fall through to the su path.
            if (ServiceLocator.getRootService().exec(newArgs, null, true) != 0)
                throw new Exception();
            result = true;
        } catch (Exception e) {
            result = runSuCommands(newArgs);
        }

        return result;
    }

    public static String[] rmdirArgs(String path) {
        // The path is passed as the hex form of its bytes in the platform default charset, marked
        // by the "-hex" flag.
        return new String[]{"-hex", "-rmdir", HexUtils.toHex(path.getBytes())};
    }

    public static String[] setCpuArgs(String governor, int affinity) {
        return new String[]{"-setcpu", governor, Integer.toString(affinity)};
    }

    public static String[] mountArgs(boolean writable, String path) {
        return new String[]{"-hex", writable ? "-mntrw" : "-mntro", HexUtils.toHex(path.getBytes())};
    }

    public static boolean runCommand(String[] args) {
        if (!ROOT_AVAILABLE) return false;
        String executable = ResourceUnpacker.getLibraryPath("sysfun");

        String[] newArgs = new String[args.length + 1];
        newArgs[0] = executable;

        System.arraycopy(args, 0, newArgs, 1, args.length);

        boolean result = false;
        try {
            // Success here only means the process started and exited; its exit status is not
            // checked.
            new ProcessBuilder(newArgs).start().waitFor();
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    public static String[] uninstallArgs(String packageName) {
        return new String[]{"-uninstall", packageName};
    }

    private static boolean runSuCommands(String[] commands) {
        if (!ROOT_AVAILABLE) return false;
        String executable = ResourceUnpacker.getLibraryPath("sysfun");

        int exitCode;
        try {
            Process su = Runtime.getRuntime().exec("su");
            OutputStream stdin = su.getOutputStream();

            // The command line goes to su's standard input and ends with a newline; each argument
            // is encoded as ISO-8859-1 and followed by a space.
            stdin.write(executable.getBytes("ISO-8859-1"));
            for (String arg : commands) {
                stdin.write(arg.getBytes("ISO-8859-1"));
                stdin.write(' ');
            }
            stdin.write('\n');

            // Give up if the shell has not exited within ten seconds
            ProcessExitWaiter waiter = new ProcessExitWaiter(su);
            waiter.start();
            waiter.join(10000);

            // A null exit code after the 10 second join means the shell is still running. The
            // waiter is interrupted, the caller's interrupt flag is set, the shell is destroyed
            // and the call reports failure.
            if (waiter.exitCode == null) {
                waiter.interrupt();
                Thread.currentThread().interrupt();
                su.destroy();
                return false;
            }

            exitCode = waiter.exitCode.intValue();
        } catch (Exception e) {
            return false;
        }

        return exitCode == 0;
    }
}
