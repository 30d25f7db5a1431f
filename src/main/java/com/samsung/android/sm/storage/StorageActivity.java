package com.samsung.android.sm.storage;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.g1_2;

import app.activity.ResultLauncher;
import app.dashboard.ActivityResultHandler;

/**
 * Entry to the storage screen: opens it for a result, and when it returns ends the registration
 * and finishes.
 */
public class StorageActivity extends AppCompatActivity {
    /** The code the storage screen is opened with. */
    public static int initialCode = 0;

    /** The launcher that opened the storage screen; null before onCreate. */
    public ResultLauncher resultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultLauncher = new ResultLauncher(
                registerForActivityResult(new g1_2(2), new ActivityResultHandler(3, this)));
        if (savedInstanceState == null) {
            resultLauncher.launch(new Intent(this, com.samsung.android.sm.ui.storage.StorageActivity.class));
        }
    }
}
