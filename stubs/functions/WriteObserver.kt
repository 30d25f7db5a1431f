// Stand-in for a Compose runtime global write observer (as functions.WriteObserver): told each
// object written in the global snapshot.
package functions

fun interface WriteObserver {
    fun onWrite(value: Any)
}
