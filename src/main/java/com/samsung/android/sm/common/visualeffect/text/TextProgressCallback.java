/*
 * Single-method callback that receives an overall time and a current time index as two ints.
 */
package com.samsung.android.sm.common.visualeffect.text;

public interface TextProgressCallback {
    void updateTextTimeAnim(int overallTime, int currentTimeIdx);
}
