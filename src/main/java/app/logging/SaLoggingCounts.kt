package app.logging

import com.samsung.android.sm.powermode.ebs.data.EbsAppData

/** The two groups of the extreme battery saver app list: the apps that stay on and those that may be paused. */
class SaLoggingCounts(val first: List<EbsAppData>, val second: List<EbsAppData>)
