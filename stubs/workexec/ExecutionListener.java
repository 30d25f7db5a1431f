// Stand-in for AndroidX WorkManager ExecutionListener (as workexec.ExecutionListener): told when a work ran, with
// its generational id and whether it needs to be rescheduled.
package workexec;

public interface ExecutionListener {
    void onExecuted(Object workGenerationalId, boolean needsReschedule);
}
