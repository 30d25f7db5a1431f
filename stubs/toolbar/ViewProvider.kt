// Stand-in for the one-UI floating toolbar's view provider: gives the view for a view type, or null.
package toolbar

import android.view.View

interface ViewProvider {
    fun getViewForType(type: ViewType): View?
}
