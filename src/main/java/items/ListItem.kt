package items

/** An item of an app list, shown and sorted by its label. */
open class ListItem(@JvmField var label: String? = null)
