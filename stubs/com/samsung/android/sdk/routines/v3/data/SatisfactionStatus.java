// Stand-in for the routines SDK's answer whether a condition holds.
package com.samsung.android.sdk.routines.v3.data;

public enum SatisfactionStatus { SATISFIED, NOT_SATISFIED }
