// Stand-in for Glide AppGlideModule: the app's image loading configuration (nothing to set up
// here).
package com.bumptech.glide.module;

import android.content.Context;

public abstract class AppGlideModule {
    public boolean isManifestParsingEnabled() {
        return true;
    }

    public void applyOptions(Context context, Object builder) {
    }
}
