package com.samsung.android.sm.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestMenuWelnetix3DialogListActivityTest {

    /** The command list test dialog lists the issue dialogs by key; cancel closes the screen. */
    @Test
    public void listsTheIssueDialogsAndCancelCloses() {
        Application app = RuntimeEnvironment.getApplication();
        TestMenuWelnetix3DialogListActivity activity = Robolectric.buildActivity(TestMenuWelnetix3DialogListActivity.class,
                new Intent(app, TestMenuWelnetix3DialogListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.dialog.isShowing());

        ListView list = activity.dialog.findViewById(android.R.id.list);
        assertTrue(list.getAdapter().getCount() > 0);
        assertEquals(list.getAdapter().getItem(0), list.getAdapter().getView(0, null, list)
                .<android.widget.TextView>findViewById(android.R.id.text1).getText().toString());

        activity.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
