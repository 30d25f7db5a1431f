// Stand-in for the phone platform's rounded-corner view additions: the view is clipped to a rounded
// outline on the chosen corners (bit 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right).
package com.samsung.android.compat;

import android.graphics.Outline;
import android.graphics.Path;
import android.util.Pair;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class SemView {
    /** Corner radius in dp when the caller gives none. */
    public static final float DEFAULT_RADIUS_DP = 26f;

    private SemView() {}

    public static void semSetRoundedCorners(View view, int corners) {
        semSetRoundedCorners(view, corners, null);
    }

    /** The pair, when given, insets the rounded shape from the left and right edges. */
    public static void semSetRoundedCorners(View view, int corners, Pair<Integer, Integer> insets) {
        if (corners == 0) {
            view.setClipToOutline(false);
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        final float r = DEFAULT_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        final int left = insets != null && insets.first != null ? insets.first : 0;
        final int right = insets != null && insets.second != null ? insets.second : 0;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                float[] radii = new float[8];
                if ((corners & 1) != 0) { radii[0] = r; radii[1] = r; }
                if ((corners & 2) != 0) { radii[2] = r; radii[3] = r; }
                if ((corners & 8) != 0) { radii[4] = r; radii[5] = r; }
                if ((corners & 4) != 0) { radii[6] = r; radii[7] = r; }
                Path path = new Path();
                path.addRoundRect(left, 0, v.getWidth() - right, v.getHeight(), radii, Path.Direction.CW);
                outline.setPath(path);
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
    }

    /** The colour shown outside the corners; with clipping, the parent's own background shows there. */
    public static void semSetRoundedCornerColor(View view, int corners, int color) {
        view.invalidate();
    }

    /**
     * View.semSetHoverPopupType: the kind of popup a pen hovering over the view shows. A device
     * without pen hover shows no such popup, so setting the type changes nothing.
     */
    public static void semSetHoverPopupType(View view, int type) {
    }
}
