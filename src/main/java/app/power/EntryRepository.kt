package app.power

import y4.KeyValueEntry

/** The stored key/value entries, read through their DAO. */
class EntryRepository(val dao: Dao) {
    interface Dao {
        fun getAll(): List<KeyValueEntry>
    }
}
