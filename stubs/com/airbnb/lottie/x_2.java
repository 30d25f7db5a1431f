// Stand-in for Lottie LottieDrawable under its short name.
package com.airbnb.lottie;

public class x_2 extends LottieDrawable {
}
