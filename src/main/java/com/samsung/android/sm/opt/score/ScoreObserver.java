package com.samsung.android.sm.opt.score;

/** Hears the end of a fix of one kind of issue that the score manager ran. */
public interface ScoreObserver {
    /** The fix of this type gave the device score {@code score} points back. */
    void onManualFixCompleted(int type, int score);
}
