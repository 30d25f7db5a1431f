// Stand-in for Lottie LottieCompositionFactory.
package com.airbnb.lottie;

import android.content.Context;

public class LottieCompositionFactory {
    private LottieCompositionFactory() {
    }

    /** Loads an animation from the app's assets. */
    public static e0_2 d(Context context, String assetName) {
        return fromAsset(context, assetName);
    }

    public static e0_2 fromAsset(Context context, String assetName) {
        String key = "asset_" + assetName;
        return p_2.a(key, new l_2(context, 1, assetName, key), null);
    }

    public static e0_2 fromRawRes(Context context, int rawRes) {
        String key = "rawRes_" + rawRes;
        return p_2.a(key, new l_2(context, 0, rawRes, key), null);
    }
}
