/*
 * Configures a semicircle circle type that scans without a background, uses the semicircle scanned
 * animators and the semicircle cleaning type, and has the no-op cleaned strategy, so its cleaned
 * animators are null.
 */
package com.samsung.android.sm.visualeffect.circle;

public class ScoreboardCircle extends CircleType {
    @Override
    protected void setDefaultStatusStrategy() {
        mDefaultStatus = new DefaultStatusSemiCircleImpl();
    }

    @Override
    protected void setScanningStrategy() {
        mScanning = new ScanningWithoutBgImpl();
    }

    @Override
    protected void setScannedStrategy() {
        mScanned = new ScannedSemiCircleImpl();
    }

    @Override
    protected void setCleaningStrategy() {
        mCleaningType = CircleConstants.CleaningType.CLEANING_TYPE_SEMI_CIRCLE;
    }

    @Override
    protected void setCleanedStrategy() {
        mCleaned = new NoCleanedImpl();
    }
}
