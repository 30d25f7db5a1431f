package rubin.context.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Builds the cooking_event table URI by appending that path to the cooking authority.
 */
public abstract class CookingEventColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(CookingContract.AUTHORITY_URI, "cooking_event");
}
