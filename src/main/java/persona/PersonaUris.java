/*
 * Exposes a content provider URI, parsed once when the class loads.
 */
package persona;

import android.net.Uri;

public abstract class PersonaUris {
    public static final Uri CONTENT_URI = Uri.parse(
            "content://com.samsung.android.rubin.persona.searchrecommendation");
}
