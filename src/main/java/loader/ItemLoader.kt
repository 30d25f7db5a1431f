package loader

import android.content.Context

/** Loads the items of a feature screen that carry the flag ([flagged]) or do not. */
class ItemLoader(@JvmField val context: Context, @JvmField val flagged: Boolean)
