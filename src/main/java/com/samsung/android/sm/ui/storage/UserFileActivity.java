/*
 * Shows a StorageDetailFragment in the content area under a "User File" title, and the Up arrow
 * finishes the screen. The fragment is added only on first creation; after recreation the fragment
 * manager restores it, so a second copy is not stacked on top.
 */
package com.samsung.android.sm.ui.storage;

import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;

public class UserFileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android.app.ActionBar ab = getActionBar();
        ab.setTitle(R.string.title_User_File);

        // Set actionbar home enable
        ab.setDisplayHomeAsUpEnabled(true);
        // Set home button enable
        ab.setHomeButtonEnabled(true);

        if (CommonUtils.needsWindowAdjustment(this)) {
            CommonUtils.adjustWindow(this);
        }

        // Let's add a Fragment programmatically
        if (savedInstanceState == null) {
            StorageDetailFragment detail = new StorageDetailFragment();
            getFragmentManager().beginTransaction().add(android.R.id.content, detail).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        switch (item.getItemId()) {
            // Up just finishes this screen; other items fall through to the default handling.
            case android.R.id.home:
                finish();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

}
