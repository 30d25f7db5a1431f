// Stand-in for AndroidX WindowManager's embedding component as called under the name
// embedding.ActivityEmbeddingChecker: whether an activity is shown embedded beside another.
package embedding

import android.app.Activity

interface ActivityEmbeddingChecker {
    fun isEmbedded(activity: Activity): Boolean
}
