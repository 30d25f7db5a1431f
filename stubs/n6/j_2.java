// Stand-in for WorkManager ListenableWorker.Result.Failure as made in package n6 (WorkManager's short package).
package n6;

import androidx.work.ListenableWorker;

public final class j_2 extends ListenableWorker.Result.Failure {
}
