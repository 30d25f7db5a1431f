/*
 * Carries an icon key and its target view between icon handlers.
 */
package app.analytics.util;

import android.widget.ImageView;

import com.samsung.android.sm.core.data.PkgUid;

public final class IconRequest {
    public PkgUid pkgUid;
    public ImageView imageView;
}
