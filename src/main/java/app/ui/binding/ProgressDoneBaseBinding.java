/*
 * Abstract holder for a progress row: a progress bar, an icon, a done-check view and a label, all
 * final fields set in the constructor, with NO_ID (0) given to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.android.sm.common.visualeffect.check.DoneView;

import k2.c_2;
import k2.g_2;

public abstract class ProgressDoneBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final SeslProgressBar progressBar;

    public final ImageView iconView;

    public final DoneView doneView;

    public final TextView labelView;

    /**
     * After container and root, the arguments follow the order in which the fields are declared.
     */
    public ProgressDoneBaseBinding(c_2 container, View root, SeslProgressBar progressBar, ImageView iconView, DoneView doneView, TextView labelView) {
        super(NO_ID, root, container);
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.doneView = doneView;
        this.labelView = labelView;
    }
}
