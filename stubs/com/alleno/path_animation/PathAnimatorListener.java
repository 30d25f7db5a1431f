// Stand-in for the path animation library's timing source: the animation settings of each
// segment, by segment index.
package com.alleno.path_animation;

import android.animation.TimeInterpolator;

public interface PathAnimatorListener {
    TimeInterpolator getInterpolator(int index);

    long getDuration(int index);

    long getStartDelay(int index);

    /** 1 grows the stroke forward from the offset; any other mode draws it back from the end. */
    int getDrawMode(int index);

    float getOffset(int index);

    /** 0 keeps the animator's repeat settings. */
    int getRepeatMode(int index);

    int getRepeatCount(int index);
}
