/*
 * Configures a circle type as a semicircle. It uses the semicircle geometry, no-op scanning and
 * scanned strategies, the semicircle cleaning type that RippleCircle checks when clipping the
 * lower half, and the semicircle cleaned strategy.
 */
package com.samsung.android.sm.visualeffect.circle;

public class ScoreFixCircle extends CircleType {
    @Override
    protected void setDefaultStatusStrategy() {
        mDefaultStatus = new DefaultStatusSemiCircleImpl();
    }

    @Override
    protected void setScanningStrategy() {
        mScanning = new NoScanningImpl();
    }

    @Override
    protected void setScannedStrategy() {
        mScanned = new NoScannedImpl();
    }

    @Override
    protected void setCleaningStrategy() {
        mCleaningType = CircleConstants.CleaningType.CLEANING_TYPE_SEMI_CIRCLE;
    }

    @Override
    protected void setCleanedStrategy() {
        mCleaned = new CleanedSemiCircleImpl();
    }
}
