package com.samsung.android.sm.common.visualeffect.progress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;

import com.samsung.android.lool.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ProgressBarTest {

    /** A fade-out started while the search bar sweeps still draws the bar as it fades. */
    @Test
    public void theSweepingBarIsDrawnWhileItFadesOut() {
        // Frames come as the clock moves, so the endless sweep runs only for the time idled.
        ShadowChoreographer.setPaused(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.security_anim_activity);
        ProgressBar bar = host.findViewById(R.id.security_progressbar);
        bar.startSearchAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        bar.startFadeOutAnimBar(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        int[] roundRects = {0};
        bar.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                roundRects[0]++;
            }
        });

        // The track and the fading bar.
        assertEquals(2, roundRects[0]);
    }

    /** A search stopped before its posted start runs draws no sweeping bar afterwards. */
    @Test
    public void aSearchStoppedBeforeItsStartRunsDrawsNoBar() {
        ShadowChoreographer.setPaused(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.security_anim_activity);
        ProgressBar bar = host.findViewById(R.id.security_progressbar);
        bar.startSearchAnimation();
        bar.stopSearchAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        int[] roundRects = {0};
        bar.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                roundRects[0]++;
            }
        });

        // The track alone.
        assertEquals(1, roundRects[0]);
    }
}
