/*
 * Provides one Parcelable.Creator whose kind selects which type it reads: 0 is WidgetConfig, 1 is
 * Entry, 2 is RamData, 3 is AppInfo, and any other value is DeviceMemInfo. createFromParcel and
 * newArray branch on the same kind, so the element type of the array matches the type of the
 * objects created. Each branch reads fields in a fixed order, which must match the order the
 * parcel was written in. The caller has to pick a T that matches kind.
 */
package widget.progress

import android.os.Parcel
import android.os.Parcelable

import androidx.picker.model.AppInfo

import com.github.mikephil.charting.data.Entry
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.ram.data.RamData
import com.samsung.android.sm.ram.model.holder.DeviceMemInfo
import com.samsung.android.sm.widgetapp.data.WidgetConfig

import java.util.ArrayList

public class WidgetParcelCreator<T>(val kind: Int) :
    Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel?): T = create(source) as T

    private fun create(source: Parcel?): Any? {
        when (kind) {
            0 -> {
                return WidgetConfig().apply {
                    // A null parcel throws here. Eight ints are read in order. matchDark is true
                    // only when its int is exactly 1.
                    widgetId = source!!.readInt()
                    bgColor = source.readInt()
                    textColor = source.readInt()
                    bgOpacity = source.readInt()
                    bgOpacityIndex = source.readInt()
                    bgShape = source.readInt()
                    matchDark = source.readInt() == 1
                    usageOption = source.readInt()
                }
            }
            1 -> {
                return Entry().apply {
                    // c is read before a. A following int of exactly 1 means a parcelable follows
                    // and is read into b. Any other value leaves b as it was.
                    c = source!!.readFloat()
                    a = source.readFloat()
                    if (source.readInt() == 1) {
                        b = source.readParcelable(Any::class.java.classLoader)
                    }
                }
            }
            2 -> {
                return RamData().apply {
                    totalMemory = source!!.readLong()
                    availableMemory = source.readLong()
                    // Each of the four lists is preceded by a count. A count of zero or less reads
                    // nothing and leaves that list unassigned. A count of 2 reads two AppData
                    // objects through AppData.CREATOR.
                    var n = source.readInt()
                    if (n > 0) {
                        cachedApps = ArrayList<Any?>()
                        while (n-- > 0) cachedApps!!.add(
                            source.readTypedObject(
                                AppData.CREATOR
                            )
                        )
                    }
                    n = source.readInt()
                    if (n > 0) {
                        serviceApps = ArrayList<Any?>()
                        while (n-- > 0) serviceApps!!.add(
                            source.readTypedObject(
                                AppData.CREATOR
                            )
                        )
                    }
                    n = source.readInt()
                    if (n > 0) {
                        residentApps = ArrayList<Any?>()
                        while (n-- > 0) residentApps!!.add(
                            source.readTypedObject(
                                AppData.CREATOR
                            )
                        )
                    }
                    n = source.readInt()
                    if (n > 0) {
                        appList = ArrayList<Any?>()
                        while (n-- > 0) appList!!.add(source.readTypedObject(AppData.CREATOR))
                    }
                }
            }
            3 -> {
                // Two strings and then an int, passed to the constructor in that order.
                return AppInfo(
                    source!!.readString(),
                    source.readString(),
                    source.readInt()
                )
            }
            else -> {
                // This branch catches every kind other than 0 to 3, including negative values.
                // Four longs and then a float are read.
                return DeviceMemInfo().apply {
                    minor = source!!.readLong()
                    token = source.readLong()
                    amount = source.readLong()
                    recommendedPercent = source.readLong()
                    ratio = source.readFloat()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?>? {
        // Mirrors the kind mapping of create, returning a null-filled array of the requested size.
        return when (kind) {
            0 -> {
                arrayOfNulls<WidgetConfig>(size) as Array<T?>
            }
            1 -> {
                arrayOfNulls<Entry>(size) as Array<T?>
            }
            2 -> {
                arrayOfNulls<RamData>(size) as Array<T?>
            }
            3 -> {
                arrayOfNulls<AppInfo>(size) as Array<T?>
            }
            else -> {
                arrayOfNulls<DeviceMemInfo>(size) as Array<T?>
            }
        }
    }
}
