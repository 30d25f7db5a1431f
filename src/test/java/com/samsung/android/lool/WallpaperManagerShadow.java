package com.samsung.android.lool;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the host's wallpaper manager shadow, whose members name a wallpaper type that SDK 35
 * lacks (so the class could not load): a phone that supports wallpapers, as the code asks.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {

    @Implementation
    protected boolean isWallpaperSupported() {
        return true;
    }
}
