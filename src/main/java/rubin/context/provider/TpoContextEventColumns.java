package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Builds two URIs under the tpo context authority: the event table and a snapshot path nested
 * beneath that table's path.
 */
public abstract class TpoContextEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(TpoContextContract.AUTHORITY_URI, "tpo_context_event");
    public static final Uri SNAPSHOT_URI = Uri.withAppendedPath(TpoContextContract.AUTHORITY_URI, "tpo_context_event/snapshot");
}
