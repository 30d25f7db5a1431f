/*
 * Pairs the requested PkgUid with its target ImageView, and is passed as Message.obj through both
 * IconHandler modes.
 */
package app.util;

import android.widget.ImageView;

import com.samsung.android.sm.core.data.PkgUid;

public final class IconRequest {
    public PkgUid pkgUid;
    public ImageView imageView;
}
