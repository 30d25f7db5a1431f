package scope

object NamedScopeDefaults {
    /** No producer: the scope runs only what is launched in it. */
    @JvmField
    val producer: Any? = null
}
