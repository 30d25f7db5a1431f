// Stand-in for AndroidX WorkManager Scheduler (package o6): schedules work and cancels it by id.
package o6;

public interface Scheduler {
    void cancel(String workSpecId);
}
