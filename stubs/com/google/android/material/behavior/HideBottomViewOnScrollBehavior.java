// Stand-in for Material HideBottomViewOnScrollBehavior.
package com.google.android.material.behavior;

public class HideBottomViewOnScrollBehavior<V extends android.view.View> {
}
