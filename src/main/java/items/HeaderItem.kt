package items

/** A header row of an app list: a list item that shows only its label. */
open class HeaderItem(label: String? = null) : ListItem(label)
