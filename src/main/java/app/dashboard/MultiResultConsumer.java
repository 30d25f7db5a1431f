/*
 * Routes one Consumer callback to one of five actions, picked by the type set at construction,
 * using a target and an extra argument stored with it. accept casts target, argument and the
 * consumed value to the classes its case expects, so each type must be paired with matching
 * objects. Type 0 logs a detail item for the dashboard screen, and type 1 records the outcome of a
 * quick tile add request. Types 2 and 3 push a light color or a light map bitmap into a runtime
 * shader. The two-string constructor fixes type 4, which reaches the default detection logging
 * branch.
 */
package app.dashboard;

import android.app.StatusBarManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.util.Log;

import app.battery5.Metrics;
import app.logging2.SALogger;
import app.shader.SpotShaderEffect;
import app.util.PackageUninstaller;
import app.util3.MiscUtils;

import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity;
import com.samsung.android.sm.external.elderly.ShortcutAndTileHelperActivity;
import com.samsung.android.sm.score.data.DetailItem;

import effect.EffectView;

import java.util.function.Consumer;

public final class MultiResultConsumer implements Consumer {
    /**
     * Branch selector for accept; any value other than 0 to 3, including the 4 set by the
     * two-string constructor, takes the default branch.
     */
    public final int type;

    public final Object target;

    public final Object argument;

    public MultiResultConsumer(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object value) {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0: {
                AutoFixDashboard autoFixDashboard = (AutoFixDashboard) target;
                String eventId = (String) argument;
                DetailItem detailItem = (DetailItem) value;
                String[] keys = {"type", "det"};
                String[] values = new String[2];
                // The values pair with the keys by index: the item's type under "type" and its
                // package name under "det".
                values[0] = Integer.toString(detailItem.type);
                values[1] = detailItem.pkgUid.packageName;
                SALogger.insertCustomDimensionLog(autoFixDashboard.getScreenId(), eventId, keys, values);
                return;
            }
            case 1: {
                PackageUninstaller packageUninstaller = (PackageUninstaller) target;
                androidx.compose.runtime.i_2 tileRequest = (androidx.compose.runtime.i_2) argument;
                Integer resultCode = (Integer) value;
                Log.i("StatusBarManagerWrapper", "Tile add result: " + resultCode);
                SharedPreferences sharedPreferences = (SharedPreferences) packageUninstaller.prefs;
                // A null result code never counts as a cancel; otherwise it is compared with the
                // TILE_ADD_REQUEST_RESULT_USER_CANCELLED constant, which is found by name on
                // StatusBarManager.
                if (resultCode != null && resultCode.equals((Integer) MiscUtils.readFieldSafely(null, Integer.MIN_VALUE, MiscUtils.findDeclaredField(StatusBarManager.class, "TILE_ADD_REQUEST_RESULT_USER_CANCELLED")))) {
                    // Adds one per cancelled request, starting from 0 when the key is absent, so a
                    // stored 2 becomes 3; apply writes the change asynchronously.
                    int cancelCount = sharedPreferences.getInt("cancel_count_device_care_tile", 0);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("cancel_count_device_care_tile", cancelCount + 1);
                    edit.apply();
                }
                if (tileRequest != null) {
                    int tileFlag = ShortcutAndTileHelperActivity.DEFAULT_TILE_FLAG;
                    Log.i("ShortcutAndTileHelper", "WelraTia quick tile add request finished");
                    return;
                }
                return;
            }
            case 2: {
                EffectView effectView = (EffectView) target;
                Color color = (Color) argument;
                RuntimeShader runtimeShader = (RuntimeShader) value;
                RuntimeShader lightShader = effectView.shader;
                // Writes to the shader held by the view; while the view has none, the color is
                // dropped. Components go to uLightColor in red, green, blue, alpha order.
                if (lightShader != null) {
                    lightShader.setFloatUniform("uLightColor", color.red(), color.green(), color.blue(), color.alpha());
                    return;
                }
                return;
            }
            case 3: {
                SpotShaderEffect spotShaderEffect = (SpotShaderEffect) target;
                Bitmap bitmap = (Bitmap) argument;
                RuntimeShader runtimeShader = (RuntimeShader) value;
                RuntimeShader spotShader = spotShaderEffect.shader;
                if (spotShader != null) {
                    // DECAL tiling makes samples outside the bitmap transparent instead of
                    // repeating or clamping its edge pixels.
                    spotShader.setInputBuffer("spotLightMapShader", new BitmapShader(bitmap, Shader.TileMode.DECAL, Shader.TileMode.DECAL));
                }
                RuntimeShader sizeShader = spotShaderEffect.shader;
                if (sizeShader != null) {
                    // The bitmap's pixel width and height go in as uLightMapSize; a 256 by 128 map
                    // gives (256, 128).
                    sizeShader.setFloatUniform("uLightMapSize", bitmap.getWidth(), bitmap.getHeight());
                }
                // The flag is set after both uniform writes, whether or not a shader was present.
                spotShaderEffect.disposed = true;
                return;
            }
            default:
                SuspiciousAppsActivity.logDetection((String) argument, (String) target, (Metrics) value);
                return;
        }
    }

    /**
     * Only constructor for type 4: the first string becomes argument and the second target, and
     * the default branch passes them to logDetection in that order, argument first.
     */
    public MultiResultConsumer(String first, String second) {
        this.type = 4;
        this.argument = first;
        this.target = second;
    }
}
