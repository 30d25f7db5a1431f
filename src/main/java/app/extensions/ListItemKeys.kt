package app.extensions

import app.data.ListItem

/** The key an app row is matched by across lists: its package and uid, e.g. "com.example:10123". */
fun ListItem.toKeyString(): String = "$packageName:$uid"
