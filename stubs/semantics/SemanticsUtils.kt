// Stand-in for Compose UI's semantics setters under this name: contentDescription (setDescription).
package semantics

object SemanticsUtils {
    const val CONTENT_DESCRIPTION = "ContentDescription"

    /** Sets the node's content description to [description], as the one-element list Compose keeps. */
    @JvmStatic
    fun setDescription(receiver: SemanticsReceiver, description: String) {
        receiver[CONTENT_DESCRIPTION] = listOf(description)
    }
}
