/*
 * Rebuilds an EbsAppData from a Parcel by reading uid, package name, label, two boolean bytes,
 * uniqueId and usage percent in that fixed order. The writer must use the same order and types.
 */
package app.ebs

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.sm.powermode.ebs.data.EbsAppData

class EbsAppDataCreator : Parcelable.Creator<EbsAppData> {
    override fun createFromParcel(source: Parcel): EbsAppData {
        return EbsAppData().apply {
            uid = source.readInt()
            // Null strings read from the parcel become empty strings.
            packageName = source.readString() ?: ""
            label = source.readString() ?: ""
            // Any nonzero byte reads as true.
            suspendable = source.readByte().toInt() != 0
            checkedState = source.readByte().toInt() != 0
            uniqueId = source.readInt()
            usagePercent = source.readDouble()
        }
    }

    override fun newArray(size: Int): Array<EbsAppData?> = arrayOfNulls(size)
}
