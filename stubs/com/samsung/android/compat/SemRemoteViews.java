// Stand-in for the phone platform's RemoteViews.semSetAnimation: the animated drawable is set on its
// image view, where the host shows it.
package com.samsung.android.compat;

import android.widget.RemoteViews;
import android.widget.SemRemoteViewsDrawableAnimation;

public final class SemRemoteViews {
    private SemRemoteViews() {}

    public static void semSetAnimation(RemoteViews views, SemRemoteViewsDrawableAnimation animation) {
        if (animation == null) return;
        views.setImageViewResource(animation.getViewId(), animation.getDrawableResId());
    }
}
