/*
 * A network callback that reacts to capability changes and lost connections. On either event it
 * logs, reads a fresh NetworkStateHelper snapshot and passes it to the tracker's updateState.
 */
package constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.util2.Logger2

class ConnectivityCallback(val tracker: NetworkStateTracker) :
    ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        Logger2.get().debug(NetworkStateHelper.TAG, "Network capabilities changed: $networkCapabilities")
        // The state is re-read from the active network, not built from the network passed in, so
        // the tracker gets the active network's state.
        tracker.updateState(NetworkStateHelper.getActiveNetworkState(tracker.connectivityManager))
    }

    override fun onLost(network: Network) {
        Logger2.get().debug(NetworkStateHelper.TAG, "Network connection lost")
        tracker.updateState(NetworkStateHelper.getActiveNetworkState(tracker.connectivityManager))
    }
}
