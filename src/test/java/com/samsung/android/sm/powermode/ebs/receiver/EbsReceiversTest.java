package com.samsung.android.sm.powermode.ebs.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.ebs2.SuspensionManager;
import app.ebs2.WorkProfileState;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The extreme battery saver's receivers for the system's package and work profile broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class EbsReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** An app the user takes out of suspension by hand stays out: its MPSM policy is cancelled for its user. */
    @Test
    public void anAppUnsuspendedByTheUserHasItsPolicyCancelled() {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_UNSUSPENDED_MANUALLY)
                .putExtra(Intent.EXTRA_PACKAGE_NAME, "com.example.mail").putExtra(Intent.EXTRA_UID, 10));
        shadowOf(Looper.getMainLooper()).idle();

        Intent cancel = last(shadowOf(app).getBroadcastIntents(), "com.android.server.am.MARS_CANCEL_MPSM_POLICY");
        assertEquals(Collections.singletonList("com.example.mail"), cancel.getStringArrayListExtra("PACKAGE_NAME"));
        assertEquals(10, cancel.getIntExtra("userId", -1));
    }

    /** Once the work profile is available again, the state the saver kept to put it back is forgotten. */
    @Test
    public void theWorkProfileComingBackForgetsTheKeptState() throws Exception {
        WorkProfileState state = SuspensionManager.getInstance(app).getPolicyRunnerLazy().getValue();
        state.handleEbs(1);
        assertEquals(1, backupState(state));

        app.sendBroadcast(new Intent(Intent.ACTION_MANAGED_PROFILE_AVAILABLE));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, backupState(state));
    }

    private static int backupState(WorkProfileState state) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> state.getWorkProfileBackupState(continuation));
    }

    private static Intent last(List<Intent> sent, String action) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no " + action);
    }
}
