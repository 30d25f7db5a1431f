package loader

/** Filters a feature screen's items by its target, none when null. */
class ItemFilter {
    @JvmField
    var target: Any? = null
}
