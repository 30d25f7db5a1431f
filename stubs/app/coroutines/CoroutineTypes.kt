// Stand-in for kotlinx-coroutines' dispatcher and job types under the names WorkManager's constraint
// tracking uses (app.coroutines.CoroutineDispatcher, app.coroutines.CoroutineJob).
package app.coroutines

typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher

typealias CoroutineJob = kotlinx.coroutines.Job
