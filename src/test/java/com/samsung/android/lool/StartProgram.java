package com.samsung.android.lool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.samsung.android.sm.devicesecurity.DeviceSecurityProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the program under Robolectric: the Application from the manifest, then the launcher
 * activity (or the activity class or intent action given as -Dstart=...), and saves a PNG of its
 * window as target/screenshot.png. Run it with:
 * mvn test -Dtest=StartProgram [-Dstart=ACTIVITY_CLASS_OR_ACTION]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        String start = System.getProperty("start", "");
        Intent intent;
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else if (isClass(start)) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), start);
        } else {
            intent = new Intent(start).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalArgumentException("no activity for " + intent);
            }
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        String target = intent.getComponent().getClassName();
        android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0);
        if (info.targetActivity != null) {
            target = info.targetActivity;
        }
        giveDeviceData();
        Activity shown = launch(target, intent);
        // An entry that hands on to another screen (and finishes, or waits for its result): show that screen.
        while (true) {
            ShadowActivity entry = Shadows.shadowOf(shown);
            Intent next = entry.getNextStartedActivityForResult() != null || shown.isFinishing()
                    ? entry.getNextStartedActivity() : null;
            List<ResolveInfo> found = next == null ? List.of() : shown.getPackageManager().queryIntentActivities(next, 0);
            if (found.isEmpty() || !found.get(0).activityInfo.packageName.equals(shown.getPackageName())) {
                break;
            }
            android.content.pm.ActivityInfo handedOn = found.get(0).activityInfo;
            target = handedOn.targetActivity != null ? handedOn.targetActivity : handedOn.name;
            shown = launch(target, next);
        }
        View decor = shown.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 2340;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + target + "; screenshot: " + out.getAbsolutePath());
    }

    /** Starts the activity of that class with the intent, and lets its first steps run. */
    private static Activity launch(String className, Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(className);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * What a phone has and the host lacks: the sticky battery broadcast (a level of 76 of 100,
     * discharging), the memory the activity manager reports (8 GB, 3 GB of it free), the data
     * partition and the shared storage on it (64 GB of 4 KB blocks, 16 GB of it free), the memory
     * each running process holds (200 MB) and the device security engine app with its provider.
     */
    @SuppressWarnings("deprecation")
    public static void giveDeviceData() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 76)
                .putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(android.os.BatteryManager.EXTRA_PRESENT, true)
                .putExtra("misc_event", 0));
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 8L * 1024 * 1024 * 1024;
        memory.availMem = 3L * 1024 * 1024 * 1024;
        memory.threshold = 512L * 1024 * 1024;
        Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        for (java.io.File partition : new java.io.File[] {android.os.Environment.getDataDirectory(),
                android.os.Environment.getExternalStorageDirectory()}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(partition, 16 * 1024 * 1024, 4 * 1024 * 1024, 4 * 1024 * 1024);
        }
        PhoneActivityManagerShadow.processPssKb = 200 * 1024;
        android.content.pm.PackageInfo engine = new android.content.pm.PackageInfo();
        engine.packageName = "com.samsung.android.sm.devicesecurity";
        engine.applicationInfo = new android.content.pm.ApplicationInfo();
        engine.applicationInfo.packageName = engine.packageName;
        android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        provider.authority = DeviceSecurityProvider.AUTHORITY;
        provider.name = DeviceSecurityProvider.class.getName();
        provider.packageName = engine.packageName;
        provider.applicationInfo = engine.applicationInfo;
        engine.providers = new android.content.pm.ProviderInfo[] {provider};
        Shadows.shadowOf(app.getPackageManager()).installPackage(engine);
        Robolectric.buildContentProvider(DeviceSecurityProvider.class).create(provider);
    }

    private static boolean isClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
