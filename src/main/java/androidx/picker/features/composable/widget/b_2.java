/*
 * Routes touch events to one of several targets depending on `a`. Kind 0 delegates to the all-apps
 * switch view holder. Kind 1 stamps up-event timing on a dropdown end-icon delegate before calling
 * its `t()`. Kind 2 drags a curve editor point in normalized coordinates. Kind 3 samples the eye
 * dropper bitmap under the finger. Any other kind hides the keyboard. The returned boolean tells
 * the view whether the event was consumed.
 */
package androidx.picker.features.composable.widget;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.picker.eyeDropper.SeslEyeDropperActivity;

import app.testmenu.ManageFragment;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import effect.CurveEditor;
import app.ime.InputMethodHelper;
import app.monitor.IntRanges;

// Shared touch listener; the behaviour is selected by {@code a}.
public final class b_2 implements View.OnTouchListener {
    public final int a;
    public final Object b;

    public b_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int kind = this.a;
        Object obj = this.b;
        switch (kind) {
            case 0:
                return ComposableAllAppSwitchViewHolder.b((ComposableAllAppSwitchViewHolder) obj, v, event);
            case 1:
                DropdownMenuEndIconDelegate dropdownEndIconDelegate = (DropdownMenuEndIconDelegate) obj;
                // Other actions than ACTION_UP are ignored, and this branch always returns false
                // so the event continues to other handlers.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = SystemClock.uptimeMillis() - dropdownEndIconDelegate.o;
                    // `m` is cleared only when the previous up stamp `o` is over 300 ms old or
                    // later than now. With `o`=800 and now 1000, elapsed is 200, so `m` keeps its
                    // value.
                    if (elapsed < 0 || elapsed > 300) {
                        dropdownEndIconDelegate.m = false;
                    }
                    // `t()` runs while `m` still reflects that timing check; `m` and `o` are then
                    // reset, so a further up within 300 ms finds `m` true.
                    dropdownEndIconDelegate.t();
                    dropdownEndIconDelegate.m = true;
                    dropdownEndIconDelegate.o = SystemClock.uptimeMillis();
                }
                return false;
            case 2:
                CurveEditor curveEditor = (CurveEditor) obj;
                PointF restPoint = CurveEditor.restPoint;
                // The touch is converted to a 0..1 fraction of the view and clamped. An x of 150
                // on a 100 px view gives 1.0, so drags outside the view stay on the edge.
                PointF point = new PointF(IntRanges.clamp(event.getX() / ((float) v.getWidth()), 0.0f, 1.0f), IntRanges.clamp(event.getY() / ((float) v.getHeight()), 0.0f, 1.0f));
                int action = event.getAction();
                // Never set to true, so the curve editor branch always returns false.
                boolean handled = false;
                // Down animates from rest to pressed; up and cancel return to rest; move follows
                // the finger.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        curveEditor.movePoint(point, restPoint);
                        curveEditor.animateValue(curveEditor.config.pressedValue, curveEditor.restValue);
                        curveEditor.touchPoint = point;
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        PointF f = curveEditor.touchPoint;
                        // This is the Euclidean distance in normalized units. Moving from
                        // (0.5,0.5) to (0.51,0.51) gives about 0.014, which is under the 0.02
                        // threshold, so `touchPoint` is kept and small movements add up until they
                        // exceed it.
                        if (((float) Math.sqrt((double) ((float) Math.pow((double) (point.x - f.x), 2.0d) + (float) Math.pow((double) (point.y - f.y), 2.0d)))) > 0.02f) {
                            curveEditor.movePoint(curveEditor.touchPoint, point);
                            curveEditor.touchPoint = point;
                        }
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        // Unlike up, cancel moves back from the last stored `touchPoint` rather
                        // than from the current event position.
                        curveEditor.movePoint(curveEditor.touchPoint, restPoint);
                        curveEditor.animateValue(curveEditor.config.pressedValue, curveEditor.restValue);
                    }
                } else {
                    curveEditor.movePoint(restPoint, point);
                    curveEditor.animateValue(curveEditor.restValue, curveEditor.config.pressedValue);
                    curveEditor.touchPoint = point;
                }
                return handled;
            case 3:
                SeslEyeDropperActivity seslEyeDropperActivity = (SeslEyeDropperActivity) obj;
                int eyeDropperX = SeslEyeDropperActivity.x;
                seslEyeDropperActivity.getClass();
                int newPositionX = (int) event.getX();
                int newPositionY = (int) event.getY();
                RectF rectF = seslEyeDropperActivity.c;
                // When `c` is non-empty, the touch is clamped into it; `right` − 1 keeps x on the
                // last whole pixel. With `right`=1080 and x=1100 the result is 1079.
                if (!rectF.isEmpty()) {
                    newPositionX = (int) Math.max(rectF.left, Math.min(event.getX(), rectF.right - 1.0f));
                    newPositionY = (int) Math.max(rectF.top, Math.min(event.getY(), rectF.bottom - 1.0f));
                }
                // X must be inside bitmap `a`, and y must be more than half of `t`'s height from
                // the top and bottom of `a`. With `t` 200 tall and `a` 2000 tall, y must lie in
                // (100, 1900). Touches outside this band change nothing but are still consumed.
                if (newPositionX >= 0 && newPositionX < seslEyeDropperActivity.a.getWidth() && ((float) newPositionY) > ((float) seslEyeDropperActivity.t.getHeight()) / 2.0f && ((float) newPositionY) < ((float) seslEyeDropperActivity.a.getHeight()) - (((float) seslEyeDropperActivity.t.getHeight()) / 2.0f)) {
                    // The color is sampled before the action check, so up and cancel also store
                    // the pixel under the finger before finishing.
                    seslEyeDropperActivity.u = seslEyeDropperActivity.a.getPixel(newPositionX, newPositionY);
                    int actionMasked = event.getActionMasked();
                    if (actionMasked != MotionEvent.ACTION_DOWN) {
                        if (actionMasked == MotionEvent.ACTION_UP) {
                            seslEyeDropperActivity.finishAfterTransition();
                            return true;
                        } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                            seslEyeDropperActivity.finishAfterTransition();
                            return true;
                        } else if (actionMasked != MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                    }
                    // Reached only for down and move.
                    seslEyeDropperActivity.j(newPositionX, newPositionY, seslEyeDropperActivity.u);
                }
                return true;
            default:
                // The keyboard is hidden for the touched view, and false lets the event continue.
                InputMethodHelper.hideKeyboard(((ManageFragment) obj).getContext(), v);
                return false;
        }
    }
}
