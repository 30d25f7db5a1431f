package app.snackbar;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a view to a rectangle with rounded corners of the given radius, sized like the host view. */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    private final View host;
    private final float radius;

    public RoundedOutlineProvider(View host, float radius) {
        this.host = host;
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        View source = host != null ? host : view;
        outline.setRoundRect(0, 0, source.getWidth(), source.getHeight(), radius);
    }
}
