package app.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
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
