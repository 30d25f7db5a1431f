package com.samsung.android.sm.dev;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SamsungCompatReflectionTestActivityTest {

    @Test
    public void finishesAtOnceOnlyWhenAsked() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SamsungCompatReflectionTestActivity.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(start, 0));

        assertFalse(Robolectric.buildActivity(SamsungCompatReflectionTestActivity.class, start).setup().get().isFinishing());

        start.putExtra("finish_on_create", true);
        assertTrue(Robolectric.buildActivity(SamsungCompatReflectionTestActivity.class, start).create().get().isFinishing());
    }
}
