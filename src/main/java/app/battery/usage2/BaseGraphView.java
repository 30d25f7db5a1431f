package app.battery.usage2;

import android.content.Context;

import app.ui.widget.RoundedCornerUtils;

/**
 * Common base class for the usage graph views.
 */
public abstract class BaseGraphView {
    public final Context context;
    public ProgressListener renderer;

    public final boolean isRtl;

    /**
     * RTL is read once here, so a later locale change needs a new view.
     */
    public BaseGraphView(Context context) {
        this.context = context;
        isRtl = RoundedCornerUtils.isRtlLocale();
    }
}
