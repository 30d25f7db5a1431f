// Stand-in for Lottie LottieFrameInfo: the frame data handed to a value callback.
package com.airbnb.lottie.value;

public class LottieFrameInfo<T> {
    public float startFrame;
    public float endFrame;
    public T startValue;
    public T endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;

    public T getStartValue() {
        return startValue;
    }

    public T getEndValue() {
        return endValue;
    }

    public float getOverallProgress() {
        return overallProgress;
    }
}
