// Stand-in for AndroidX Window's activity embedding controller: the app registers no split rules,
// so no activity is ever shown embedded beside another one.
package app.embedding;

import android.app.Activity;
import android.content.Context;

public final class ActivityEmbeddingHelper {
    private static final ActivityEmbeddingHelper INSTANCE = new ActivityEmbeddingHelper();

    public static ActivityEmbeddingHelper getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isActivityEmbedded(Activity activity) {
        return false;
    }
}
