/*
 * No-op ProgressListener, so a caller can override just one of the two callbacks.
 */
package com.samsung.android.sm.common.visualeffect.progress;

public abstract class ProgressListenerAdapter implements ProgressListener {
    @Override
    public void onAnimStatusChanged(int status) {
    }

    @Override
    public void onProgressLevelUpdated(int level) {
    }
}
