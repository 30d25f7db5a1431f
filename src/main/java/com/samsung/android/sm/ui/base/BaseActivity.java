package com.samsung.android.sm.ui.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Base of this package family's full-screen activities; they host platform fragments through
 * getFragmentManager() and use the platform action bar. A change between the narrow and the wide
 * layout is handed to {@link #onConfigurationChanged(boolean)}.
 */
public abstract class BaseActivity extends Activity {
    /** Screens at least this wide, in dp, use the wide layout. */
    protected static final int WIDE_LAYOUT_MIN_DP = 600;

    /** Whether the wide layout was in use before the last configuration change. */
    protected boolean prevLayoutState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prevLayoutState = isWide(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean wide = isWide(newConfig);
        if (wide != prevLayoutState) {
            onConfigurationChanged(wide);
            prevLayoutState = wide;
        }
    }

    /** Called when the screen switched between the narrow and the wide layout. */
    public void onConfigurationChanged(boolean wideLayout) {
    }

    /** Asks the hosted fragment to show its data again; screens with such a fragment override it. */
    public void refreshFragment(boolean force) {
    }

    private static boolean isWide(Configuration config) {
        return config.screenWidthDp >= WIDE_LAYOUT_MIN_DP;
    }
}
