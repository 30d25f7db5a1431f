package app.params

/**
 * What an open helper is made from: the context, the database name, its callback and two flags.
 */
class CreateParams(
    @JvmField val context: Any?,
    @JvmField val name: Any?,
    @JvmField val widget: Any?,
    @JvmField val firstValue: Boolean,
    @JvmField val secondValue: Boolean
)
