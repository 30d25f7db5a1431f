/*
 * Shows the auto care welcome screen. It sets the activity layout, hides the toolbar, and places
 * one MelvoTiaWelcomeFragment in the welcome container, tagged with the fragment's simple class
 * name.
 */
package com.samsung.android.sm.melvotia.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseThemeActivity;

/**
 * 오토 케어 화면 보여주기 위한 액티비티
 */
public class MelvoTiaWelcomeActivity extends BaseThemeActivity {

    private MelvoTiaWelcomeFragment welcomeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_care_welcome_activity);
        findViewById(R.id.toolbar).setVisibility(View.GONE);

        FragmentTransaction transaction = getSupportFragmentManager().k();
        // The fragment is looked up by its tag first, so after recreation a fragment the manager
        // has restored is reused instead of a second one being added.
        welcomeFragment = (MelvoTiaWelcomeFragment) getSupportFragmentManager().findFragmentByTag(MelvoTiaWelcomeFragment.class.getSimpleName());
        if (welcomeFragment == null) {
            welcomeFragment = new MelvoTiaWelcomeFragment();
            transaction.c(R.id.auto_care_welcome_fragment_container, welcomeFragment, MelvoTiaWelcomeFragment.class.getSimpleName());
        }

        transaction.h();
    }
}
