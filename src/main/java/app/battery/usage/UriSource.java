/*
 * Single-method source of a content Uri; FasUris holds the chosen instance.
 */
package app.battery.usage;

import android.net.Uri;

public interface UriSource {
   Uri getUri();
}
