package androidx.picker.widget;

import android.view.MotionEvent;
import android.view.View;

public final class l_2 implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns true only for ACTION_DOWN; every other action returns false.
        return motionEvent.getAction() == MotionEvent.ACTION_DOWN;
    }
}
