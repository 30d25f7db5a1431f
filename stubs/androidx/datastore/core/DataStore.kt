// Stand-in for AndroidX DataStore: a value kept in memory and in a file, read as a flow and changed by updateData.
package androidx.datastore.core

import kotlinx.coroutines.flow.Flow

interface DataStore<T> {
    val data: Flow<T>

    suspend fun updateData(transform: suspend (t: T) -> T): T
}
