package preview

/** The preview's shared defaults, which the preview code loads before it builds a preview. */
object PreviewDefaults {
    @JvmField
    val value: Any = this

    @JvmField
    val shared: Any = this
}
