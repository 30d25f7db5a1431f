// Stand-in for Guava's ListenableFuture as WorkManager's worker code names it (as concurrent.WorkFuture): the
// future of a worker's result.
package concurrent

typealias WorkFuture = java.util.concurrent.Future<*>
