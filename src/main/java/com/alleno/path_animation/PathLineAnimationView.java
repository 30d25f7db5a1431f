/*
 * Draws the paths of an SVG resource as strokes that grow along their length, with each path
 * driven by its own ValueAnimator. setSVG loads the resource through SvgPathParser. Once the view
 * has a non-zero size, buildSegments scales the paths to the area inside the padding and stores
 * each one with its measured length in a PathSegment. start runs at once when segments are ready;
 * otherwise it sets startPending, and buildSegments starts the run after building. Each run
 * cancels the previous AnimatorSet, builds one animator per segment, takes timing from a
 * PathAnimatorListener and styles from a PathListener, and onDraw turns each segment's progress
 * into DashPathEffect intervals.
 */
package com.alleno.path_animation;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.alleno.path_animation.SvgPathParser.ParsedPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The view registers itself as its own attach-state listener, so detaching it from the window
 * cancels the running animation.
 */
@SuppressLint("NewApi")
public class PathLineAnimationView extends View implements View.OnAttachStateChangeListener {

	/**
	 * Gates only the Log.d calls in setSVG, start, cancel and the lifecycle callbacks; the
	 * exception log in buildSegments is written regardless.
	 */
	public boolean debug = false;

	private SvgPathParser svgParser;

	private AnimatorSet animatorSet;
	private List<Animator> animators;

	private List<ParsedPath> paths;
	/**
	 * Entry i matches paths entry i, and i is the index passed to the timing and style listeners.
	 */
	private List<PathSegment> segments;

	Context context;
	/**
	 * Set only at the end of a successful buildSegments and cleared by setSVG, so start waits
	 * until segments exist.
	 */
	boolean ready = false;
	boolean hasSvg = false;
	boolean sizeChanged = false;
	/**
	 * Records a start request made before segments were built; buildSegments clears it and runs
	 * the animation.
	 */
	boolean startPending = false;

	List<AnimatorListener> listeners;
	List<AnimatorListener> reverseListeners;

	int viewWidth;
	int viewHeight;

	int paddingLeft;
	int paddingTop;
	int paddingRight;
	int paddingBottom;

	Paint paint;

	PathAnimatorListener pathAnimatorListener;
	PathAnimatorListener reversePathAnimatorListener;
	PathListener pathListener;
	/**
	 * Reused interval arrays, overwritten on every draw instead of allocated per segment.
	 */
	float[] wrapDashes;
	float[] dashIntervals;

	/**
	 * Selects the reverse timing listener and makes resetProgress fill segments to 1 instead of 0;
	 * only start writes it here, setting it false.
	 */
	boolean reverse = false;

	AnimatorListener animatorListener;

	boolean cancelAllowed = true;
	long startDelay = 0;

	public PathLineAnimationView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public PathLineAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public PathLineAnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs, defStyle);
	}

	Paint parserPaint = new Paint();

	private void init(Context context, AttributeSet attrs, int defStyle) {

		this.context = context;

		// Without this registration, onViewDetachedFromWindow is not called, so detaching does not
		// cancel the animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			addOnAttachStateChangeListener(this);
		}

		reverseListeners = new ArrayList<Animator.AnimatorListener>();
		listeners = new ArrayList<Animator.AnimatorListener>();
		paths = new ArrayList<SvgPathParser.ParsedPath>();
		segments = new ArrayList<PathSegment>();
		animators = new ArrayList<Animator>();

		wrapDashes = new float[2];
		dashIntervals = new float[4];

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeCap(Cap.ROUND);
		paint.setStyle(Style.STROKE);

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public Paint getPaint() {
		return paint;
	}

	/**
	 * animatorSet is dereferenced here, so createAnimators must have run first; every listener
	 * added earlier is replaced by a new ResetAnimatorListener.
	 */
	public void attachListener() {

		animatorSet.removeAllListeners();
		animatorListener = new ResetAnimatorListener(this);
		animatorSet.addListener(animatorListener);
	}

	public void setOnPathAnimatorListener(PathAnimatorListener listener) {
		pathAnimatorListener = listener;
	}

	public void setOnReversePathAnimatorListener(PathAnimatorListener listener) {
		reversePathAnimatorListener = listener;
	}

	public void setOnPathListener(PathListener listener) {
		pathListener = listener;
	}

	/**
	 * Clears ready so the next buildSegments rebuilds. If the view has no size yet, the build
	 * happens later from onSizeChanged.
	 */
	public void setSVG(int rsId) {

		if (debug)
			Log.d("log", "setSVG");

		ready = false;
		paths.clear();

		hasSvg = true;
		svgParser = new SvgPathParser(parserPaint);
		svgParser.load(context, rsId);
		buildSegments();
	}

	public void start() {

		if (debug)
			Log.d("log", "start-" + ready);

		reverse = false;
		startDelay = 0;
		startAnimations();
	}

	/**
	 * The order matters: new animators must exist before applyTiming configures them, and
	 * attachListener must run on the new set.
	 */
	private void startAnimations() {

		if (!ready) {
			startPending = true;
		} else {

			// On the first run animatorSet is still null, so cancel throws a NullPointerException,
			// which the catch ignores.
			try {
				if (cancelAllowed) {
					animatorSet.cancel();
				}
			} catch (Exception e) {
			}
			
			resetProgress();
			createAnimators();
			applyTiming();
			applyStyles();
			attachListener();

			animatorSet.setStartDelay(startDelay);
			animatorSet.start();
		}
	}

	public void cancel() {

		if (animatorSet != null) {

			if (debug)
				Log.d("log", "cancel = " + cancelAllowed);

			try {
				animatorSet.cancel();
			} catch (Exception e) {
			}
		}

		invalidate();
	}

	public void resetProgress() {

		PathSegment segment;
		for (int i = 0; i < segments.size(); i++) {
			segment = segments.get(i);
			if (!reverse) {
				segment.progress = 0;
			} else {
				segment.progress = 1;
			}
		}

		invalidate();
	}

	/**
	 * Returns early without a size or SVG. Once ready, later calls return without rebuilding, so a
	 * size change only takes effect after setSVG clears ready.
	 */
	public void buildSegments() {

		// Size is taken from the view whenever it has one.
		if (getWidth() != 0) {
			viewWidth = getWidth();
			viewHeight = getHeight();
		}

		if (viewWidth == 0 || viewHeight == 0 || !hasSvg) {
			// Make sure we have a view big enough and Svg.
			return;
		}
		if(ready) {
			return;
		}

		try {
			paddingLeft = getPaddingLeft();
			paddingTop = getPaddingTop();
			paddingRight = getPaddingRight();
			paddingBottom = getPaddingBottom();

			paths.clear();
			// Paths are scaled to the padded box, which is why onDraw translates the canvas by the
			// left and top padding.
			paths.addAll(svgParser.toPaths(viewWidth - paddingLeft - paddingRight, viewHeight - paddingBottom
					- paddingTop));

			segments.clear();

			PathMeasure measure = new PathMeasure();
			PathSegment segment;
			ParsedPath parsedPath;

			for (int i = 0; i < paths.size(); i++) {

				segment = new PathSegment();
				segment.index = i;

				parsedPath = paths.get(i);

				// With forceClosed false the length is of the path as drawn. PathMeasure.getLength
				// covers only the current, that is the first, contour.
				measure.setPath(parsedPath.path, false);
				float length = measure.getLength();

				segment.path = parsedPath.path;
				segment.length = length;
				segment.enabled = true;
				segments.add(segment);
			}

			ready = true;

			if (startPending) {
				startPending = false;
				startAnimations();
			}
		} catch (Exception e) {
			// A failed build leaves ready false, so a pending start stays pending.
			Log.d("log", "e = " + e.toString());
		}
	}

	private void createAnimators() {

		animators.clear();

		// This animator has no update listener; it keeps the set non-empty even when there are no
		// segments.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
		animators.add(valueAnimator);

		PathSegment segment;
		for (int i = 0; i < segments.size(); i++) {

			segment = segments.get(i);
			segment.animator = ValueAnimator.ofFloat(0, 1);
			segment.animator.addUpdateListener(new SegmentUpdateListener(this, segment));
			animators.add(segment.animator);
		}

		animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
		animatorSet.addListener(animatorListener);

	}

	/**
	 * When the relevant listener is null, each segment gets 1000 ms and no delay, while its
	 * interpolator, draw mode, offset and repeat fields keep their earlier values.
	 */
	public void applyTiming() {

		PathSegment segment;
		for (int i = 0; i < segments.size(); i++) {

			segment = segments.get(i);

			if (reverse) {
				if (reversePathAnimatorListener != null) {

					segment.interpolator = reversePathAnimatorListener.getInterpolator(i);
					segment.duration = reversePathAnimatorListener.getDuration(i);
					segment.startDelay = reversePathAnimatorListener.getStartDelay(i);
					segment.drawMode = reversePathAnimatorListener.getDrawMode(i);
					segment.offset = reversePathAnimatorListener.getOffset(i);
					segment.repeatMode = reversePathAnimatorListener.getRepeatMode(i);
					segment.repeatCount = reversePathAnimatorListener.getRepeatCount(i);
				} else {
					segment.duration = 1000;
					segment.startDelay = 0;
				}
			} else {

				if (pathAnimatorListener != null) {
					segment.interpolator = pathAnimatorListener.getInterpolator(i);
					segment.duration = pathAnimatorListener.getDuration(i);
					segment.startDelay = pathAnimatorListener.getStartDelay(i);
					segment.drawMode = pathAnimatorListener.getDrawMode(i);
					segment.offset = pathAnimatorListener.getOffset(i);
					segment.repeatMode = pathAnimatorListener.getRepeatMode(i);
					segment.repeatCount = pathAnimatorListener.getRepeatCount(i);
				} else {
					segment.duration = 1000;
					segment.startDelay = 0;
				}
			}

			segment.animator.setDuration(segment.duration);
			segment.animator.setStartDelay(segment.startDelay);

			if (segment.interpolator != null) {
				segment.animator.setInterpolator(segment.interpolator);
			}

			// A repeatMode of 0 matches neither ValueAnimator.RESTART (1) nor REVERSE (2), so the
			// animator keeps its default of no repeat.
			if (segment.repeatMode != 0) {
				segment.animator.setRepeatMode(segment.repeatMode);
				segment.animator.setRepeatCount(segment.repeatCount);
			}
		}
	}

	/**
	 * Without a PathListener, each segment keeps whatever stroke width, color and cap it already
	 * held.
	 */
	public void applyStyles() {

		PathSegment segment;
		for (int i = 0; i < segments.size(); i++) {

			segment = segments.get(i);

			if (pathListener != null) {
				segment.strokeWidth = pathListener.getStrokeWidth(i);
				segment.color = pathListener.getColor(i);
				segment.strokeCap = pathListener.getStrokeCap(i);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (ready) {

			canvas.save();

			canvas.translate(paddingLeft, paddingTop);

			PathSegment segment;
			float pathLength;
			float dashLength;
			float spaceLength;
			float dashDistance;

			for (int i = 0; i < segments.size(); i++) {

				segment = segments.get(i);

				// A segment at progress 0 draws nothing, which also skips segments whose animator
				// has not updated yet.
				if (segment.progress == 0 || segment.path == null) {
					continue;
				}

				pathLength = segment.length;

				paint.setColor(segment.color);
				paint.setStrokeWidth(segment.strokeWidth);
				paint.setStrokeCap(segment.strokeCap);

				// Mode 1 draws a dash of progress times length starting at offset. For length 100,
				// offset 80 and progress 0.5, the dash covers 80 to 100 and spaceLength becomes
				// 30.
				if (segment.drawMode == 1) {
					
					dashLength = segment.progress * pathLength;
					spaceLength = dashLength + segment.offset - pathLength;

					dashIntervals[0] = 0;
					dashIntervals[1] = segment.offset;
					dashIntervals[2] = dashLength;
					dashIntervals[3] = pathLength;

					drawDashed(canvas, segment.path, dashIntervals, 0);

					// The part of the dash that runs past the path end is drawn again from the start
					if (spaceLength > 0) {
						// Continuing that example, pattern 30 on and 100 off draws positions 0 to
						// 30 at the path start.
						wrapDashes[0] = spaceLength;
						wrapDashes[1] = pathLength;
						drawDashed(canvas, segment.path, wrapDashes, 0);
					}
				} else {
					
					// In the other mode the stroke grows backward from offset and wraps past the
					// start onto the path end.
					dashLength = segment.progress * pathLength;

					// With phase equal to length, this pattern draws from offset minus dashLength
					// up to offset, clipped at 0. For length 100, offset 40 and dashLength 25, it
					// draws 15 to 40.
					if (segment.offset > 0) {
						dashIntervals[0] = 0;
						dashIntervals[1] = segment.offset + pathLength - dashLength;
						dashIntervals[2] = dashLength;
						dashIntervals[3] = pathLength;

						drawDashed(canvas, segment.path, dashIntervals, pathLength);
					}

					// Once the dash reaches the start, the remainder (dashLength minus offset) is
					// drawn at the end of the path. For length 100, offset 40 and dashLength 70,
					// this draws 70 to 100.
					if (dashLength >= segment.offset) {
						dashIntervals[0] = segment.offset + pathLength;
						dashIntervals[1] = pathLength;
						dashIntervals[2] = pathLength;
						dashIntervals[3] = pathLength;

						// The dash phase wraps modulo the pattern length (offset plus four path
						// lengths), leaving an effective phase of length plus dashLength, which
						// places the drawn interval at the path end.
						dashDistance = segment.offset + (pathLength * 5 + dashLength);

						drawDashed(canvas, segment.path, dashIntervals, dashDistance);
					}
				}
			}

			canvas.restore();
		}
	}

	/**
	 * The effect stays set on the shared paint until the next call, and each call allocates a new
	 * DashPathEffect.
	 */
	private void drawDashed(Canvas canvas, Path path, float[] intervals, float phase) {
		DashPathEffect dashPathEffect = new DashPathEffect(intervals, phase);
		paint.setPathEffect(dashPathEffect);
		canvas.drawPath(path, paint);
	}

	@Override
	protected Parcelable onSaveInstanceState() {

		if (debug)
			Log.d("log", "onSaveInstanceState - view");

		return super.onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {

		if (debug)
			Log.d("log", "onRestoreInstanceState - view");

		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		if (debug)
			Log.d("log", "onSizeChanged - view");

		super.onSizeChanged(w, h, oldw, oldh);

		// A zero width or height would make buildSegments return anyway, so only real sizes
		// trigger a build.
		if (w != 0 && h != 0) {
			sizeChanged = true;
			buildSegments();
		}
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		if (debug)
			Log.d("log", "onViewAttachedToWindow - view");
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		if (debug)
			Log.d("log", "onViewDetachedFromWindow - view");
		// cancel also invalidates, so the last drawn progress is redrawn.
		cancel();
	}

}
