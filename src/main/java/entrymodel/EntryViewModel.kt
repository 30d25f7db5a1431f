package entrymodel

import android.app.Application
import viewmodel.ModelBase

/** The model of one entry, named by its key and type. */
class EntryViewModel(
    @JvmField val application: Application,
    @JvmField val entryKey: String?,
    @JvmField val entryType: Int
) : ModelBase()
