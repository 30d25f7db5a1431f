package androidx.compose.runtime

import model.AppItem
import java.text.Collator

/**
 * Comparator of list rows, by kind. Kind 4 orders the app rows of the restriction list by their
 * label (the locale's collation), then by package name, then by uid; rows without a label come
 * first.
 */
class w_2(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val a = o1 as AppItem
        val b = o2 as AppItem
        val nameA = a.name
        val nameB = b.name
        if (nameA == null || nameB == null) {
            return if (nameA == null && nameB == null) 0 else if (nameA == null) -1 else 1
        }
        var c = Collator.getInstance().compare(nameA, nameB)
        if (c == 0) c = (a.packageName ?: "").compareTo(b.packageName ?: "")
        if (c == 0) c = a.uid.compareTo(b.uid)
        return c
    }
}
