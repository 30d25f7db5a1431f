/*
 * A parcelable record of one detected battery anomaly: its type, whether it was notified,
 * detection time and action, plus an optional package, id and day index.
 */
package com.samsung.android.sm.battery.entity

import android.os.Parcel
import android.os.Parcelable
import app.battery5.AnomalyInfoCreator

data class AnomalyInfo(
    val anomalyType: Int,
    val isNotified: Boolean,
    val detectTime: Long,
    val packageName: String?,
    val uniqueId: Int?,
    val dayIndex: Int?,
    val action: Int
) : Parcelable {
    constructor(anomalyType: Int, isNotified: Boolean, detectTime: Long, action: Int) :
        this(anomalyType, isNotified, detectTime, null, null, null, action)

    override fun describeContents(): Int = 0

    /**
     * The nullable Ints go through writeValue, which writes a type tag so null survives, and
     * AnomalyInfoCreator must read the fields back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(anomalyType)
        parcel.writeByte(if (isNotified) 1 else 0)
        parcel.writeLong(detectTime)
        parcel.writeString(packageName)
        parcel.writeValue(uniqueId)
        parcel.writeValue(dayIndex)
        parcel.writeInt(action)
    }

    companion object {
        @JvmField
        val CREATOR: AnomalyInfoCreator = AnomalyInfoCreator()
    }
}
