// Stand-in for Lottie's LottieValueCallback under its short name (com.airbnb.lottie.j0_2): gives the value of an
// animated property for a frame, by default the value it holds.
package com.airbnb.lottie;

import com.airbnb.lottie.value.LottieFrameInfo;

public class j0_2 {
    public Object value;

    public j0_2() {
    }

    public j0_2(Object value) {
        this.value = value;
    }

    public Object getValue(LottieFrameInfo<?> frameInfo) {
        return value;
    }
}
