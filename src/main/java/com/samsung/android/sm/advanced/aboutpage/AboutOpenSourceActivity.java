/*
 * Shows the open-source license text from the "opensource.txt" asset in a rounded text view, read
 * once in onCreate. The home button closes the screen.
 */
package com.samsung.android.sm.advanced.aboutpage;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseDetailThemeActivity;
import com.samsung.android.sm.common.view.RoundedCornerTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutOpenSourceActivity extends BaseDetailThemeActivity {
    RoundedCornerTextView contentTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_open_source_activity);
        contentTextView = findViewById(R.id.tv_content);
        contentTextView.setText(readAssetText("opensource.txt"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After finishing, the item is still passed to the superclass rather than being
                // reported as handled.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lines are joined with single '\n' characters, so a trailing newline is dropped: "a\nb\n"
     * becomes "a\nb". On an IOException the error is logged and "" is returned, so the screen
     * shows no text.
     */
    private String readAssetText(String assetFile) {
        try (final InputStream in = getAssets().open(assetFile);
                final BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            final StringBuilder sb = new StringBuilder();
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (first) {
                    first = false;
                } else {
                    sb.append('\n');
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (final IOException e) {
            Log.e("AboutOpenSourceActivity", "Error opening asset " + e);
        }
        return "";
    }
}
