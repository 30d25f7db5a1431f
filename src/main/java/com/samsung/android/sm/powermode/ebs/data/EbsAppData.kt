/*
 * Holds one app's entry in the extreme battery saver app list. Entries sort by label and travel
 * between components as a Parcelable, with EbsAppDataCreator as the CREATOR.
 */
package com.samsung.android.sm.powermode.ebs.data

import android.os.Parcel
import android.os.UserHandle
import android.os.Parcelable
import app.ebs.EbsAppDataCreator
import java.text.Collator

data class EbsAppData(var uid: Int = 0,
                      var packageName: String = "",
                      var label: String = "",
                      var suspendable: Boolean = false,
                      var checkedState: Boolean = false,
                      var uniqueId: Int = 0,
                      var usagePercent: Double = 0.0) : Parcelable, Comparable<EbsAppData> {

    /**
     * Being outside the constructor, the collator takes no part in the data class equals, hashCode
     * or copy.
     */
    private val collator = Collator.getInstance()

    /** The user the app belongs to. */
    val userId: Int
        get() = UserHandle.getUserId(uid)

    /** The app is kept usable (checked as essential) while extreme battery saver runs. */
    val isChecked: Boolean
        get() = checkedState

    val isAllowed: Boolean
        get() = checkedState

    val isSelected: Boolean
        get() = checkedState

    /** The app can be paused, so the user may choose it. */
    val isSelectable: Boolean
        get() = suspendable

    val unsuspendable: Boolean
        get() = !suspendable

    /**
     * Only labels are compared, so two entries with equal labels give 0 even when equals is false.
     */
    override fun compareTo(other: EbsAppData): Int {
        return collator.compare(this.label, other.label)
    }

    companion object {
        @JvmField
        val CREATOR = EbsAppDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reading side must take the fields in this exact order; booleans are written as byte 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeString(packageName)
        parcel.writeString(label)
        parcel.writeByte(if (suspendable) 1 else 0)
        parcel.writeByte(if (checkedState) 1 else 0)
        parcel.writeInt(uniqueId)
        parcel.writeDouble(usagePercent)
    }
}
