// Stand-in for AndroidX WorkManager Configuration as called under the name WorkConfiguration: WorkManager's
// settings, here the default limit of enqueued workers with content uri triggers.
package app.util2;

public final class WorkConfiguration {
    public int getContentUriTriggerWorkersLimit() {
        return 8;
    }
}
