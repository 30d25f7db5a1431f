/*
 * Wraps one ServiceConfig created with argument 24 and exposes it as the final animator field.
 */
package app.ui.animation;

import android.view.animation.LinearInterpolator;

import app.battery2.ServiceConfig;
import app.elevation.ElevationSource;

public final class InterpolatorHolder {
    public final ServiceConfig animator;

    public InterpolatorHolder(ElevationSource elevationSource) {
        new LinearInterpolator();
        ServiceConfig serviceConfig = new ServiceConfig(24);
        this.animator = serviceConfig;
    }
}
