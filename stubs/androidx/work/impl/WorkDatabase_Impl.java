// Stand-in for AndroidX WorkManager WorkDatabase_Impl: the concrete WorkDatabase.
package androidx.work.impl;

public final class WorkDatabase_Impl extends WorkDatabase {
}
