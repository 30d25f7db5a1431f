package com.samsung.android.sm.ui.scoreboard;

import android.content.Context;

import com.samsung.android.lool.R;

/**
 * The colours of the score circle's parts by status level, as the clean screens compute them: 1
 * fine, 2 at risk, 3 an issue found. A view carries its role as its tag.
 */
public final class ThemeColors {
    /** The parts that take a status colour. */
    public enum ThemeColorRole {
        CIRCLE_PROGRESS,
        RIPPLE,
        SHORTCUT_BTN
    }

    private ThemeColors() {
    }

    /** The colour of the role at the status level; any level but 2 and 3 reads as fine. */
    public static int getColor(Context context, ThemeColorRole role, int state) {
        switch (state) {
            case 2:
                return context.getColor(R.color.status_normal_percentage_text_color);
            case 3:
                return context.getColor(R.color.status_high_usage_status_text_color);
            default:
                return context.getColor(R.color.status_fine_status_text_color);
        }
    }
}
