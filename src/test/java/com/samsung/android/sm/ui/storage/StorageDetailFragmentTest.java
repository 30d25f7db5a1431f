package com.samsung.android.sm.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.PhoneMediaStore;
import com.samsung.android.sm.storage.UserFileDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageDetailFragmentTest {

    /** The storage screen lists the user's files by category with their sizes, and a category opens its list. */
    @Test
    public void theDetailListsTheFilesByCategoryAndOpensTheirLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone's camera folder holds two photos and a video, and its media store their rows.
        PhoneMediaStore.install();
        List<String> photos = List.of(addMedia(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", 3_000_000L),
                addMedia(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "cake.jpg", 2_000_000L));
        String video = addMedia(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "party.mp4", 40_000_000L);

        // The storage card's screen (ACTION_STORAGE) opens the storage screen.
        Intent card = new Intent("com.samsung.android.sm.ACTION_STORAGE").setPackage(app.getPackageName());
        assertEquals(com.samsung.android.sm.storage.StorageActivity.class.getName(),
                app.getPackageManager().resolveActivity(card, 0).activityInfo.name);
        Activity entry = Robolectric.buildActivity(com.samsung.android.sm.storage.StorageActivity.class, card).setup().get();
        Intent storage = shadowOf(entry).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(StorageActivity.class, storage).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Formatter.formatFileSize(app, 5_000_000L), sizeOf(screen, "Images"));
        assertEquals(Formatter.formatFileSize(app, 40_000_000L), sizeOf(screen, "Videos"));

        rowOf(screen, "Images").performClick();
        Intent images = shadowOf(screen).getNextStartedActivity();
        assertEquals(DCMImageActivity.class.getName(), opened(screen, images).activityInfo.name);
        Activity imageList = Robolectric.buildActivity(DCMImageActivity.class, images).setup().get();
        assertEquals(photos, shown(imageList.findViewById(android.R.id.content)));
        rowOf(screen, "Videos").performClick();
        Intent videos = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserFileDetailActivity.class.getName(), opened(screen, videos).activityInfo.name);
        assertEquals(5, videos.getIntExtra("user_file_type", -1));
        Activity videoList = Robolectric.buildActivity(UserFileDetailActivity.class, videos).setup().get();
        assertEquals(List.of(video), shown(videoList.findViewById(R.id.fragment)));
    }

    /** Adds a camera file's row to the media store, puts the file where the row says it is and gives its name. */
    private static String addMedia(Application app, Uri table, String name, long size) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, size);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera/");
        Uri row = app.getContentResolver().insert(table, values);
        File file;
        try (Cursor data = app.getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            data.moveToFirst();
            file = new File(data.getString(0));
        }
        file.getParentFile().mkdirs();
        try (RandomAccessFile content = new RandomAccessFile(file, "rw")) {
            content.setLength(size);
        }
        return file.getName();
    }

    private static android.content.pm.ResolveInfo opened(Activity screen, Intent started) {
        return screen.getPackageManager().resolveActivity(started, 0);
    }

    /** The names in the list screen's rows, in order of name. */
    private static List<String> shown(ViewGroup content) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) content.getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(String.valueOf(list.getItemAtPosition(i)));
        }
        Collections.sort(names);
        return names;
    }

    private static View rowOf(Activity screen, String category) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, category, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    private static String sizeOf(Activity screen, String category) {
        return ((TextView) rowOf(screen, category).findViewById(android.R.id.text2)).getText().toString();
    }
}
