/*
 * Receives the hour and minute pair that TextProgress reports from its setters.
 */
package com.samsung.android.sm.visualeffect.text;

public interface TextProgressCallback {
    void updateTextTimeAnim(int progressH, int progressM);
}
