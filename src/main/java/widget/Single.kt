package widget

import android.content.res.ColorStateList
import app.common.CommonUtils

/** Same color regardless of day/night mode. */
data class Single(val color: ColorStateList) : CommonUtils(0)
