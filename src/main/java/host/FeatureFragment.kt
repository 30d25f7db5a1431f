package host

import androidx.fragment.app.k0_2

/** The fragment of a feature screen; its model is built by a MultiDelegate of type 1. */
open class FeatureFragment : k0_2()
