// Stand-in for Lottie LottieListener under its short name.
package com.airbnb.lottie;

public interface a0_2<T> extends LottieListener<T> {
}
