package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import l6.BaseActivity;

/**
 * Adds no behaviour of its own. Everything comes from BaseActivity.
 */
public class FastWirelessCategory extends BaseActivity {
}
