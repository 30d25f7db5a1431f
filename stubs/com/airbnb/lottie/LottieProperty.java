// Stand-in for Lottie LottieProperty: names of animatable properties.
package com.airbnb.lottie;

import android.graphics.ColorFilter;

public interface LottieProperty {
    ColorFilter COLOR_FILTER = new ColorFilter();
}
