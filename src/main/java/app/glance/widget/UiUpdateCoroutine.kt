/*
 * Supplies small suspend blocks for widget state and UI: a Preferences transform that records a
 * value for an id, an image swap that ends a shimmer placeholder, and an event log of app package
 * names.
 */
package app.glance.widget

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.logging2.SALogger
import androidx.datastore.preferences.core.Preferences
import com.facebook.shimmer.ShimmerFrameLayout
import com.samsung.android.sm.core.data.AppData
import kotlinx.coroutines.CoroutineScope

// Registers the id in the stored id set and stores its value under a per-id key
internal fun storeSessionValue(
    id: String,
    value: String
): suspend (Preferences) -> Preferences = { preferences ->
    val mutablePreferences = preferences.toMutablePreferences()
    val ids = preferences.get(WidgetStateStore.idsKey)
    mutablePreferences.set(WidgetStateStore.idsKey, (ids ?: emptySet()) + id)
    mutablePreferences.set(StoreKeys.forId(WidgetStateStore.valuePrefix, id), value)
    mutablePreferences.toPreferences()
}

/**
 * The drawable is set before the shimmer is hidden and stopped, so the placeholder goes away only
 * once the image is in place.
 */
internal fun updateImageWithShimmer(
    imageView: ImageView, drawable: Drawable,
    shimmerView: ShimmerFrameLayout
): suspend CoroutineScope.() -> Unit = {
    imageView.setImageDrawable(drawable)
    shimmerView.visibility = View.GONE
    shimmerView.stopShimmer()
}

internal fun ArrayList<AppData>.logAppNames(tag: String, flag: String): suspend CoroutineScope.() -> Unit = {
    val tmpTV = StringBuilder()
    for (data in this@logAppNames) {
        // Each name gets a trailing space, so packages a and b give "a b ".
        tmpTV.append(data.packageName).append(" ")
    }
    val tmpTVStr = tmpTV.toString()
    if (!TextUtils.isEmpty(tmpTVStr)) {
        // An empty list yields an empty string, and then nothing is logged.
        SALogger.insertEventLogWithDetail(tag, flag, tmpTVStr)
    }
}
