package dcdump

import debug.test.DumpEntry
import debug.test.TestPreferenceHandler

/** The dump rows of the dump provider, made as the test menu's dump makes them. */
object DumpEntries {
    @JvmStatic
    fun newEntry(key: String?, value: String?, timeStamp: Long): DumpEntry =
        TestPreferenceHandler.newEntry(key, value, timeStamp)
}
