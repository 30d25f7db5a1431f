/*
 * Status codes that CircleType matches to choose a strategy, plus a scanning duration constant and
 * the cleaning shape choice of full or semi circle.
 */
package com.samsung.android.sm.visualeffect.circle;

class CircleConstants {
    static final int VI_STATUS_NONE = 0;
    static final int VI_STATUS_SCANNING = 1;
    static final int VI_STATUS_SCANNED = 2;
    static final int VI_STATUS_CLEANING = 3;
    static final int VI_STATUS_CLEANED = 4;
    static final int VI_STATUS_PRE_AFTER_CLEAN = 5;

    static final long SCANNING_DURATION = 1000;

    enum CleaningType{
        CLEANING_TYPE_FULL_CIRCLE,
        CLEANING_TYPE_SEMI_CIRCLE,
    }
}
