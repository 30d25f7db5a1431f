package types

object TypeHandlers {
    /** A new handler for [key]; the caller decides whether to keep it. */
    @JvmStatic
    fun createHandler(key: TypeKey): TypeHandler = TypeHandler(key)
}
