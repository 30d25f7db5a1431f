// Stand-in for the one-UI floating toolbar's view provider: gives the view for a view type, or null, the insets
// the toolbar keeps around that view (none unless the provider says), and hears configuration changes.
package toolbar

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View

interface ViewProvider {
    fun getViewForType(type: ViewType): View?

    fun getInsetRect(type: ViewType): Rect = Rect()

    fun onConfigurationChanged(config: Configuration?) {
    }
}
