/*
 * Shows the open-source license text, read from the "opensource.txt" asset into a single TextView,
 * and finishes when the home item is selected.
 */
package com.samsung.android.sm.ui.aboutpage;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.ui.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutOpenSourceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_open_source_activity);
        setTitle(R.string.open_source_licenses);
        ((TextView) findViewById(R.id.tv_content)).setText(readAssetText("opensource.txt"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 16908332:
                // After finishing, the item still goes to the superclass handler, so both run for
                // this id.
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Reads an asset file, joining its lines with '\n'; returns "" on I/O failure.
    private String readAssetText(String fileName) {
        try (InputStream stream = getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            StringBuilder builder = new StringBuilder();
            // A newline goes only between lines, so trailing line breaks are dropped; a file of
            // "a\nb\n" becomes "a\nb", and an empty file gives "".
            boolean firstLine = true;
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return builder.toString();
                }
                if (firstLine) {
                    firstLine = false;
                } else {
                    builder.append('\n');
                }
                builder.append(line);
            }
        } catch (IOException e) {
            // On failure the screen shows an empty text view instead of crashing.
            Log.e("AboutOpenSourceActivity", "Error opening asset " + e);
            return "";
        }
    }
}
