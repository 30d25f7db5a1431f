package com.samsung.android.sm.security.ui;

/**
 * Told to reload the security data shown on a screen when the setting behind it changes.
 */
public interface SecurityDataRefreshListener {
    void refresh();
}
