package translation

import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse

/** A view that shows the platform's translations of its virtual children, keyed by virtual child id. */
interface TranslationTarget {
    fun onVirtualViewTranslationResponses(responses: LongSparseArray<ViewTranslationResponse>)
}
