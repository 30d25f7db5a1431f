package com.samsung.android.sm.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that host support fragments or a single dialog on the support action bar
 * theme.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
