// Stand-in for Lottie LottieComposition: a loaded animation (size, frame range and frame rate read
// from the animation's JSON, and the solid shapes of its shape layers, as they stand at the start).
package com.airbnb.lottie;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LottieComposition {
    public final Rect bounds;
    public final float startFrame;
    public final float endFrame;
    public final float frameRate;
    /** The filled ellipses and rectangles of the shape layers, in composition pixels, bottom layer first. */
    public final List<Shape> shapes = new ArrayList<>();

    /** One filled ellipse ("el") or rectangle ("rc", with its corner radius). */
    public static final class Shape {
        public final RectF rect;
        public final boolean oval;
        public final float radius;
        public final int color;

        Shape(RectF rect, boolean oval, float radius, int color) {
            this.rect = rect;
            this.oval = oval;
            this.radius = radius;
            this.color = color;
        }
    }

    public LottieComposition(int width, int height, float startFrame, float endFrame, float frameRate) {
        this.bounds = new Rect(0, 0, width, height);
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
    }

    /**
     * Reads a Lottie JSON document: w, h, ip, op and fr, and of each shape layer (ty 4) its
     * position, anchor and scale and its ellipses and rectangles with the layer's fill colour.
     */
    public static LottieComposition fromJson(String json) throws org.json.JSONException {
        JSONObject o = new JSONObject(json);
        LottieComposition composition = new k_2(o.optInt("w", 0), o.optInt("h", 0), (float) o.optDouble("ip", 0),
                (float) o.optDouble("op", 0), (float) o.optDouble("fr", 60));
        JSONArray layers = o.optJSONArray("layers");
        // Layers are listed top first; shapes are kept bottom first, the order they are drawn in.
        for (int i = layers == null ? -1 : layers.length() - 1; i >= 0; i--) {
            JSONObject layer = layers.getJSONObject(i);
            JSONArray items = layer.optJSONArray("shapes");
            if (layer.optInt("ty") != 4 || items == null) {
                continue;
            }
            JSONObject ks = layer.optJSONObject("ks");
            double[] p = value(ks, "p", 0, 0);
            double[] a = value(ks, "a", 0, 0);
            double[] s = value(ks, "s", 100, 100);
            int color = Color.TRANSPARENT;
            for (int j = 0; j < items.length(); j++) {
                JSONObject item = items.getJSONObject(j);
                if ("fl".equals(item.optString("ty"))) {
                    double[] c = value(item, "c", 0, 0, 0, 1);
                    double opacity = value(item, "o", 100)[0] / 100;
                    color = Color.argb((float) opacity, (float) c[0], (float) c[1], (float) c[2]);
                }
            }
            for (int j = 0; j < items.length(); j++) {
                JSONObject item = items.getJSONObject(j);
                String type = item.optString("ty");
                if (!"el".equals(type) && !"rc".equals(type)) {
                    continue;
                }
                double[] size = value(item, "s", 0, 0);
                double[] centre = value(item, "p", 0, 0);
                float sx = (float) s[0] / 100, sy = (float) s[1] / 100;
                float cx = (float) (p[0] + (centre[0] - a[0]) * sx), cy = (float) (p[1] + (centre[1] - a[1]) * sy);
                float hw = (float) size[0] * sx / 2, hh = (float) size[1] * sy / 2;
                composition.shapes.add(new Shape(new RectF(cx - hw, cy - hh, cx + hw, cy + hh), "el".equals(type),
                        (float) value(item, "r", 0)[0] * sx, color));
            }
        }
        return composition;
    }

    /** The numbers of an animatable property: its static value, or its first keyframe's start value. */
    private static double[] value(JSONObject owner, String name, double... fallback) {
        JSONObject property = owner == null ? null : owner.optJSONObject(name);
        Object k = property == null ? null : property.opt("k");
        if (k instanceof JSONArray && ((JSONArray) k).opt(0) instanceof JSONObject) {
            k = ((JSONObject) ((JSONArray) k).opt(0)).opt("s");
        }
        if (k instanceof Number) {
            return new double[] {((Number) k).doubleValue()};
        }
        if (!(k instanceof JSONArray)) {
            return fallback;
        }
        double[] values = fallback.clone();
        for (int i = 0; i < Math.min(values.length, ((JSONArray) k).length()); i++) {
            values[i] = ((JSONArray) k).optDouble(i, values[i]);
        }
        return values;
    }

    public Rect getBounds() {
        return bounds;
    }

    /** Duration in milliseconds. */
    public float getDuration() {
        return frameRate <= 0 ? 0 : (endFrame - startFrame) / frameRate * 1000f;
    }
}
