package app.powermode3

import android.content.Context
import android.text.TextUtils
import com.samsung.android.feature.SemFloatingFeature

/** Power-mode option that turns off the always-on display, on devices that have one. */
class AodSetting(context: Context) :
    TaggedPowerModeSetting(context, "aod_tag", "pms_settings_aod_enabled") {

    override fun isEnabledByDevice(): Boolean =
        !TextUtils.isEmpty(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_AOD_ITEM"))
}
