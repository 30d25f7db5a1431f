package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.lool.R;
import com.samsung.android.lool.StartProgram;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import scoreboard.AutoFixFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardFaceTest {
    /** The fill of the good-to-great face (ic_optimized_green_blue.json). */
    private static final int GOOD_TO_GREAT = 0xFF00897B;

    /**
     * With an app left in the background, the dashboard from the launcher offers Optimise, whose
     * screen fades in the good-to-great face while it optimises (the header gives way to its result
     * once the fix is done).
     */
    @Test
    public void optimiseShowsTheGoodToGreatFace() throws Exception {
        StartProgram.giveDeviceData();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.uid = 10100;
        shadowOf(app.getPackageManager()).installPackage(notes);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(notes.packageName, 2000, new String[] {notes.packageName});
        process.uid = notes.applicationInfo.uid;
        process.flags = ActivityManager.RunningAppProcessInfo.FLAG_HAS_ACTIVITIES;
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launcher.setClassName(app, app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class, launcher).setup().get();
        waitFor(() -> activity.dashboardFragment.headerController.fixButton.getVisibility() == View.VISIBLE);
        // The good-to-great face was loaded once before (as on an earlier visit), so that on a busy
        // host its load can't fall behind the fix, whose better score brings the next face.
        LottieAnimationView loaded = new LottieAnimationView(app);
        loaded.setAnimation("ic_optimized_green_blue.json");
        waitFor(() -> loaded.getComposition() != null);
        activity.dashboardFragment.headerController.fixButton.performClick();
        // One step at a time from the tap on, so the face in between is seen however fast it comes.
        for (int i = 0; i < 100 && !(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AutoFixFragment); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        AutoFixFragment fix = (AutoFixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        LottieAnimationView face = fix.brushLayout.findViewById(R.id.lottie_view);
        for (int i = 0; i < 1000 && (face.getComposition() == null || fix.brushLayout.getAlpha() < 1); i++) {
            Thread.sleep(5); // the screen's steps one by one, until the face has faded in
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, fix.brushLayout.getVisibility());
        assertEquals(GOOD_TO_GREAT, centre(face));
    }

    /** The colour the view draws at its centre. */
    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
