package app.scroll;

import android.graphics.Point;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.lool.R;
import com.samsung.android.sdk.routines.v3.util.ConfigUiAnchorPointInterface;
import com.samsung.android.sdk.routines.v3.util.ConfigUiAnchorPointKt;
import com.samsung.android.compat.SemDialog;

public abstract class AnchoredDialogActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.AppTheme_Dialog);
    }

    /**
     * The dialog is anchored only when the launching intent has extras that yield a point.
     * Otherwise it keeps its default position.
     */
    public final void applyAnchorFromIntent(AlertDialog alertDialog) {
        ConfigUiAnchorPointInterface configUiAnchorPoint = ConfigUiAnchorPointKt.getConfigUiAnchorPoint();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Point pointFromBundle = configUiAnchorPoint.getPointFromBundle(extras);
                if (pointFromBundle != null) {
                    SemDialog.semSetAnchor(alertDialog, pointFromBundle.x, pointFromBundle.y);
                }
            }
        }
    }
}
