package widget

import android.content.res.ColorStateList
import app.common.CommonUtils

/** Separate colors for day mode and night mode. */
data class DayNight(val day: ColorStateList, val night: ColorStateList) : CommonUtils(0)
