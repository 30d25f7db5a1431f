package entry

import androidx.fragment.app.k0_2

/** A fragment showing one entry, named by its key and type. */
open class EntryFragment : k0_2() {
    @JvmField
    var entryKey: String? = null

    @JvmField
    var entryType = 0
}
