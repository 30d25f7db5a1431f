// Stand-in for AndroidX WorkManager WorkLauncher (as workutil.WorkLauncher): starts and stops works by token.
package workutil;

import workexec.WorkStopToken;

public interface WorkLauncher {
    /** Stops the work of [token]; [reason] is the stop reason reported to the worker. */
    void stopWork(WorkStopToken token, int reason);
}
