/*
 * Holds one strategy per circle status and answers status-dependent visual queries by delegating
 * to it. The constructor calls the five abstract setters in a fixed order, so a subclass fills
 * every field there. Because this runs before the subclass's own field initialisers, those setters
 * must not depend on subclass fields. The getters take VI_STATUS codes from CircleConstants and
 * fall back to null, -90 or 0 for statuses that have no matching strategy.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;

public abstract class CircleType {
    protected CircleConstants.CleaningType mCleaningType;
    protected DefaultStatus mDefaultStatus;
    protected Scanning mScanning;
    protected Scanned mScanned;
    protected Cleaned mCleaned;

    CircleType() {
        setDefaultStatusStrategy();
        setScanningStrategy();
        setScannedStrategy();
        setCleaningStrategy();
        setCleanedStrategy();
    }

    /**
     * The ring geometry comes straight from the default-status strategy, whatever the current
     * status.
     */
    float getRingBgStartAngle() {
        return mDefaultStatus.getRingBgStartAngle();
    }

    float getRingBgSweepAngle() {
        return mDefaultStatus.getRingBgSweepAngle();
    }

    float getRingStartAngle() {
        return mDefaultStatus.getRingStartAngle();
    }

    int getRingProgressFactor() {
        return mDefaultStatus.getRingProgressFactor();
    }

    /**
     * Only scanning, scanned and cleaned have appear animators. Callers get null for the other
     * statuses and must handle it.
     */
    ValueAnimator getAppearAnimator(int status) {
        if (status == CircleConstants.VI_STATUS_SCANNING) {
            return mScanning.getAppearAnimator();
        } else if (status == CircleConstants.VI_STATUS_SCANNED) {
            return mScanned.getAppearAnimator();
        } else if (status == CircleConstants.VI_STATUS_CLEANED) {
            return mCleaned.getAppearAnimator();
        } else {
            return null;
        }
    }

    ValueAnimator getDisappearAnimator(int nextStatus) {
        // Moving to the pre-after-clean status reuses the scanning strategy's disappear animator.
        if (nextStatus == CircleConstants.VI_STATUS_SCANNING || nextStatus == CircleConstants.VI_STATUS_PRE_AFTER_CLEAN) {
            return mScanning.getDisappearAnimator();
        } else if (nextStatus == CircleConstants.VI_STATUS_SCANNED) {
            return mScanned.getDisappearAnimator();
        } else if (nextStatus == CircleConstants.VI_STATUS_CLEANED) {
            return mCleaned.getDisappearAnimator();
        } else {
            return null;
        }
    }

    /**
     * For example, status SCANNED yields -90, while CLEANED yields the cleaned strategy's own
     * angle.
     */
    float getAppearDefaultAngle(int status) {
        if (status == CircleConstants.VI_STATUS_CLEANED) {
            return mCleaned.getAppearDefaultAngle();
        } else {
            return -90;
        }
    }

    float getDisappearStartAngle(int nextStatus) {
        if (nextStatus == CircleConstants.VI_STATUS_SCANNED) {
            return mScanned.getDisappearStartAngle();
        } else {
            return -90;
        }
    }

    /**
     * The angle animator, tail padding and angle range exist only for the cleaned status; other
     * statuses give null or 0.
     */
    ValueAnimator getAngleAnimator(int status) {
        if (status == CircleConstants.VI_STATUS_CLEANED) {
            return mCleaned.getAngleAnimator();
        } else {
            return null;
        }
    }

    int getTailPadding(int status) {
        if (status == CircleConstants.VI_STATUS_CLEANED) {
            return mCleaned.getTailPadding();
        } else {
            return 0;
        }
    }

    int getAngleRange(int status) {
        if (status == CircleConstants.VI_STATUS_CLEANED) {
            return mCleaned.getAngleRange();
        } else {
            return 0;
        }
    }

    CircleConstants.CleaningType getCleaningType() {
        return mCleaningType;
    }

    protected abstract void setDefaultStatusStrategy();
    protected abstract void setScanningStrategy();
    protected abstract void setScannedStrategy();
    protected abstract void setCleaningStrategy();
    protected abstract void setCleanedStrategy();
}
