/*
 * Hosts the developer settings fragment as the whole content of this screen.
 */
package com.samsung.android.sm.ui.dev;

import android.app.Fragment;
import android.os.Bundle;

import com.samsung.android.sm.ui.base.BaseActivity2;

public class ManageActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing fragment and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new DevSettingsFragment();
            getFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }

}
