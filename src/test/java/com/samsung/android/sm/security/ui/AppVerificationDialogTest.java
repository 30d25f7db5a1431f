package com.samsung.android.sm.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppVerificationDialogTest {

    /** The security engine's side: records the answers it is given. */
    public static class EngineProvider extends ContentProvider {
        static final List<Uri> answers = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            answers.add(uri);
            return 1;
        }
    }

    @Test
    public void doNotInstallRejectsThePendingInstall() {
        Robolectric.buildContentProvider(EngineProvider.class).create("com.samsung.android.sm.security.devicesecurityprovider");
        Intent start = new Intent().setClassName(RuntimeEnvironment.getApplication(), AppVerificationDialog.class.getName())
                .putExtra("android.content.pm.extra.VERIFICATION_ID", 42)
                .putExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_NAME", "com.example.harmful")
                .putExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_VERSION", "1.0")
                .putExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_ICON",
                        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ActivityController<AppVerificationDialog> controller = Robolectric.buildActivity(AppVerificationDialog.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(Uri.parse(
                "content://com.samsung.android.sm.security.devicesecurityprovider/app_verification/42/VERIFICATION_REJECT")),
                EngineProvider.answers);
        assertTrue(controller.get().isFinishing());
    }
}
