package lg;

import android.content.ContentResolver;
import android.content.Context;

/**
 * The context and content resolver the app-issue history is read through; the owner sets both.
 */
public final class HistoryStore {
    public Context context;
    public ContentResolver contentResolver;
}
