package constraints

import android.content.Context
import android.net.ConnectivityManager
import app.diagnostics.report.DiagLogReporter
import app.util2.Logger2

/**
 * Tracks the state of the active network for network constraints: the default network callback
 * reports changes while tracking runs.
 */
class NetworkStateTracker(context: Context, taskExecutor: DiagLogReporter) :
    ConstraintTracker(context, taskExecutor) {
    val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = ConnectivityCallback(this)

    override fun readCurrentState(): Any = NetworkStateHelper.getActiveNetworkState(connectivityManager)

    override fun startTracking() {
        try {
            Logger2.get().debug(NetworkStateHelper.TAG, "Registering network callback")
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger2.get().error(NetworkStateHelper.TAG, "Received exception while registering network callback", e)
        } catch (e: SecurityException) {
            Logger2.get().error(NetworkStateHelper.TAG, "Received exception while registering network callback", e)
        }
    }

    override fun stopTracking() {
        try {
            Logger2.get().debug(NetworkStateHelper.TAG, "Unregistering network callback")
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger2.get().error(NetworkStateHelper.TAG, "Received exception while unregistering network callback", e)
        } catch (e: SecurityException) {
            Logger2.get().error(NetworkStateHelper.TAG, "Received exception while unregistering network callback", e)
        }
    }
}
