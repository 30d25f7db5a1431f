package com.samsung.android.sm.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.samsung.android.sm.storage.UserFileListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DCMImageActivityTest {

    /** The images screen lists the pictures folder's images by name. */
    @Test
    public void listsThePictures() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        assertTrue(new File(pictures, "cat.png").createNewFile());
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent().setClassName(app, DCMImageActivity.class.getName());
        assertEquals(DCMImageActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        DCMImageActivity activity = Robolectric.buildActivity(DCMImageActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserFileListView list = (UserFileListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(1, list.getCount());
        assertEquals("cat.png", list.getItemAtPosition(0));
    }
}
