// Stand-in for Lottie LottieAnimationView: an ImageView showing a LottieDrawable. Animations are
// loaded from assets or raw resources; what shows is the drawable's plain frame.
package com.airbnb.lottie;

import android.animation.Animator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

import java.util.HashSet;
import java.util.Set;

public class LottieAnimationView extends ImageView {
    /** The drawable shown. */
    public final LottieDrawable t = new LottieDrawable();
    /** Whether to play again once attached. */
    public boolean x;
    /** User actions taken, so a late composition does not undo them. */
    public final Set<i_2> z = new HashSet<>();
    private boolean autoPlay;
    private e0_2 task;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(t);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageDrawable(t);
    }

    public void setAnimation(String assetName) {
        load(LottieCompositionFactory.fromAsset(getContext(), assetName));
    }

    public void setAnimation(int rawRes) {
        load(LottieCompositionFactory.fromRawRes(getContext(), rawRes));
    }

    private void load(e0_2 newTask) {
        z.add(i_2.SET_ANIMATION);
        task = newTask;
        newTask.b(result -> {
            if (task == newTask) {
                setComposition((LottieComposition) result);
            }
        });
    }

    public void setComposition(LottieComposition composition) {
        t.setComposition(composition);
        setImageDrawable(null);
        setImageDrawable(t);
        if (autoPlay) {
            t.n();
        }
    }

    public LottieComposition getComposition() {
        return t.composition;
    }

    public void setProgress(float progress) {
        z.add(i_2.SET_PROGRESS);
        t.setProgress(progress);
    }

    public float getProgress() {
        return t.getProgress();
    }

    public void setRepeatCount(int count) {
        z.add(i_2.SET_REPEAT_COUNT);
        t.setRepeatCount(count);
    }

    public void setSpeed(float speed) {
        long base = t.composition == null ? 1000 : (long) t.composition.getDuration();
        t.b.setDuration(speed <= 0 ? base : (long) (base / speed));
    }

    public void playAnimation() {
        z.add(i_2.PLAY_OPTION);
        t.n();
    }

    /** Adds an animator listener. */
    public void a(Animator.AnimatorListener listener) {
        t.addAnimatorListener(listener);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        a(listener);
    }

    public void removeAllAnimatorListeners() {
        t.b.removeAllListeners();
    }

    /** Cancels the animation. */
    public void a() {
        x = false;
        z.add(i_2.PLAY_OPTION);
        t.cancelAnimation();
    }

    public void cancelAnimation() {
        a();
    }

    /** Sets whether the animation plays as soon as it is loaded. */
    public void b(boolean play) {
        autoPlay = play;
    }

    /** Plays the animation. */
    public void c() {
        playAnimation();
    }

    /** Pauses the animation. */
    public void d() {
        x = false;
        t.k();
    }

    public void pauseAnimation() {
        d();
    }

    /** Shows the animation of the given JSON text (setAnimationFromJson); a null or unreadable text changes nothing. */
    public void d(String json) {
        if (json == null) {
            return;
        }
        try {
            setComposition(LottieComposition.fromJson(json));
        } catch (org.json.JSONException e) {
            android.util.Log.w("LottieAnimationView", "Unable to parse composition", e);
        }
    }

    /** Pauses the animation. */
    public void e() {
        d();
    }

    /** Resumes or plays the animation. */
    public void l() {
        playAnimation();
    }

    public boolean isAnimating() {
        return t.j();
    }

    /** Applies a color filter to every layer; other properties and paths are not animated. */
    public <T> void addValueCallback(KeyPath keyPath, T property, SimpleLottieValueCallback<T> callback) {
        if (property == LottieProperty.COLOR_FILTER) {
            LottieFrameInfo<T> info = new LottieFrameInfo<>();
            info.overallProgress = t.getProgress();
            Object filter = callback.getValue(info);
            t.setColorFilter((ColorFilter) filter);
        }
    }
}
