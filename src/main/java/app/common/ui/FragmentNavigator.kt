package app.common.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Switches the host's fix pages for a fragment: the host activity takes the page name and its
 * bundle through BundleCallback.applyBundle, as the fix pages' other copy calls it directly.
 */
class FragmentNavigator(val fragment: Fragment) {
    fun navigateTo(bundle: Bundle?, fragmentName: String?) {
        (fragment.requireActivity() as BundleCallback).applyBundle(bundle, fragmentName)
    }
}
