package com.samsung.android.sm.battery

import android.content.Context
import app.battery4.BatteryInfoLiveData

/**
 * The process-wide battery info: one [BatteryInfoLiveData] on the application context, which
 * follows the battery broadcasts while observed.
 */
class BatteryInfoManager private constructor(context: Context) {
    @JvmField
    val liveData: BatteryInfoLiveData = BatteryInfoLiveData(context.applicationContext)

    /** The battery info under the name the power screens read it by. */
    val batteryInfoLiveData: BatteryInfoLiveData
        get() = liveData

    fun getBatteryInfo(): BatteryInfoLiveData = liveData

    companion object {
        @Volatile
        private var instance: BatteryInfoManager? = null

        @JvmStatic
        fun getInstance(context: Context): BatteryInfoManager =
            instance ?: synchronized(this) { instance ?: BatteryInfoManager(context).also { instance = it } }
    }
}
