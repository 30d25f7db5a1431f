package com.samsung.android.sm.ui.base;

import android.app.Activity;

/**
 * Base of this package family's dialog activities: a window that only carries a platform dialog
 * or dialog fragment.
 */
public abstract class BaseDialogActivity extends Activity {
}
