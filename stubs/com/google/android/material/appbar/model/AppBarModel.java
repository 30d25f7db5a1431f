// Stand-in for the app bar model of the Material SESL variant.
package com.google.android.material.appbar.model;

public class AppBarModel {
}
