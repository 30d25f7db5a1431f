/*
 * Loads a bundled text asset into a rounded text view when the activity is created, and closes the
 * activity when the app bar's home button is pressed. The text is read line by line and rejoined
 * with single newlines, so no trailing newline is added. A read failure makes the view show an
 * empty string.
 */
package com.samsung.android.sm.advanced.aboutpage.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerTextView;

import app.base.BaseAppBarActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Activity showing the list of open source projects read from the opensource.txt asset.
 */
public class AboutOpenSourceActivity extends BaseAppBarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_open_source_activity);
        RoundedCornerTextView tvContent = (RoundedCornerTextView) findViewById(R.id.tv_content);

        String asset = null;
        // Try-with-resources closes both the reader and the stream, even when opening or reading
        // throws.
        try (InputStream is = getAssets().open("opensource.txt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();;
            String line;
            // The flag puts a separator only before the second and later lines: lines "a" and "b"
            // become "a\nb", and an empty asset gives "".
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (first) {
                    first = false;
                } else {
                    sb.append('\n');
                }
                sb.append(line);
            }
            asset = sb.toString();
        } catch (IOException e) {
            Log.e("AboutOpenSourceActivity", "Error opening asset " + e);
            // The fallback means setText always gets a string, never null.
            asset = "";
        }
        tvContent.setText(asset);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home (up) button finishes the activity, but the event is still passed to the
        // superclass so its own handling also runs.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
