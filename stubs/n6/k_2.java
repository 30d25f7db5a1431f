// Stand-in for WorkManager ListenableWorker.Result.Retry as made in package n6.
package n6;

import androidx.work.ListenableWorker;

public final class k_2 extends ListenableWorker.Result.Retry {
}
