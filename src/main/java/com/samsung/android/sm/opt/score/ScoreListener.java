package com.samsung.android.sm.opt.score;

/** Hears the end of a clean-up: the memory one the score manager ran, or the junk provider's junk clean. */
public interface ScoreListener {
    /** The clean-up closed (or cleaned) {@code appsClosed} apps and freed {@code ramClearedKb} kilobytes (of storage for junk). */
    void onCleanFinished(long ramClearedKb, int appsClosed);
}
