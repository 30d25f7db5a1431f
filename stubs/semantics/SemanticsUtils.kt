// Stand-in for Compose UI's semantics setters under this name: contentDescription (setDescription), on the
// Glance semantics configuration (o3).
package semantics

import o3.Semantics
import o3.SemanticsConfiguration

object SemanticsUtils {
    /** Sets the node's content description to [description], as the one-element list Compose keeps. */
    @JvmStatic
    fun setDescription(receiver: SemanticsConfiguration, description: String) {
        receiver.props[Semantics.descriptionKey] = listOf(description)
    }
}
