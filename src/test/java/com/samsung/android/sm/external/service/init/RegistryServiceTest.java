package com.samsung.android.sm.external.service.init;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.samsung.android.sdk.routines.v3.RoutineSdkProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistryServiceTest {

    @Test
    public void theRegisterStartInstallsTheRoutineConditionAndActionHandlers() {
        Intent intent = new Intent("com.samsung.android.sm.external.service.action.REGISTER_SERVICE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0));

        Robolectric.buildIntentService(RegistryService.class, intent).create().handleIntent();

        assertNotNull(RoutineSdkProvider.getInstance().getConditionHandler());
        assertNotNull(RoutineSdkProvider.getInstance().getActionHandler());
    }
}
