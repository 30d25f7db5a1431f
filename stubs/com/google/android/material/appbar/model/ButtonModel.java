// Stand-in for a button of the app bar model of the Material SESL variant.
package com.google.android.material.appbar.model;

public class ButtonModel {
    public CharSequence text;
    public AppBarModel.OnClickListener clickListener;

    public ButtonModel(CharSequence text, AppBarModel.OnClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }
}
