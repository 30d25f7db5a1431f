// Stand-in for DataStore's SimpleActor completion handler (as completion.CompletionCallback): told, with the cause if
// any, when the actor's scope completes.
package completion

fun interface CompletionCallback {
    fun onComplete(cause: Throwable?)
}
