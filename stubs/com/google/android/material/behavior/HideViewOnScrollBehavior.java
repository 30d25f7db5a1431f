// Stand-in for Material HideViewOnScrollBehavior.
package com.google.android.material.behavior;

public class HideViewOnScrollBehavior<V extends android.view.View> {
}
