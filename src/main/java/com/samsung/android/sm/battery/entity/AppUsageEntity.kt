package com.samsung.android.sm.battery.entity

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sm.core.data.PkgUid
import app.battery5.AppUsageEntityCreator

/**
 * Entity for app usage data: usage ratios, times and counts of an app,
 * and its anomaly information.
 */
data class AppUsageEntity(
    /** Type of the usage data  */
    @JvmField val type: Int
) : Parcelable {
    /** Application identifier  */
    lateinit var pkgUid: PkgUid

    /** Extra string information  */
    @JvmField var extra: String? = ""
    var ratio: Double = 0.0
    @JvmField var rate: Double = 0.0
    var count: Int = 0
    var foregroundTime: Long = 0
    var backgroundTime: Long = 0
    var state: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var screenOnTime: Long = 0
    var screenOffTime: Long = 0
    var chargeTime: Long = 0
    var usageTime: Long = 0
    var level: Int = 0
    var anomalyInfo: AnomalyInfo? = null

    /** Per-app usage counters the list filters test: CPU time, data, alarms and wake-ups. */
    @JvmField var cpuTime: Long = 0
    @JvmField var mobileData: Long = 0
    @JvmField var wifiData: Long = 0
    @JvmField var alarmCount: Int = 0
    @JvmField var wakeupCount: Int = 0
    @JvmField var wakelockTime: Long = 0

    /** The app's uid, which the usage loader keeps in count (pkgUid holds the user id). */
    val uid: Int
        get() = count

    /** Battery the app used in mAh: the summed power usage held in ratio. */
    val usageMah: Double
        get() = ratio

    /** Share of the battery the app used, in percent: the value held in rate. */
    val usagePercent: Double
        get() = rate

    /** Time the app was active (in the foreground), in milliseconds. */
    val activeTime: Long
        get() = foregroundTime

    /** Wake-ups, wake-lock time and data bytes under the dump's names. */
    val wakeUpCount: Int
        get() = wakeupCount

    val wakeLockTime: Long
        get() = wakelockTime

    val mobileDataBytes: Long
        get() = mobileData

    val wifiBytes: Long
        get() = wifiData

    /** GPS time in milliseconds and Bluetooth LE scans; nothing fills them yet, so they stay 0. */
    @JvmField var gpsTime: Long = 0
    @JvmField var bleScanCount: Int = 0

    /** Time the app was in use in the foreground and in the background. */
    fun getForegroundUsage(): Long = foregroundTime

    fun getBackgroundUsage(): Long = backgroundTime

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in AppUsageEntityCreator. pkgUid must be set before
     * this runs, because reading an unset lateinit property throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeParcelable(pkgUid, flags)
        dest.writeString(extra)
        dest.writeDouble(ratio)
        dest.writeDouble(rate)
        dest.writeInt(count)
        dest.writeLong(foregroundTime)
        dest.writeLong(backgroundTime)
        dest.writeInt(state)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeLong(screenOnTime)
        dest.writeLong(screenOffTime)
        dest.writeLong(chargeTime)
        dest.writeLong(usageTime)
        dest.writeInt(level)
        // anomalyInfo may be null; writeParcelable records the null so it reads back as null.
        dest.writeParcelable(anomalyInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppUsageEntity> = AppUsageEntityCreator()
    }
}
