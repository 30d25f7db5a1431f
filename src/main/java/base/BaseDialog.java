package base;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the shortcut targets a deep link or settings search opens: the key the request named,
 * whether the target is there on this device, and the intent that opens it.
 */
public abstract class BaseDialog {
    public final int kind;
    public Object key;

    public BaseDialog(int kind) {
        this.kind = kind;
    }

    /** A target is available when it is visible; subclasses narrow either check. */
    public boolean isAvailable(Context context) {
        return isVisible(context);
    }

    public boolean isVisible(Context context) {
        return true;
    }

    public abstract Intent createIntent(Context context);
}
