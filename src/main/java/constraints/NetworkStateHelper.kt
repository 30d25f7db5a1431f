/*
 * Builds a four-flag snapshot of the active network: connected, validated, metered and not
 * roaming. A SecurityException while reading capabilities is logged, and the network then counts
 * as not validated. Missing network info makes both the connected flag and the not-roaming flag
 * false.
 */
package constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.net.ConnectivityManagerCompat
import app.util2.Logger2
import app.solmetor.FloatingNavSpacingBase

object NetworkStateHelper {
    val TAG: String = Logger2.tagWithPrefix("NetworkStateTracker")

    fun getActiveNetworkState(connectivityManager: ConnectivityManager): FloatingNavSpacingBase {
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected =
            networkInfo != null && networkInfo.isConnected
        var hasCapability: Boolean
        try {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Only a non-null capabilities object that has VALIDATED yields true, because a null
            // result compares unequal to true.
            hasCapability = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        } catch (exception: SecurityException) {
            Logger2.get().error(TAG, "Unable to validate active network", exception)
            hasCapability = false
        }
        val isMetered = ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager)
        // Null network info gives false here, the same result as a roaming network.
        val isNotRoaming = networkInfo != null && !networkInfo.isRoaming
        return FloatingNavSpacingBase(
            isConnected,
            hasCapability,
            isMetered,
            isNotRoaming
        )
    }
}
