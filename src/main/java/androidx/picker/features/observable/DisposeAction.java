/*
 * Undoes one of three registrations, chosen by the type code passed at construction: removing a
 * callback from an observable property, hiding a shimmer layout and cancelling its coroutine job,
 * or dropping a posted runnable from a scheduler's handler. The target and callback fields are
 * untyped and are cast inside dispose() according to type, so callers must pair them with the
 * matching code or the casts fail.
 */
package androidx.picker.features.observable;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import callbacks.Callback;

import handlers.HandlerScheduler;

import tasks.Disposable;
import tasks.PostedRunnable;

public final class DisposeAction implements Disposable {
    // Selects which disposal dispose() performs.
    public final int type;

    public final Object target;
    public final Object callback;

    public DisposeAction(int type, Object target, Object callback) {
        this.type = type;
        this.target = target;
        this.callback = callback;
    }

    @Override // tasks.Disposable
    public final void dispose() {
        switch (this.type) {
            case 0:
                ObservableProperty.removeCallback((ObservableProperty) this.target, (Callback) this.callback);
                return;
            case 1:
                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) this.target;
                kotlinx.coroutines.Job task = (kotlinx.coroutines.Job) this.callback;

                // The shimmer is hidden and stops taking up layout space.
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.a();
                task.cancel(null);
                return;
            // Every type other than 0 or 1 lands here, so the target must be a HandlerScheduler.
            default:
                HandlerScheduler scheduler = (HandlerScheduler) this.target;
                PostedRunnable statusBarScrollRunnable = (PostedRunnable) this.callback;

                scheduler.handler.removeCallbacks(statusBarScrollRunnable);
                return;
        }
    }
}
