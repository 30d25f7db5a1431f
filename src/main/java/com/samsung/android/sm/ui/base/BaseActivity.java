package com.samsung.android.sm.ui.base;

import android.app.Activity;

/**
 * Base of this package family's full-screen activities; they host platform fragments through
 * getFragmentManager() and use the platform action bar.
 */
public abstract class BaseActivity extends Activity {
}
