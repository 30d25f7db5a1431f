// Stand-in for the path animation library's style source: the stroke of each segment, by segment
// index.
package com.alleno.path_animation;

import android.graphics.Paint;

public interface PathListener {
    float getStrokeWidth(int index);

    int getColor(int index);

    Paint.Cap getStrokeCap(int index);
}
