// Stand-in for Lottie LottieComposition under its short name.
package com.airbnb.lottie;

public class k_2 extends LottieComposition {
    public k_2(int width, int height, float startFrame, float endFrame, float frameRate) {
        super(width, height, startFrame, endFrame, frameRate);
    }
}
