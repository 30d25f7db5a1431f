/*
 * Builds the enhanced CPU tile's component name as the configured package name, a slash, then the
 * tile class.
 */
package app.quicktile;

import app.text.StringUtils;
import app.request.queue.AlreToConfig;

public final class EnhancedCpuTileInfo {
    public static final String componentName = StringUtils.join(new StringBuilder(), AlreToConfig.configPackageName, "/com.samsung.android.sm.enhancedcpu.EnhancedCpuTile");
}
