package scheduling;

/** Schedules queued tasks. */
public interface TaskScheduler {
}
