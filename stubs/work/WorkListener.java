// Stand-in for AndroidX WorkManager's Scheduler (as work.WorkListener): a scheduler that can cancel
// the work of one spec id.
package work;

public interface WorkListener {
    void cancel(String workSpecId);
}
