package com.samsung.android.sm.external.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BriveNexProviderTest {
    private static final String AUTHORITY = "com.samsung.android.sm.brivenex";

    @Test
    public void anotherAppSetsThePowerSavingOptionAndAnUnknownMethodIsRefused() {
        Robolectric.buildContentProvider(BriveNexProvider.class).create(AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        // As the power mode test menu sets the limit-apps option.
        Bundle extras = new Bundle();
        extras.putInt("limit_apps_and_home_screen", 1);
        extras.putString("request_id", "b2bcustom");
        Bundle answer = resolver.call(AUTHORITY, "psm_set_option", null, extras);
        assertEquals(1000, answer.getInt("version"));
        assertTrue(answer.getBoolean("result"));

        Bundle storage = resolver.call(AUTHORITY, "dc_storage_get_total_storage", null, null);
        assertTrue(storage.getBoolean("result"));

        Bundle unknown = resolver.call(AUTHORITY, "no_method_here", null, null);
        assertEquals(1001, unknown.getInt("error_id"));
        assertEquals("no_such_method", unknown.getString("error_msg"));
    }
}
