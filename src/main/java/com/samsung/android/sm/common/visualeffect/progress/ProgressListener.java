/*
 * ProgressBar callbacks: phase codes from its TYPE_ constants, and whole fill levels.
 */
package com.samsung.android.sm.common.visualeffect.progress;

public interface ProgressListener {
    void onAnimStatusChanged(int status);
    void onProgressLevelUpdated(int level);
}
