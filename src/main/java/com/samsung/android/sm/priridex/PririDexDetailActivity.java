/*
 * Hosts ErrorDetailFragment for power share error details. It forwards later error notifications
 * to that fragment, which shows the error code from their "message" extra.
 */
package com.samsung.android.sm.priridex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.util.NavigationHelper;
import com.samsung.android.sm.common.theme.BaseDetailThemeActivity;
import com.samsung.android.util.SemLog;

public class PririDexDetailActivity extends BaseDetailThemeActivity {
    private Context context;
    private ErrorDetailFragment fragment;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SemLog.d("PririDexDetailActivity", "onCreate");
        setContentView(R.layout.power_share_detail_activity);
        this.context = this;
        FragmentTransaction transaction = getSupportFragmentManager().m();
        // The fragment is looked up by its class simple name, so a recreated activity keeps the
        // existing one. Only when none is found is a new one created and passed with the container
        // id under that same name.
        this.fragment = (ErrorDetailFragment) getSupportFragmentManager().i0(ErrorDetailFragment.class.getSimpleName());
        if (this.fragment == null) {
            this.fragment = ErrorDetailFragment.newInstance();
            transaction.c(R.id.power_share_detail_fragment_container, this.fragment, ErrorDetailFragment.class.getSimpleName());
        }
        transaction.h();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.i("PririDexDetailActivity", "onNewIntent");
        // Only the error notification action updates the fragment, and a missing "message" extra
        // is passed as -1.
        if (intent != null && "com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_ERROR_NOTIFICATION".equals(intent.getAction())) {
            this.fragment.showError(intent.getIntExtra("message", -1));
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home navigates up, finishes and returns true; other items go to the base class.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        NavigationHelper.navigateUp(this.context);
        finish();
        return true;
    }
}
