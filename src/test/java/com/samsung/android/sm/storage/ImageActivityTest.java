package com.samsung.android.sm.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    /** The image list shows the camera's pictures only; Ctrl+A then Delete removes them. */
    @Test
    public void listsImagesAndDeletesAllByKeys() throws Exception {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        File photo = new File(camera, "beach.jpg");
        File notes = new File(camera, "notes.txt");
        assertTrue(photo.createNewFile() && notes.createNewFile());
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent().setClassName(app, ImageActivity.class.getName());
        assertEquals(ImageActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserFileListView list = (UserFileListView) ((ViewGroup) activity.findViewById(R.id.fragment)).getChildAt(0);
        assertEquals(1, list.getCount());
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0, KeyEvent.META_CTRL_ON));
        activity.onKeyUp(KeyEvent.KEYCODE_FORWARD_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FORWARD_DEL));

        assertFalse(photo.exists());
        assertTrue(notes.exists());
        assertEquals(0, list.getCount());
    }
}
