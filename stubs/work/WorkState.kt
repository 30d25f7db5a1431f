// Stand-in for AndroidX WorkManager WorkInfo.State as called under the name work.WorkState.
package work

typealias WorkState = androidx.work.WorkInfo.State
