// Stand-in for Material ViewUtils.
package com.google.android.material.internal;

public class ViewUtils {
}
