package chart.axis;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the actions the app starts on request: a deep-link target names its key, says whether
 * it is available here and gives the intent that opens it; a dialog button action runs
 * {@link #perform()} against its owner.
 */
public abstract class ActionBase {
    public final int kind;
    /** The object the action works on (its owner). */
    public final Object target;
    public final Object owner;
    /** The key the request named, or the value the action was made with. */
    public Object key;
    public Object data;

    public ActionBase(int kind) {
        this(kind, null);
    }

    public ActionBase(int kind, Object owner) {
        this.kind = kind;
        this.target = owner;
        this.owner = owner;
    }

    public ActionBase(Object data) {
        this(0, null);
        this.data = data;
    }

    public Object getType() {
        return data;
    }

    /** Available unless the subclass's support check says otherwise. */
    public boolean isAvailable(Context context) {
        return isLowHeatModeSupported(context);
    }

    public boolean isLowHeatModeSupported(Context context) {
        return true;
    }

    public Intent createIntent(Context context) {
        return null;
    }

    public void perform() {
    }

    public void performAction() {
        perform();
    }
}
