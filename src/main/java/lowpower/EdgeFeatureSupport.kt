package lowpower

import app.powermode2.PowerModeUtils
import com.samsung.android.feature.SemFloatingFeature

/** Whether the device has the edge panel and edge lighting, and whether each starts off. */
object EdgeFeatureSupport {

    @JvmStatic
    fun isEdgePanelSupported(): Boolean = PowerModeUtils.isEdgeConfigPresent()

    @JvmStatic
    fun isEdgePanelDefaultOff(): Boolean =
        SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_EDGE_PANEL_DEFAULT_OFF")

    @JvmStatic
    fun isEdgeLightingSupported(): Boolean =
        SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_EDGE_LIGHTING")

    @JvmStatic
    fun isEdgeLightingDefaultOff(): Boolean =
        SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_EDGE_LIGHTING_DEFAULT_OFF")
}
