/*
 * Base for dialog-style activities. onCreate applies the AppTheme_Dialog style, and
 * applyAnchorFromIntent lets a subclass place an AlertDialog at a point carried in the launching
 * intent's extras.
 */
package app.base;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.lool.R;
import com.samsung.android.sdk.routines.v3.util.ConfigUiAnchorPointInterface;
import com.samsung.android.sdk.routines.v3.util.ConfigUiAnchorPointKt;
import com.samsung.android.compat.SemDialog;

public abstract class BaseDialogActivity extends AppCompatActivity {
    /**
     * Reads the anchor point from the extras through the ConfigUiAnchorPoint helper and passes its
     * x and y to SemDialog. If the intent, its extras or the point is missing, the dialog keeps
     * its default position.
     */
    public final void applyAnchorFromIntent(AlertDialog alertDialog) {
        ConfigUiAnchorPointInterface configUiAnchorPoint = ConfigUiAnchorPointKt.getConfigUiAnchorPoint();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Point pointFromBundle = configUiAnchorPoint.getPointFromBundle(extras);
                if (pointFromBundle != null) {
                    SemDialog.semSetAnchor(alertDialog, pointFromBundle.x, pointFromBundle.y);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.AppTheme_Dialog);
    }
}
