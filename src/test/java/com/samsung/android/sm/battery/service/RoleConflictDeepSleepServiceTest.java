package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.utils.AppRestrictUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.util.AppLabelProvider;

@RunWith(RobolectricTestRunner.class)
public class RoleConflictDeepSleepServiceTest {

    @After
    public void restore() {
        SemAppRestrictionManager.clearAll();
    }

    /** After the upgrade, the system contacts app is taken out of deep sleep. */
    @Test
    public void theContactsAppIsReleasedFromDeepSleep() {
        Application app = RuntimeEnvironment.getApplication();
        String contacts = "com.android.contacts";
        int uid = new AppLabelProvider(app).getUid(0, contacts);
        AppRestrictUtil restrictions = new AppRestrictUtil(app);
        restrictions.restrict(0, 1, false, contacts, uid);
        assertNotNull(restrictions.getRestrictionInfo(0, contacts, uid));

        // As the database upgrade starts it.
        Intent request = new Intent("com.samsung.android.sm.ACTION_ROLE_CONFLICT_DEEP_SLEEP_SERVICE")
                .setClass(app, RoleConflictDeepSleepService.class);
        assertEquals(RoleConflictDeepSleepService.class.getName(),
                app.getPackageManager().resolveService(request, 0).serviceInfo.name);
        Robolectric.buildIntentService(RoleConflictDeepSleepService.class, request).create().handleIntent();

        assertNull(restrictions.getRestrictionInfo(0, contacts, uid));
    }
}
