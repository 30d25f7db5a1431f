package initialsearch

import android.graphics.drawable.Drawable
import app.picker.viewdata.CategoryViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The default icon of a category's row in the search results: a category has no icon of its own,
 * so the flow gives none and the row keeps the icon its data holds.
 */
class ItemClickListener(@JvmField val category: CategoryViewData) : Flow<Drawable> {
    override suspend fun collect(collector: FlowCollector<Drawable>) {
    }
}
