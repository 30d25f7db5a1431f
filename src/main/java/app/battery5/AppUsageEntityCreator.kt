/*
 * Rebuilds an AppUsageEntity from a parcel. The first int goes to the constructor, and then each
 * field is read in turn, so the order here must match the order in which the entity was written.
 */
package app.battery5

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sm.battery.entity.AnomalyInfo
import com.samsung.android.sm.battery.entity.AppUsageEntity
import com.samsung.android.sm.core.data.PkgUid

class AppUsageEntityCreator: Parcelable.Creator<AppUsageEntity>  {

    override fun createFromParcel(parcel: Parcel): AppUsageEntity? {
        val entity = AppUsageEntity(parcel.readInt())
        // A null PkgUid throws a NullPointerException here rather than leaving the field unset.
        entity.pkgUid = parcel.readParcelable<PkgUid>(PkgUid::class.java.classLoader)!!
        // A null string becomes the text "null" through toString.
        entity.extra = parcel.readString().toString()
        entity.ratio = parcel.readDouble()
        entity.rate = parcel.readDouble()
        entity.count = parcel.readInt()
        entity.foregroundTime = parcel.readLong()
        entity.backgroundTime = parcel.readLong()
        entity.state = parcel.readInt()
        entity.startTime = parcel.readLong()
        entity.endTime = parcel.readLong()
        entity.screenOnTime = parcel.readLong()
        entity.screenOffTime = parcel.readLong()
        entity.chargeTime = parcel.readLong()
        entity.usageTime = parcel.readLong()
        entity.level = parcel.readInt()
        // Unlike pkgUid, a missing AnomalyInfo stays null, so anomaly counts skip this app.
        entity.anomalyInfo = parcel.readParcelable<AnomalyInfo>(AnomalyInfo::class.java.classLoader)

        return entity
    }

    override fun newArray(size: Int): Array<AppUsageEntity?> {
        return arrayOfNulls(size)
    }
}
