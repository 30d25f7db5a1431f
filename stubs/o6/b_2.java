// Stand-in for WorkManager's ExecutionListener under its short name b_2 (onExecuted as d).
package o6;

public interface b_2 {
    void d(w6.j_2 id, boolean needsReschedule);
}
