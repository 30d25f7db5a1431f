// Stand-in for the Lottie asset loader: reads an animation JSON from the app's assets (kind 1) or
// raw resources (kind 0) and parses it into a composition.
package com.airbnb.lottie;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public final class l_2 implements Callable<LottieComposition> {
    public final Context a;
    public final int b;
    public final Object c;
    public final String d;

    public l_2(Context context, int kind, Object source, String cacheKey) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.b = kind;
        this.c = source;
        this.d = cacheKey;
    }

    @Override
    public LottieComposition call() throws Exception {
        InputStream in = b == 0 ? a.getResources().openRawResource((Integer) c) : a.getAssets().open(String.valueOf(c));
        try (InputStream stream = in) {
            return LottieComposition.fromJson(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
