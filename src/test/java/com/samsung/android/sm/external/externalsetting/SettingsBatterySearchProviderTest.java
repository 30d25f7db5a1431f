package com.samsung.android.sm.external.externalsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchIndexablesContract;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsBatterySearchProviderTest {

    @Test
    public void settingsSearchGetsTheBatteryEntriesStartingWithTheBatteryScreen() {
        Uri raw = Uri.parse("content://com.samsung.android.battery.search/" + SearchIndexablesContract.INDEXABLES_RAW_PATH);
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(raw, null, null, null, null)) {
            assertNotNull(rows);
            assertTrue(rows.moveToFirst());
            assertEquals("top_level_battery", rows.getString(rows.getColumnIndexOrThrow(SearchIndexablesContract.RawData.COLUMN_KEY)));
            assertEquals(String.valueOf(R.string.title_battery),
                    rows.getString(rows.getColumnIndexOrThrow(SearchIndexablesContract.RawData.COLUMN_TITLE)));
        }
    }
}
