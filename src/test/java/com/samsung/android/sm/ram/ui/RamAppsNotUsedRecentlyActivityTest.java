package com.samsung.android.sm.ram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.data.RamData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RamAppsNotUsedRecentlyActivityTest {

    /** The screen opened with a RamData lists the apps not used recently that it carries. */
    @Test
    public void listsTheAppsNotUsedRecently() {
        Application app = RuntimeEnvironment.getApplication();
        RamData data = new RamData();
        data.appList.add(app("com.example.trailnotes", "Trail Notes", 10123));
        data.appList.add(app("com.example.tidetable", "Tide Table", 10124));
        Intent start = new Intent().setClassName(app, RamAppsNotUsedRecentlyActivity.class.getName())
                .putExtra("key_list_status", data);
        assertEquals(RamAppsNotUsedRecentlyActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        // The extra crosses to the screen as on a phone: written to a parcel and read back.
        Parcel parcel = Parcel.obtain();
        start.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        RamAppsNotUsedRecentlyActivity activity = Robolectric.buildActivity(RamAppsNotUsedRecentlyActivity.class, received).setup().get();

        assertEquals(app.getString(R.string.apps_not_used_recently), activity.getTitle().toString());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.fore_list), texts);
        assertTrue(texts.toString(), texts.contains("Trail Notes"));
        assertTrue(texts.toString(), texts.contains("Tide Table"));
    }

    private static AppData app(String packageName, String label, int uid) {
        AppData appData = new AppData();
        appData.packageName = packageName;
        appData.label = label;
        appData.uid = uid;
        return appData;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
