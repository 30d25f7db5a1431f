package androidx.fragment.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.appcompat.util.SeslRoundedCorner;
import androidx.core.graphics.Insets;

import app.battery2.RestrictionUpdateCallback;

import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActionReceiver;

import java.util.concurrent.Callable;

import v4.RoundedCornerBitmapDrawable;

import y8.t_2;

/**
 * One Runnable for several posted or queued actions (the version of app.ui.DeferredAction these callers use):
 * the kind picks the branch, and first, second and third must hold the types that branch casts to.
 */
public final class d_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public d_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** The receiver is not kept; context, intent and pendingResult are stored, as kind 3. */
    public d_2(ScpmAppIssueActionReceiver receiver, Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        this(context, intent, pendingResult, 3);
    }

    /** A rounded-corner foreground for the view, kind 7. */
    public d_2(View view, Insets insets, SeslRoundedCorner roundedCorner) {
        this(view, insets, roundedCorner, 7);
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                Context context = (Context) first;
                Intent intent = (Intent) second;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) third;
                try {
                    ScpmAppIssueActionReceiver.handleIssueExecution(context, intent);
                } finally {
                    // The pending broadcast is finished even when handling throws.
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
                return;
            }
            case 4: {
                // Runs on the executor's thread: the task first, then its callback with the result.
                Object task = second;
                Object result = null;
                try {
                    if (task instanceof Callable) {
                        result = ((Callable<?>) task).call();
                    } else {
                        ((Runnable) task).run();
                    }
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                ((RestrictionUpdateCallback) third).onTaskDone(result);
                return;
            }
            case 7: {
                View view = (View) first;
                Insets insets = (Insets) second;
                SeslRoundedCorner roundedCorner = (SeslRoundedCorner) third;
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                // Bitmap.createBitmap throws on a zero size, so an unmeasured view gets no corner layer.
                if (width <= 0 || height <= 0) {
                    return;
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(0);
                if (insets != null) {
                    roundedCorner.drawRoundedCorner(canvas, insets);
                } else {
                    roundedCorner.drawRoundedCorner(canvas);
                }
                RoundedCornerBitmapDrawable corners = new RoundedCornerBitmapDrawable(view.getContext().getResources(), bitmap);
                Drawable foreground = view.getForeground();
                // When the last layer is already a corner bitmap, it is replaced, so repeated runs do not stack layers.
                if (foreground instanceof LayerDrawable) {
                    LayerDrawable layers = (LayerDrawable) foreground;
                    int last = layers.getNumberOfLayers() - 1;
                    if (last >= 0 && layers.getDrawable(last) instanceof RoundedCornerBitmapDrawable) {
                        layers.setDrawable(last, corners);
                        return;
                    }
                }
                view.setForeground(foreground == null
                        ? new LayerDrawable(new Drawable[] {corners})
                        : new LayerDrawable(new Drawable[] {foreground, corners}));
                return;
            }
            default:
                // Kinds 8 and 9: the floating toolbar or the floating top layout follows the scroll view, hiding
                // while the content scrolls down.
                ((t_2) second).setNestedScrollView((View) third);
        }
    }
}
