// Stand-in for the routines SDK's support answer of an action or condition.
package com.samsung.android.sdk.routines.v3.data;

public enum SupportStatus { SUPPORTED, NOT_SUPPORTED }
