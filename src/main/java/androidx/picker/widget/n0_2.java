/*
 * Runs one of several delayed tasks, chosen by type a, with value b and target c. Type 1 drives a
 * repeated step of a number picker and schedules a type 0 follow-up after b milliseconds. Types 0
 * and 2 post a further task after 100 ms. Types 3, 4 and the rest hand b to a list scroll, a
 * navigation item or a foreground service.
 */
package androidx.picker.widget;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

public final class n0_2 implements Runnable {
    public final int b;
    public final Object c;
    public final int a;

    public n0_2(int value, int type, Object target) {
        this.a = type;
        this.c = target;
        this.b = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int signedStep;
        int steps;
        switch (this.a) {
            case 0:
                new Handler().postDelayed(new z0(6, this), 100L);
                break;
            case 1:
                t0_2 numberPicker = (t0_2) this.c;
                int step = numberPicker.A;
                // A step of 0 ends the repeat and only sets o0.
                if (step != 0) {
                    numberPicker.n0 = true;
                    numberPicker.D = numberPicker.p0;
                    if (numberPicker.o == numberPicker.m) {
                        // Equal o and m flip the step to negative.
                        signedStep = -step;
                    } else {
                        signedStep = step;
                    }
                    int range = numberPicker.o - numberPicker.m;
                    float factor;
                    // The step count is capped at 5
                    if (numberPicker.Q || range >= 5) {
                        steps = 5;
                        factor = 5.4f;
                    } else {
                        steps = range;
                        factor = range + 0.4f;
                    }
                    // When f0 is set, both the move and the follow-up value use the single signed
                    // step instead.
                    int nextValue = !numberPicker.f0 ? (int) (step * factor) : signedStep;
                    numberPicker.v(numberPicker.f0 ? signedStep : steps * step);
                    ((SeslNumberPicker) numberPicker.b).invalidate();
                    new Handler().postDelayed(new n0_2(nextValue, 0, this), this.b);
                    break;
                } else {
                    numberPicker.o0 = true;
                    break;
                }
            case 2:
                new Handler().postDelayed(new z0(1, this), 100L);
                break;
            case 3:
                ((RecyclerView) this.c).K0(this.b);
                break;
            case 4:
                ((com.google.android.material.navigation.e_2) this.c).k(this.b);
                break;
            default:
                ((SystemForegroundService) this.c).t.cancel(this.b);
                break;
        }
    }

    /**
     * Always builds a type 3 task, whose run passes b to K0 on the target.
     */
    public n0_2(int value, androidx.viewpager2.widget.q_2 target) {
        this.a = 3;
        this.b = value;
        this.c = target;
    }
}
