// Stand-in for Material SideSheetBehavior's state-settling tracker (short name g1_2): e is the behavior, b the state
// the sheet settles to, c whether the settling step d is posted; a posts d on the sheet view for a target state.
package app.ui;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class g1_2 {
    public final Object e;
    public int b;
    public boolean c;
    /** The settling step posted on the sheet view; set by the owner. */
    public Runnable d;

    public g1_2(SideSheetBehavior<?> behavior) {
        e = behavior;
    }

    /** Continues settling to {@code targetState}, posting d once while none is pending. */
    public void a(int targetState) {
        SideSheetBehavior<?> behavior = (SideSheetBehavior<?>) e;
        View view = behavior.E == null ? null : behavior.E.get();
        if (view == null) {
            return;
        }
        b = targetState;
        if (!c && d != null) {
            view.postOnAnimation(d);
            c = true;
        }
    }
}
