package com.samsung.android.sm;

import com.samsung.android.lool.R;

/** The app's own attribute sets that its views read with obtainStyledAttributes. */
public final class AppAttrs {
    private AppAttrs() {
    }

    public static final class Styleable {
        /** The switch bar's margins: index 0 the switch's end margin, index 1 the label's start margin. */
        public static final int[] SmSwitchBar = R.styleable.SmSwitchBar;

        private Styleable() {
        }
    }
}
