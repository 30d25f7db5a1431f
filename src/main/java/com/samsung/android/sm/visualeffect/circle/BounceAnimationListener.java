/*
 * Callbacks fired after the bounce's up phase and after its final phase.
 */
package com.samsung.android.sm.visualeffect.circle;

public interface BounceAnimationListener {
    void onBounceUpEnd();
    void onBounceFinished();
}
