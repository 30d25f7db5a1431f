package com.samsung.android.sm.common.theme;

/**
 * Base of the app's detail screens: a themed screen, which each detail screen fills with its own
 * layout.
 */
public abstract class BaseDetailThemeActivity extends BaseThemeActivity {
}
