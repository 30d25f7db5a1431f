// Stand-in for Material SwipeDismissBehavior.
package com.google.android.material.behavior;

public class SwipeDismissBehavior<V extends android.view.View> {
}
