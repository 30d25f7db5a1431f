// Stand-in for Material HideBottomViewOnScrollBehavior: slides a bottom view out while the content
// scrolls down and back in while it scrolls up.
package com.google.android.material.behavior;

/** Slides as {@link HideViewOnScrollBehavior} does. */
public class HideBottomViewOnScrollBehavior extends HideViewOnScrollBehavior {
}
