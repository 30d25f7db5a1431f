package com.samsung.android.sm.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestAnomalyTypeListActivityTest {

    /** The anomaly type picker returns the code of the type ticked when OK is pressed. */
    @Test
    public void okReturnsTheTickedAnomalyType() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TestAnomalyTypeListActivity.class);
        TestAnomalyTypeListActivity activity = Robolectric.buildActivity(TestAnomalyTypeListActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.dialog.isShowing());
        assertEquals(14, activity.listView.getAdapter().getCount());

        View row = activity.listView.getAdapter().getView(7, null, activity.listView);
        row.findViewById(R.id.list_item).performClick();
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(27, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
