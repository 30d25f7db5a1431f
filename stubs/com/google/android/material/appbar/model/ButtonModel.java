// Stand-in for a button of the app bar model of the Material SESL variant.
package com.google.android.material.appbar.model;

public class ButtonModel {
}
