// Stand-in for AppCompat AppCompatDialog: a platform Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Blurs what lies behind the dialog's window. */
    public void seslSetBackgroundBlurEnabled(boolean enabled) {
        android.view.Window window = getWindow();
        if (window == null) {
            return;
        }
        if (enabled) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            window.getAttributes().setBlurBehindRadius(60);
        } else {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
