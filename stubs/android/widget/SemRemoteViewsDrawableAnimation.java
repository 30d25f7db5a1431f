// Stand-in for the phone platform's RemoteViews drawable animation: names the image view and the
// animated drawable it shows (see com.samsung.android.compat.SemRemoteViews).
package android.widget;

public class SemRemoteViewsDrawableAnimation {
    private final int viewId;
    private final boolean start;
    private final int drawableResId;

    public SemRemoteViewsDrawableAnimation(int viewId, boolean start, int drawableResId) {
        this.viewId = viewId;
        this.start = start;
        this.drawableResId = drawableResId;
    }

    public int getViewId() { return viewId; }
    public boolean isStart() { return start; }
    public int getDrawableResId() { return drawableResId; }
}
