package com.samsung.android.sm.opt.score;

/** Hears the end of a clean-up that the score manager ran. */
public interface ScoreListener {
    /** The clean-up closed {@code appsClosed} apps and freed {@code ramClearedKb} kilobytes of memory. */
    void onCleanFinished(long ramClearedKb, int appsClosed);
}
