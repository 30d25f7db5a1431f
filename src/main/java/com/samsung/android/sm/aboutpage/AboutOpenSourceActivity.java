/*
 * Shows the text of the opensource.txt asset in a rounded text view under a toolbar whose Up
 * button closes the screen. readAsset loads the whole asset into one string in onCreate.
 */
package com.samsung.android.sm.aboutpage;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.view.RoundedCornerTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutOpenSourceActivity extends BaseActivity {

    RoundedCornerTextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_open_source_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        setTitle(R.string.open_source_licenses);
        contentView = findViewById(R.id.tv_content);
        // If reading fails, readAsset returns an empty string and the view shows no text.
        contentView.setText(readAsset("opensource.txt"));
        contentView.setRoundedCorners(15);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After finishing, the method still returns the superclass result rather than
                // true.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Joins lines with '\n', putting a separator only between lines. Example: an asset holding
     * "a\r\nb\n" yields "a\nb", and an empty asset yields "". The reader uses the platform default
     * charset.
     */
    private String readAsset(String asset) {
        String res;
        // Try-with-resources closes the reader and the stream whether the read succeeds or fails.
        try (InputStream inputStream = getAssets().open(asset);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            boolean first = true;
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (first) {
                    first = false;
                } else {
                    sb.append('\n');
                }
                sb.append(line);
            }
            res = sb.toString();
        } catch (IOException e) {
            Log.e("AboutOpenSourceActivity", "Error opening asset " + e);
            res = "";
        }
        return res;
    }
}
