package com.samsung.android.sm.common.security;

import android.os.SemSystemProperties;

import java.io.IOException;

/**
 * The active protection state of the device, kept in the platform's system properties: whether it
 * is on now, and the state asked for at the next boot ("1" on, "0" off, empty when none asked).
 */
public class DeviceFeatureChecker {
    static final String KEY_ENABLED = "persist.security.kap.enabled";
    static final String KEY_NEXT_BOOT = "persist.security.kap.next_boot";
    /** "1" where the platform applies a change at once, with no reboot. */
    static final String KEY_LIVE_APPLY = "ro.security.kap.live_apply";

    public boolean isEnabled() {
        return "1".equals(SemSystemProperties.get(KEY_ENABLED));
    }

    public boolean isEnabledOnNextBoot() {
        return "1".equals(SemSystemProperties.get(KEY_NEXT_BOOT));
    }

    /** An enable is asked for the next boot and not yet in force. */
    public boolean isEnabledPending() {
        return isEnabledOnNextBoot() && !isEnabled();
    }

    public boolean isRebootUnnecessary() throws IOException {
        return "1".equals(SemSystemProperties.get(KEY_LIVE_APPLY));
    }

    /**
     * Applies at once where no reboot is needed; else asks for the state at the next boot, which
     * {@code rebootNow} says is about to follow.
     */
    public void applySetting(boolean enable, boolean rebootNow) {
        String value = enable ? "1" : "0";
        if ("1".equals(SemSystemProperties.get(KEY_LIVE_APPLY))) {
            SemSystemProperties.set(KEY_ENABLED, value);
            SemSystemProperties.set(KEY_NEXT_BOOT, "");
        } else {
            SemSystemProperties.set(KEY_NEXT_BOOT, value);
        }
    }
}
