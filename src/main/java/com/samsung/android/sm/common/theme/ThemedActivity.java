package com.samsung.android.sm.common.theme;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens and dialog activities that take the app theme and set their own content. */
public abstract class ThemedActivity extends AppCompatActivity {
}
