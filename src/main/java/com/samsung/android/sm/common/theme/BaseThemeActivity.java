package com.samsung.android.sm.common.theme;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.lool.R;

/**
 * Base of the app's themed screens: the app's app-bar layout, whose content frame holds the
 * screen's fragment. A screen that sets its own layout replaces it.
 */
public abstract class BaseThemeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dc_nested_app_compat_activity);
    }
}
