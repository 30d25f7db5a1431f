package com.samsung.android.sm.external.elderly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A locale change relabels the pinned settings shortcut with the app name. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutLocaleUpdateReceiverTest {

    @Test
    public void localeChangeRelabelsThePinnedShortcut() {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutManager sm = app.getSystemService(ShortcutManager.class);
        sm.requestPinShortcut(new ShortcutInfo.Builder(app, "shortcut_id_settings").setShortLabel("Old label")
                .setIntent(new Intent(Intent.ACTION_VIEW).setPackage(app.getPackageName())).build(), null);

        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED).setClass(app, ShortcutLocaleUpdateReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.app_name), sm.getPinnedShortcuts().get(0).getShortLabel().toString());
    }
}
