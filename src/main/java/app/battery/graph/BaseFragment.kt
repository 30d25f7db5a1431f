package app.battery.graph

import androidx.fragment.app.Fragment

/** Base of the battery graph screens' fragments; each screen keeps its own state. */
abstract class BaseFragment : Fragment()
