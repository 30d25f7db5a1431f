package app.snackbar;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.monitor.SnackbarManager;

/**
 * A snackbar over a parent view: its layout (view) holds the content as its first child. The snackbar manager shows
 * it (the layout goes into the parent) and dismisses it (the layout leaves the parent).
 */
public class SnackbarHelper {
    /** Whether the parent the last snackbar was made for is a coordinator layout. */
    public static boolean isCoordinator;

    public final Context context;
    public final ViewGroup parent;
    public final SnackbarLayout view;
    public final SnackbarContentLayout contentViewCallback;
    public final AccessibilityManager accessibilityManager;
    /** 0 for a suggestion snackbar, whose action view is shown by the caller. */
    public static final String TAG = "SnackbarHelper";
    /** The fast-out, slow-in curve the snackbar enters with. */
    public static final TimeInterpolator ENTER_INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    /** How long the staged content animation takes, in ms. */
    public static final long DURATION = 250L;

    /** The bottom inset the snackbar keeps clear of the gesture area, and the part of it applied so far. */
    public int gestureInset;
    public int insetApplied;
    public TimeInterpolator showInterpolator = new PathInterpolator(0f, 0f, 0.2f, 1f);
    public TimeInterpolator hideInterpolator = new LinearInterpolator();
    public TimeInterpolator slideInterpolator = ENTER_INTERPOLATOR;
    /** How long the slide in takes, in ms. */
    public int duration = 250;
    /** Set when the snackbar starts to show. */
    public boolean shown;

    public int snackbarType;
    public boolean hasAction;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public final SnackbarRecord managerCallback = new SnackbarRecord() {
        @Override
        public void show() {
            handler.post(SnackbarHelper.this::showView);
        }

        @Override
        public void dismiss(int event) {
            handler.post(() -> hideView(event));
        }
    };

    public SnackbarHelper(Context context, ViewGroup parent, View content, SnackbarContentLayout contentViewCallback) {
        this.context = context;
        this.parent = parent;
        this.contentViewCallback = contentViewCallback;
        this.view = new SnackbarLayout(context);
        this.view.addView(content);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Dismisses this snackbar for the event (1: its action was clicked). */
    public void dispatchDismiss(int event) {
        SnackbarManager.getInstance().dismiss(this.managerCallback, event);
    }

    /** Puts the snackbar's layout on its parent and tells the manager it shows. */
    public void show() {
        showView();
    }

    /** Takes the snackbar's layout off its parent. */
    public void hide() {
        hideView(0);
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    void showView() {
        if (this.view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            this.parent.addView(this.view, params);
        }
        this.view.setVisibility(View.VISIBLE);
        SnackbarManager.getInstance().onShown(this.managerCallback);
    }

    void hideView(int event) {
        SnackbarManager.getInstance().onDismissed(this.managerCallback);
        ViewGroup viewParent = (ViewGroup) this.view.getParent();
        if (viewParent != null) {
            viewParent.removeView(this.view);
        }
    }

    /** The snackbar's own layout, with how it animates in and out (0 slide, 1 fade, 2 staged content). */
    public static class SnackbarLayout extends FrameLayout {
        private int animationMode;

        public SnackbarLayout(Context context) {
            super(context);
        }

        public int getAnimationMode() {
            return this.animationMode;
        }

        public void setAnimationMode(int animationMode) {
            this.animationMode = animationMode;
        }
    }
}
