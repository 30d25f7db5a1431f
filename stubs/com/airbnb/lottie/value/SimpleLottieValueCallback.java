// Stand-in for Lottie SimpleLottieValueCallback: gives a property value for a frame.
package com.airbnb.lottie.value;

public interface SimpleLottieValueCallback<T> {
    T getValue(LottieFrameInfo<T> frameInfo);
}
