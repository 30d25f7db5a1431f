/*
 * Shows a guide screen by hosting one PritaRenGuideFragment in content_frame, and closes when the
 * menu item with a fixed id is chosen.
 */
package com.samsung.android.sm.repair;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseThemeActivity;

public class PritaRenGuideActivity extends BaseThemeActivity {
    private PritaRenGuideFragment guideFragment;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().m();
        PritaRenGuideFragment pritaRenGuideFragment = (PritaRenGuideFragment) getSupportFragmentManager().i0(PritaRenGuideFragment.class.getSimpleName());
        this.guideFragment = pritaRenGuideFragment;
        // A fragment found under the simple-class-name tag, as after recreation, is reused; only
        // when none comes back is a new one created and committed under that same tag.
        if (pritaRenGuideFragment == null) {
            this.guideFragment = new PritaRenGuideFragment();
            transaction.c(R.id.content_frame, this.guideFragment, PritaRenGuideFragment.class.getSimpleName()).h();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This id ends the activity and consumes the selection; every other item goes to the
        // superclass.
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
