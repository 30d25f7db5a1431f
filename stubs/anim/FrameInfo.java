// Stand-in for Lottie's LottieFrameInfo under the name one version of the code uses (anim.FrameInfo): the frame
// data handed to a value callback.
package anim;

import com.airbnb.lottie.value.LottieFrameInfo;

public class FrameInfo extends LottieFrameInfo<Object> {
    public FrameInfo(int unused) {
    }
}
