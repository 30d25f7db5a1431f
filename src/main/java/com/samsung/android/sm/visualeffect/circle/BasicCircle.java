/*
 * Fills every CircleType strategy slot with its full-ring variant. The base constructor calls
 * these setters once, in a fixed order, before the object is used.
 */
package com.samsung.android.sm.visualeffect.circle;

class BasicCircle extends CircleType {
    @Override
    protected void setDefaultStatusStrategy() {
        mDefaultStatus = new DefaultStatusFullCircleImpl();
    }

    @Override
    protected void setScanningStrategy() {
        mScanning = new ScanningWithoutBgImpl();
    }

    @Override
    protected void setScannedStrategy() {
        mScanned = new ScannedFullCircleImpl();
    }

    @Override
    protected void setCleaningStrategy() {
        // Cleaning is set as an enum value rather than a strategy object, and CircleType only
        // hands it back through getCleaningType.
        mCleaningType = CircleConstants.CleaningType.CLEANING_TYPE_FULL_CIRCLE;
    }

    @Override
    protected void setCleanedStrategy() {
        mCleaned = new CleanedFullCircleImpl();
    }
}
