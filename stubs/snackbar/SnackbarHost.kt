// Stand-in for Material's snackbar manager callback: told the shown state of its snackbar (0 when dismissed).
package snackbar

fun interface SnackbarHost {
    fun notifyState(state: Int)
}
