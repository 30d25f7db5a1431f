// Stand-in for the suggestion app bar view of the Material SESL variant: a title with buttons and a
// close button; clicks go to the model's listeners.
package com.google.android.material.appbar.model.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.model.AppBarModel;
import com.google.android.material.appbar.model.ButtonModel;

public class SuggestAppBarView extends LinearLayout {
    public AppBarModel model;

    public SuggestAppBarView(Context context) {
        this(context, null);
    }

    public SuggestAppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** A button was clicked. */
    public static void a(ButtonModel button, SuggestAppBarView view, View clicked) {
        if (button.clickListener != null) {
            button.clickListener.onClick(clicked, view.model);
        }
    }

    /** The close button was clicked. */
    public static void b(AppBarModel.OnClickListener listener, SuggestAppBarView view, View clicked) {
        listener.onClick(clicked, view.model);
    }
}
