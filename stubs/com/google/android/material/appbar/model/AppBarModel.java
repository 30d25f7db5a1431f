// Stand-in for the app bar model of the Material SESL variant: what an app bar view shows.
package com.google.android.material.appbar.model;

public class AppBarModel {
    /** Told when a part of the app bar view is clicked. */
    public interface OnClickListener {
        void onClick(android.view.View view, AppBarModel model);
    }

    public CharSequence title;
    public OnClickListener closeClickListener;
}
