package com.samsung.android.sm.ui.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.PhoneMediaStore;
import com.samsung.android.sm.storage.UserFileDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StorageDetailFragmentTest {

    /** The storage screen lists the user's files by category with their sizes, and a category opens its list. */
    @Test
    public void theDetailListsTheFilesByCategoryAndOpensTheirLists() {
        Application app = RuntimeEnvironment.getApplication();
        // The phone's media store holds two photos and a video.
        PhoneMediaStore.install();
        addMedia(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", 3_000_000L);
        addMedia(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "cake.jpg", 2_000_000L);
        addMedia(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "party.mp4", 40_000_000L);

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
        assertEquals(DCMImageActivity.class.getName(), opened(screen).activityInfo.name);
        rowOf(screen, "Videos").performClick();
        Intent videos = shadowOf(screen).peekNextStartedActivity();
        assertEquals(UserFileDetailActivity.class.getName(), opened(screen).activityInfo.name);
        assertEquals(5, videos.getIntExtra("user_file_type", -1));
    }

    private static void addMedia(Application app, Uri table, String name, long size) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, size);
        app.getContentResolver().insert(table, values);
    }

    private static android.content.pm.ResolveInfo opened(Activity screen) {
        return screen.getPackageManager().resolveActivity(shadowOf(screen).getNextStartedActivity(), 0);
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
