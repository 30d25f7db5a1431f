// Stand-in for Lottie LottieComposition: a loaded animation (size, frame range and frame rate read
// from the animation's JSON; layers are not rendered).
package com.airbnb.lottie;

import android.graphics.Rect;

import org.json.JSONObject;

public class LottieComposition {
    public final Rect bounds;
    public final float startFrame;
    public final float endFrame;
    public final float frameRate;

    public LottieComposition(int width, int height, float startFrame, float endFrame, float frameRate) {
        this.bounds = new Rect(0, 0, width, height);
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
    }

    /** Reads the header of a Lottie JSON document: w, h, ip, op and fr. */
    public static LottieComposition fromJson(String json) throws org.json.JSONException {
        JSONObject o = new JSONObject(json);
        return new k_2(o.optInt("w", 0), o.optInt("h", 0), (float) o.optDouble("ip", 0),
                (float) o.optDouble("op", 0), (float) o.optDouble("fr", 60));
    }

    public Rect getBounds() {
        return bounds;
    }

    /** Duration in milliseconds. */
    public float getDuration() {
        return frameRate <= 0 ? 0 : (endFrame - startFrame) / frameRate * 1000f;
    }
}
