// Stand-in for Glance's GlanceStateDefinition as called under the name glance.state.StateDefinition: where a
// widget's state of type T is stored (getFile), the store made for it (createDataStore) and its empty value
// (createDefaultData).
package glance.state

import android.content.Context
import androidx.datastore.core.DataStore
import java.io.File

interface StateDefinition<T> {
    fun getFile(context: Context, fileKey: String): File

    fun createDataStore(context: Context, fileKey: String): DataStore<T>

    fun createDefaultData(): T
}
