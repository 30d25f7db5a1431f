// Stand-in for Lottie's list of user actions taken on an animation view.
package com.airbnb.lottie;

public enum i_2 {
    SET_ANIMATION,
    SET_PROGRESS,
    SET_REPEAT_MODE,
    SET_REPEAT_COUNT,
    SET_IMAGE_ASSETS,
    PLAY_OPTION
}
