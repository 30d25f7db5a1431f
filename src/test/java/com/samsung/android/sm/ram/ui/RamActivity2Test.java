package com.samsung.android.sm.ram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RamActivity2Test {

    @Test
    public void theMemoryActionOpensTheMemoryScreenOnItsMainPage() {
        Intent start = new Intent("com.samsung.android.sm.ACTION_RAM")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(start, 0);
        assertNotNull(resolved);
        assertEquals(RamActivity2.class.getName(), resolved.activityInfo.name);

        RamActivity2 activity = Robolectric.buildActivity(RamActivity2.class, start).setup().get();

        assertNotNull(activity.mainFragment);
        assertNotNull(activity.findViewById(com.samsung.android.lool.R.id.content_frame));
    }
}
