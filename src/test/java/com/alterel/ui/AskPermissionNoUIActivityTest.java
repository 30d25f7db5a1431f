package com.alterel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AskPermissionNoUIActivityTest {

    /** With the storage permissions already held the screen asks nothing and closes, leaving the caller canceled. */
    @Test
    public void heldPermissionsCloseAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        AskPermissionNoUIActivity activity = Robolectric.buildActivity(AskPermissionNoUIActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
