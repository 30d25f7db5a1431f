/*
 * Draws a score ring as an Android view: a background track, a theme track under it, and a
 * progress arc whose sweep is the score scaled by the CircleType progress factor. mViStatus
 * selects what onDraw paints (0 score, 1 scanning, 2 scan finished, 4 tail, 5 clean). Each start
 * method sets it and runs animators, most of them supplied by CircleType. Their update listeners
 * only write angle or progress fields and invalidate, so onDraw reads that shared state. Every
 * sequence except scanning resets mViStatus to 0 when it ends, and each one reports completion by
 * sending MSG_RIPPLE_END_CALLBACK to the one stored Handler.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.samsung.android.lool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private view built with a CircleType, which supplies the start angles, paddings, ranges
 * and most of the animators for each draw mode.
 */
class Circle extends View {
    public static final String TAG = "Circle";
    protected static final int MSG_RIPPLE_END_CALLBACK = 1;
    protected final RectF mArcElements;
    protected final RectF mTailArcElements;
    private final Paint mThemeBgPaint;
    private final Paint mRingBgPaint;
    private final Paint mRingPaint;
    /**
     * Duration in milliseconds of the score fill for a score of 100; setScore scales it linearly
     * by the score.
     */
    private static final long SCORE_SCANNED_DURATION = 1650;
    /**
     * Degrees of arc that a score of 100 maps to; setInitValues replaces the 360 default with the
     * CircleType value.
     */
    private int mProgressFactor = 360;
    /**
     * Draw mode read by onDraw: 1 scanning, 2 scan finished, 4 tail, 5 clean, and any other value
     * (normally 0) draws the plain score ring.
     */
    int mViStatus = 0;

    // Score animation
    private ValueAnimator mScoreAnimator;
    ValueAnimator mDeltaScoreAnimator;

    /**
     * True once mScoreAnimator has ended (a cancel also ends it) and false from its next start;
     * getScoreAnimProgress uses it to tell "finished" from "never run".
     */
    boolean mIsScoreAnimEnd = false;

    // Circle color animation - clean phase
    AnimatorSet mPreCleanAnimator;
    ValueAnimator mCircleColorDisappearAnimator;
    private ValueAnimator mCircleColorFillAnimator;

    // Scanning/ScanFinished animation
    private AnimatorSet mScanningAnimator;
    private ValueAnimator mScanningAppearAnimator;
    private ValueAnimator mScanningDisappearAnimator;
    AnimatorSet mScanFinishAnimator;
    private ValueAnimator mScannedAppearAnimator;
    private ValueAnimator mScannedDisappearAnimator;
    private float mRingBgStartAngle = 0.0f;
    private float mRingBgSweepAngle = 360.0f;

    // Tail animation
    float mTailAniStartAngle;
    AnimatorSet mTailAnimator;
    ValueAnimator mTailDisappearAnimator;
    private ValueAnimator mTailAppearAnimator;
    private float mTailDefaultAngle;
    private ValueAnimator mTailStartAngleAnimator;

    private CircleType mCircleType;
    private float mRingStartAngle = -90;
    private float mScannedDisappearStartAngle = -90;
    int mScore = 0;
    /**
     * Handler that receives MSG_RIPPLE_END_CALLBACK for the sequence currently running; each start
     * method overwrites it, and the end listeners clear it after sending.
     */
    Handler mCallbackHandler = null;

    protected float mTailPadding;
    protected float mRingThickness;
    private int mRingPadding;
    protected int mRingColor;
    /**
     * Current sweep in degrees of the score arc, as computed by setProgress.
     */
    private float mProgress;

    /**
     * mTailSweepAngle is the tail arc sweep (animator fraction times mAngleRange); mScanSweepAngle
     * is one sweep value shared by the scanning, scanned and clean-disappear animators.
     */
    float mTailSweepAngle;
    int mAngleRange;
    float mScanSweepAngle;

    /**
     * Any stored value for the theme package setting counts as a theme being active; only a
     * missing setting returns false.
     */
    private boolean isOpenThemeApplied(Context context) {
        return Settings.System.getString(context.getContentResolver(), "current_sec_active_themepackage") != null;
    }

    Circle(Context context, CircleType circleType) {
        super(context);
        mCircleType = circleType;
        mRingPadding = 0;
        mRingThickness = context.getResources().getDimensionPixelSize(R.dimen.circle_ring_thickness);
        // Width used only by the theme paint; the other two paints use mRingThickness.
        int mRingBgThickness = context.getResources().getDimensionPixelSize(R.dimen.circle_ring_bg_thickness);

        mRingColor = context.getColor(R.color.score_state_good_color);

        mThemeBgPaint = new Paint();
        mThemeBgPaint.setStyle(Paint.Style.STROKE);
        mThemeBgPaint.setAntiAlias(true);
        // Set cap for square
        mThemeBgPaint.setStrokeCap(Paint.Cap.SQUARE);
        // Set color as white
        mThemeBgPaint.setColor(context.getColor(R.color.white));
        // Set alpha to 0 as default
        mThemeBgPaint.setAlpha(0);

        // Set alpha to 255, if theme color applied
        if (isOpenThemeApplied(context)) {
            // With a theme active, the white theme track becomes opaque and shows under the
            // background track in modes 0, 4 and 5; otherwise it is drawn fully transparent.
            mThemeBgPaint.setAlpha(255);
        }
        mThemeBgPaint.setStrokeWidth(mRingBgThickness);

        mRingBgPaint = new Paint();
        mRingBgPaint.setStyle(Paint.Style.STROKE);
        mRingBgPaint.setAntiAlias(true);
        mRingBgPaint.setColor(context.getColor(R.color.circle_bg_paint_color));
        mRingBgPaint.setStrokeWidth(mRingThickness);

        // Score Fill
        mRingPaint = new Paint();
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setAlpha(255);
        mRingPaint.setStrokeWidth(mRingThickness);

        mArcElements = new RectF();
        mTailArcElements = new RectF();

        // The scan, refresh and tail setups attach mScanUpdateListener and
        // mCleanedAngleUpdateListener; those are field initializers, which Java runs before the
        // constructor body, so they are already set here.
        setInitValues();
        setupScoreAnimators();
        setupScanAnimators();
        setupRefreshAnimators();
        setupTailAnimators();
    }

    private void setInitValues() {
        mProgressFactor = mCircleType.getRingProgressFactor();
        mRingBgStartAngle = mCircleType.getRingBgStartAngle();
        mRingBgSweepAngle = mCircleType.getRingBgSweepAngle();
        mRingStartAngle = mCircleType.getRingStartAngle();
        // The integer passed to CircleType matches the mViStatus case in onDraw that uses the
        // value: 2 for scan finished, 4 for tail.
        mScannedDisappearStartAngle = mCircleType.getDisappearStartAngle(2);
        mTailDefaultAngle = mCircleType.getAppearDefaultAngle(4);
        mTailPadding = mCircleType.getTailPadding(4);
        mAngleRange = mCircleType.getAngleRange(4);
    }

    private void setupScoreAnimators() {
        mScoreAnimator = ValueAnimator.ofFloat(0f, 1f);
        mScoreAnimator.setInterpolator(new PathInterpolator(0.01f, 0f, 0.1f, 1f));
        mScoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator runs 0 to 1, so the score is scaled by the eased fraction; with
                // mScore 80 and fraction 0.5, setProgress(40) gives 144 degrees at a factor of
                // 360.
                float a = ((Float) animation.getAnimatedValue()).floatValue();
                // mScore is read on every frame, so a setDeltaScore call during this run changes
                // the target at once.
                setProgress(a * mScore);
            }
        });
        mScoreAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsScoreAnimEnd = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsScoreAnimEnd = true;
            }
        });

        // setDeltaScore sets its float values to the old and new scores, so the animated value is
        // a score and goes straight to setProgress.
        mDeltaScoreAnimator = ValueAnimator.ofFloat(0f, 1f);
        mDeltaScoreAnimator.setInterpolator(new PathInterpolator(0.8f, 0f, 0.2f, 1f));
        mDeltaScoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float a = ((Float) animation.getAnimatedValue()).floatValue();
                setProgress(a);
            }
        });
        mDeltaScoreAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                mCanceled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end value differs from mScore when setDeltaScore changed mScore while this
                // animator ran. In that case, unless it was cancelled, the animator restarts from
                // where it stopped toward the new score. The restart is posted, so it runs only
                // after this end callback returns.
                final float floatValue = ((Float)mDeltaScoreAnimator.getAnimatedValue()).floatValue();
                if (!mCanceled && floatValue != mScore) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mDeltaScoreAnimator.setFloatValues(floatValue, (float)mScore);
                            mDeltaScoreAnimator.start();
                        }
                    });
                }
            }
        });
    }

    private void setupRefreshAnimators() {
        //#1. Refresh: 0->currentScore->fillToFull->disappear->empty
        // CircleColor fill animation
        List<Animator> listRefreshAnimator =  new ArrayList<Animator>();
        mCircleColorFillAnimator = ValueAnimator.ofFloat(0f, 1f);
        mCircleColorFillAnimator.setInterpolator(new PathInterpolator(0.8f, 0f, 0.2f, 1f));
        mCircleColorFillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                setProgress(value);
            }
        });
        listRefreshAnimator.add(mCircleColorFillAnimator);

        // The disappear animator writes mScanSweepAngle, which onDraw case 5 uses to shrink the
        // full ring.
        mCircleColorDisappearAnimator = mCircleType.getDisappearAnimator(5);
        if (mCircleColorDisappearAnimator != null) {
            mCircleColorDisappearAnimator.addUpdateListener(mScanUpdateListener);
            listRefreshAnimator.add(mCircleColorDisappearAnimator);
        }

        mPreCleanAnimator = new AnimatorSet();
        mPreCleanAnimator.playSequentially(listRefreshAnimator);
    }

    private void setupTailAnimators() {
        mTailStartAngleAnimator = mCircleType.getAngleAnimator(4);
        if (mTailStartAngleAnimator != null) {
            mTailStartAngleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTailAniStartAngle = ((Float) animation.getAnimatedValue()).floatValue();
                }
            });
        }
        // The appear animator chains into the disappear animator from its end listener, so the
        // disappear step starts only after appear completes.
        mTailAppearAnimator = mCircleType.getAppearAnimator(4);
        if (mTailAppearAnimator != null) {
            mTailAppearAnimator.addUpdateListener(mCleanedAngleUpdateListener);
            mTailAppearAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mTailDisappearAnimator.start();
                }
            });
        }
        mTailDisappearAnimator = mCircleType.getDisappearAnimator(4);
        if (mTailDisappearAnimator != null)
        mTailDisappearAnimator.addUpdateListener(mCleanedAngleUpdateListener);

        // The set exists only when CircleType gave all three tail animators. It plays only the
        // angle and appear animators; the disappear animator, started from appear's end listener,
        // is outside the set.
        if (mTailStartAngleAnimator != null && mTailAppearAnimator != null && mTailDisappearAnimator != null) {
            mTailAnimator = new AnimatorSet();
            mTailAnimator.playTogether(mTailStartAngleAnimator, mTailAppearAnimator);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = canvas.getWidth();
        int viewHeight = canvas.getHeight();
        // The stroke is centred on the arc path, so insetting by half its width keeps it inside
        // the view; thickness 12 and padding 0 on a 200 by 200 view give a rect from 6 to 194.
        float mRingInset = (float) mRingPadding + (mRingThickness / 2);
        float left = mRingInset;
        float top = mRingInset;
        float right = (float) viewWidth - mRingInset;
        float bottom = (float) viewHeight - mRingInset;
        mArcElements.set(left, top, right, bottom);

        switch (mViStatus) {
            case 1:
                // Canvas angles run clockwise from three o'clock, so -90 starts the sweep at
                // twelve o'clock.
                if (mScanningAppearAnimator.isRunning()) {
                    // 0 -> 360
                    canvas.drawArc(mArcElements, -90, mScanSweepAngle, false, mRingBgPaint);
                } else if (mScanningDisappearAnimator.isRunning()) {
                    // 360-> 0
                    canvas.drawArc(mArcElements, -90 + mScanSweepAngle, 360 - mScanSweepAngle, false, mRingBgPaint);
                }
                break;
            case 2:
                // Appear grows from twelve o'clock; disappear removes the arc clockwise from the
                // CircleType start angle, e.g. a sweep of 90 from -90 leaves 270 degrees starting
                // at three o'clock.
                if (mScannedAppearAnimator.isRunning()) {
                    // 0 -> 360
                    canvas.drawArc(mArcElements, -90, mScanSweepAngle, false, mRingBgPaint);
                } else if (mScannedDisappearAnimator.isRunning()) {
                    // 360-> 0
                    canvas.drawArc(mArcElements, mScannedDisappearStartAngle + mScanSweepAngle, 360 - mScanSweepAngle, false,
                            mRingBgPaint);
                }
                break;
            case 4:
                // The tail rect grows by mTailPadding on every side, so the tail arc is drawn on a
                // circle of its own around the main ring.
                mTailArcElements.set(left - mTailPadding, top - mTailPadding, right + mTailPadding, bottom + mTailPadding);
                // sub Circle for Tail animation
                canvas.drawArc(mTailArcElements, mTailDefaultAngle + mTailAniStartAngle, mTailSweepAngle, false, mRingPaint);
                // base Circle for Tail animation
                canvas.drawArc(mArcElements, mRingBgStartAngle, mRingBgSweepAngle, false, mThemeBgPaint);
                canvas.drawArc(mArcElements, mRingBgStartAngle, mRingBgSweepAngle, false, mRingBgPaint);
                canvas.drawArc(mArcElements, mRingStartAngle, mProgress, false, mRingPaint);
                break;
            case 5:
                canvas.drawArc(mArcElements, mRingBgStartAngle, mRingBgSweepAngle, false, mThemeBgPaint);
                canvas.drawArc(mArcElements, mRingBgStartAngle, mRingBgSweepAngle, false, mRingBgPaint);
                // The fill animator passes scores to setProgress, so mProgress applies here;
                // during disappear the full ring loses its leading part clockwise from twelve
                // o'clock.
                if (mCircleColorFillAnimator.isRunning()) {
                    // 0 -> currentScore -> 100
                    canvas.drawArc(mArcElements, mRingStartAngle, mProgress, false, mRingPaint);
                } else if (mCircleColorDisappearAnimator.isRunning()) {
                    // 360-> 0
                    canvas.drawArc(mArcElements, -90 + mScanSweepAngle, 360 - mScanSweepAngle, false, mRingPaint);
                }
                break;
            default:
                canvas.drawArc(mArcElements, mRingBgStartAngle, mRingBgSweepAngle, false, mThemeBgPaint);
                canvas.drawArc(mArcElements, mRingBgStartAngle, mRingBgSweepAngle, false, mRingBgPaint);
                canvas.drawArc(mArcElements, mRingStartAngle, mProgress, false, mRingPaint);
                break;
        }
    }

    void setScore(int score, int ringColor, boolean with_anim, int anim_duration) {
        // Out-of-range scores become 0, e.g. 120 or -5 draws an empty ring.
        int scr = ((score >= 0) && (score <= 100)) ? score : 0;
        mViStatus = 0;
        mScore = scr;
        setRingColor(ringColor);
        if (with_anim) {
            // A positive duration is used as given; zero or negative selects a duration
            // proportional to the score.
            if (anim_duration > 0) {
                mScoreAnimator.setDuration(anim_duration).start();
            } else {
                // For score 60 this is 1650 * 60 / 100 = 990 ms; a score of 0 gives a zero-length
                // run.
                mScoreAnimator.setDuration((SCORE_SCANNED_DURATION * ((long)mScore)) / 100).start();
            }
        } else {
            setProgress(mScore);
        }
    }

    void setDeltaScore(int score, int ringColor, int anim_duration) {
        int scr = ((score >= 0) && (score <= 100)) ? score : 0;
        mViStatus = 0;
        // The old target score, not the progress currently shown, is the start value.
        float preScore = mScore;
        mScore = scr;
        // While either animator runs, only mScore changes: the score animator reads it each frame,
        // and the delta animator restarts toward it from its end listener. The ring colour is
        // ignored in that case.
        if (!mDeltaScoreAnimator.isRunning() && !mScoreAnimator.isRunning()) {
            if (ringColor != -1) {
                mRingPaint.setColor(ringColor);
            }
            mDeltaScoreAnimator.setFloatValues(preScore, mScore);
            mDeltaScoreAnimator.setDuration(anim_duration).start();
        }
    }

    void setRingColor(int ringColor) {
        // -1 means keep the current ring colour.
        if (ringColor != -1) {
            mRingPaint.setColor(ringColor);
        }
    }

    final void setProgress(float progress) {
        // progress is a score from 0 to 100; 50 with a factor of 360 yields a 180 degree sweep.
        mProgress = (float) mProgressFactor * progress / 100f;
        invalidate();
    }

    void startScanAnim(Handler callbackHandler) {
        mViStatus = 1;
        mCallbackHandler = callbackHandler;
        // mViStatus stays 1 after this set ends, since its end listener only sends the callback
        // message.
        mScanningAnimator.start();
    }

    void startScanFinishAnimation(Handler callbackHandler, int score, int ringColor) {
        // Callback at the end of the animation
        mViStatus = 2;
        setRingColor(ringColor);
        // The score is stored unclamped here; setScore clamps it when the finish sequence ends.
        mScore = score;
        mCallbackHandler = callbackHandler;

        // The listener removes itself on end so repeated calls do not stack listeners on the
        // shared set. A cancel from cancelAnim also fires onAnimationEnd, which still runs
        // setScore and sends the message.
        mScanFinishAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mViStatus = 0;
                mScanFinishAnimator.removeListener(this);
                // Passing -1 as duration makes setScore pick the score-proportional duration.
                setScore(score, ringColor, true, -1);
                if (mCallbackHandler != null) {
                    mCallbackHandler.sendEmptyMessage(MSG_RIPPLE_END_CALLBACK);
                }
                mCallbackHandler = null;
            }
        });
        mScanFinishAnimator.start();
    }

    void showPreCleanCircle(Handler callbackHandler, int duration, int ringColor) {
        mViStatus = 5;
        // mViStatus and mScore change even when the sequence is already running; only the restart
        // is skipped.
        float displayedScore = mScore;
        mScore = 0;
        if (!mPreCleanAnimator.isRunning()) {
            mCallbackHandler = callbackHandler;
            setRingColor(ringColor);
            // The fill starts from the score last set and runs up to 100, so the ring completes
            // before the disappear step removes it.
            mCircleColorFillAnimator.setFloatValues(displayedScore, 100f);
            mCircleColorFillAnimator.setDuration(duration);
            mPreCleanAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mViStatus = 0;
                    mPreCleanAnimator.removeListener(this);
                    // mScore was set to 0 above, so the ring ends empty without animation unless
                    // another call changed mScore meanwhile.
                    setScore(mScore, ringColor, false, 0);
                    if (mCallbackHandler != null) {
                        mCallbackHandler.sendEmptyMessage(MSG_RIPPLE_END_CALLBACK);
                    }
                    mCallbackHandler = null;
                }
            });
            mPreCleanAnimator.start();
        }
    }

    void showAfterCleanCircle(Handler callbackHandler, int ringColor) {
        mViStatus = 5;
        // Runs only the disappear step of the clean sequence, starting from a full ring, and
        // leaves the ring at score 0.
        if (!mCircleColorDisappearAnimator.isRunning()) {
            mCallbackHandler = callbackHandler;
            mCircleColorDisappearAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mViStatus = 0;
                    mCircleColorDisappearAnimator.removeListener(this);
                    setScore(0, ringColor, false, 0);
                    if (mCallbackHandler != null) {
                        mCallbackHandler.sendEmptyMessage(MSG_RIPPLE_END_CALLBACK);
                    }
                    mCallbackHandler = null;
                }
            });
            mCircleColorDisappearAnimator.start();
        }
    }

    private ValueAnimator.AnimatorUpdateListener mCleanedAngleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animator value is a fraction multiplied by the CircleType angle range; with a
            // range of 40, a value of 0.5 sweeps 20 degrees.
            mTailSweepAngle = (Float) animation.getAnimatedValue() * mAngleRange;
            Circle.this.invalidate();
        }
    };

    void showTailAnimation(Handler callbackHandler) {
        mViStatus = 4;
        // The end listener fires when the angle and appear animators finish, then resets mViStatus
        // to 0 and sends the callback message.
        if (!mTailAnimator.isRunning()) {
            mCallbackHandler = callbackHandler;
            mTailAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mViStatus = 0;
                    mTailAnimator.removeListener(this);
                    if (mCallbackHandler != null) {
                        mCallbackHandler.sendEmptyMessage(MSG_RIPPLE_END_CALLBACK);
                    }
                    mCallbackHandler = null;
                }
            });
            mTailAnimator.start();
        }
    }

    private void setupScanAnimators() {
        // 1. Scan: 0->360(fill)->0(disappear)
        // 1.1 Scanning
        List<Animator>listScanningAnimator =  new ArrayList<Animator>();

        mScanningAppearAnimator = mCircleType.getAppearAnimator(1);
        if (mScanningAppearAnimator != null) {
            mScanningAppearAnimator.addUpdateListener(mScanUpdateListener);
            listScanningAnimator.add(mScanningAppearAnimator);
        }

        mScanningDisappearAnimator = mCircleType.getDisappearAnimator(1);
        if (mScanningDisappearAnimator != null) {
            mScanningDisappearAnimator.addUpdateListener(mScanUpdateListener);
            listScanningAnimator.add(mScanningDisappearAnimator);
        }
        mScanningAnimator = new AnimatorSet();
        mScanningAnimator.playSequentially(listScanningAnimator);
        mScanningAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if (mCallbackHandler != null) {
                    mCallbackHandler.sendEmptyMessage(MSG_RIPPLE_END_CALLBACK);
                }
                mCallbackHandler = null;
            }
        });

        // 1.2 Scanned
        listScanningAnimator.clear();

        mScannedAppearAnimator = mCircleType.getAppearAnimator(2);
        if (mScannedAppearAnimator != null) {
            mScannedAppearAnimator.addUpdateListener(mScanUpdateListener);
            listScanningAnimator.add(mScannedAppearAnimator);
        }

        mScannedDisappearAnimator = mCircleType.getDisappearAnimator(2);
        if (mScannedDisappearAnimator != null) {
            mScannedDisappearAnimator.addUpdateListener(mScanUpdateListener);
            listScanningAnimator.add(mScannedDisappearAnimator);
        }
        mScanFinishAnimator = new AnimatorSet();
        mScanFinishAnimator.playSequentially(listScanningAnimator);
    }

    private ValueAnimator.AnimatorUpdateListener mScanUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Assumes CircleType builds these animators with float values; each one writes the
            // same sweep field.
            mScanSweepAngle = (float) animation.getAnimatedValue();
            Circle.this.invalidate();
        }
    };

    float getScoreAnimProgress() {
        // Returns the eased 0 to 1 value while running (including any start delay), 1 after a run
        // has ended, and -1 if the score animator has never started.
        return mScoreAnimator.isStarted()
            ? (float) mScoreAnimator.getAnimatedValue()
            : (mIsScoreAnimEnd) ? 1.0f : -1.0f;
    }

    void cancelAnim() {
        mViStatus = 0;

        // Cancelling the scanning set fires its end listener, so the pending callback message is
        // still sent. The delta cancel sets its mCanceled flag, which stops the restart toward a
        // new score. The pre-clean, tail and score animators keep running.
        mScanningAnimator.cancel();
        mScanFinishAnimator.cancel();
        mDeltaScoreAnimator.cancel();
        invalidate();
    }
}
