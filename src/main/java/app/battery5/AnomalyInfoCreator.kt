/*
 * Rebuilds an AnomalyInfo from a parcel and allocates arrays of it for the Parcelable machinery.
 */
package app.battery5

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sm.battery.entity.AnomalyInfo

class AnomalyInfoCreator : Parcelable.Creator<AnomalyInfo>  {

    override fun createFromParcel(parcel: Parcel): AnomalyInfo? {
        // Fields are read in the writer's order; a nonzero byte means true, and boxed values that
        // are absent or not Int become null.
        return AnomalyInfo(
            parcel.readInt(), parcel.readByte()!=0.toByte(), parcel.readLong(), parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int, parcel.readValue(Int::class.java.classLoader) as? Int, parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<AnomalyInfo?> {
        return arrayOfNulls(size)
    }
}
