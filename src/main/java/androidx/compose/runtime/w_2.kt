package androidx.compose.runtime

import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import model.AppItem
import sorting.GradientHelper
import java.text.Collator

/**
 * Comparator of list rows, by kind. Kinds 1 and 2 order the extreme battery saver's apps by the
 * same two keys in opposite priority: kind 1 by label, then checked first; kind 2 checked first,
 * then by label. Kind 4 orders the app rows of the restriction list by their
 * label (the locale's collation), then by package name, then by uid; rows without a label come
 * first.
 */
class w_2(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        if (kind == 1 || kind == 2) {
            val e1 = o1 as EbsAppData
            val e2 = o2 as EbsAppData
            if (kind == 1) {
                val oc = GradientHelper.compareByOrder(e1, e2); return if (oc == 0) GradientHelper.compareByState(e1, e2) else oc
            }
            val sc = GradientHelper.compareByState(e1, e2); return if (sc == 0) GradientHelper.compareByOrder(e1, e2) else sc
        }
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
