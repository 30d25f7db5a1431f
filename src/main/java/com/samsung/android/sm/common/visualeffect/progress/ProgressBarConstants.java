/*
 * Values for ProgressBar's mAnimType: idle, sweeping search block, or animated fill.
 */
package com.samsung.android.sm.common.visualeffect.progress;

public class ProgressBarConstants {
    protected static final int ANIM_TYPE_NONE = 0;
    protected static final int ANIM_TYPE_SEARCH = 1;
    protected static final int ANIM_TYPE_PROGRESS = 2;
}
