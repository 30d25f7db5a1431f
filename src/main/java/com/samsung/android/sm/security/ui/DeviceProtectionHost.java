/*
 * Empty marker type that the fragment holds as its activity callback.
 */
package com.samsung.android.sm.security.ui;

public interface DeviceProtectionHost {
}
