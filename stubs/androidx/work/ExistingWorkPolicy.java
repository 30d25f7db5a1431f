// Stand-in for AndroidX WorkManager ExistingWorkPolicy: what enqueueing unique work does to work of the same name.
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE, KEEP, APPEND, APPEND_OR_REPLACE
}
