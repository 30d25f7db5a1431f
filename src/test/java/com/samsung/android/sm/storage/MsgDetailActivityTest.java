package com.samsung.android.sm.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgDetailActivityTest {

    /** The detail screen of the app in the "app" extra is titled with that app's label. */
    @Test
    public void detailScreenShowsTheAppsLabel() {
        Application app = RuntimeEnvironment.getApplication();
        String label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        Intent start = new Intent().setClassName(app, MsgDetailActivity.class.getName())
                .putExtra("app", new ProfessionalApp(app.getPackageName(), null));
        assertEquals(MsgDetailActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        MsgDetailActivity activity = Robolectric.buildActivity(MsgDetailActivity.class, start).setup().get();

        assertEquals(label, activity.getSupportActionBar().getTitle().toString());
        TextView body = (TextView) ((ViewGroup) activity.findViewById(R.id.msg_detail_container)).getChildAt(0);
        assertEquals(label, body.getText().toString());
    }
}
