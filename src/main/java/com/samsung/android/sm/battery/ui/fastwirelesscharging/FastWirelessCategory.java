/*
 * An activity that declares nothing beyond what BaseActivity provides.
 */
package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import com.samsung.android.sm.base.BaseActivity;

public class FastWirelessCategory extends BaseActivity {
}
