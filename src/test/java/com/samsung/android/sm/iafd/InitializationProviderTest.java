package com.samsung.android.sm.iafd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.SharedPreferences;

import app.constants.SmConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitializationProviderTest {

    @Test
    public void theProviderCreatedWithTheProcessRecordsTheAppErrorTableVersionAndTheMigration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system creates the provider by its declared authority.
        ContentProviderClient client = app.getContentResolver()
                .acquireContentProviderClient("com.samsung.android.sm.iafd.initialization");
        assertTrue(client.getLocalContentProvider() instanceof InitializationProvider);

        SharedPreferences prefs = app.getSharedPreferences("iafd_db_pre", 0);
        // The work runs on the provider's own thread: wait for it, at most ten seconds.
        for (int i = 0; i < 500 && !prefs.getBoolean("do_migration", false); i++) {
            Thread.sleep(20);
        }
        client.close();
        assertEquals(SmConstants.configVersion, prefs.getInt("iafd_db_version", -1));
        assertTrue(prefs.getBoolean("do_migration", false));
    }
}
