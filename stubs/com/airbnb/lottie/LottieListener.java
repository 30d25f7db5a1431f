// Stand-in for Lottie LottieListener: receives a loaded result.
package com.airbnb.lottie;

public interface LottieListener<T> {
    void onResult(T result);
}
