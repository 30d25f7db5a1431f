package app.picker.resources

import android.graphics.drawable.Drawable
import app.picker.viewdata.CategoryViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The default icon of a category row found by the picker's search. A category has no icon of its
 * own, so it gives none.
 */
class AppSelectionListener(val category: CategoryViewData) : Flow<Drawable> {
    override suspend fun collect(collector: FlowCollector<Drawable>) {
    }
}
