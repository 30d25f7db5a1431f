/*
 * Collects RAM and storage usage for a memory widget and formats the RAM figures into
 * ProgressTextData. The Context constructor sets mode 1. In that mode collectUsageSizes fills a
 * 2x2 array from ActivityManager and StorageUtils and refreshes totalFileNodes and
 * usableFileNodes. buildRamSizeInfo reads that array and totalFileNodes, so until collection runs
 * it uses the constructor's values. The no-argument constructor sets mode 0, in which toString
 * prints context as a package list.
 */
package app.widget.memory

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import app.analytics.util.AppUtils
import app.analytics.util.RamInfo
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import storage.StorageUtils
import widget.progress.ProgressTextData
import units.BinaryUnit
import widgetdata.ProgressDataSource

class RamUsageData : ProgressDataSource {
    // 0 : file node 정보 (toString), 1 : RAM 사용량
    @JvmField
    val mode: Int

    constructor() {
        mode = 0
    }

    // mode 0 에서는 package 목록, mode 1 에서는 Context
    @JvmField
    var context: Any? = null

    /** In mode 0: the packages over their file quota, the same list as [context] holds. */
    @JvmField
    var data: ArrayList<app.util.QuotaPackageInfo>? = null

    @JvmField
    public var totalFileNodes: Long = 0

    @JvmField
    public var usableFileNodes: Long = 0

    constructor(ctx: Context?) {
        mode = 1
        context = ctx
        totalFileNodes = AppUtils.getMemoryClassBytes(ctx)
        usableFileNodes = StorageUtils.getTotalStorageBytes()
    }


    /**
     * RAM 및 ROM 사용량 정보를 수집한다.
     *
     * @return 2 x 2 크기의 long 배열. 첫 번째 index 는 0 : ROM, 1 : RAM 이고,
     * 두 번째 index 0 은 사용량이다.
     */
    public fun collectUsageSizes(): Array<LongArray> {
        val usageAndFreeSizes =
            Array(2) { LongArray(2) }
        // This requires the mode 1 constructor; in mode 0 context is not a Context and the cast
        // fails.
        val ctx = context as Context
        // Both fields are refreshed on each call, so totalFileNodes holds the memory class bytes
        // that later serve as the RAM percentage base.
        totalFileNodes = AppUtils.getMemoryClassBytes(ctx)
        usableFileNodes = StorageUtils.getTotalStorageBytes()
        val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)

        // Row 1 is RAM and row 0 is storage; column 0 holds used bytes and column 1 available
        // bytes, e.g. 8 GiB total with 5 GiB available stores 3 GiB at [1][0].
        setUsage(1, 0, usageAndFreeSizes, memInfo.totalMem - memInfo.availMem)
        setUsage(0, 0, usageAndFreeSizes, StorageUtils.getUsedExternalStorageBytes())
        setUsage(
            1,
            1,
            usageAndFreeSizes,
            RamInfo.getAvailableMemory(ctx)
        )
        setUsage(
            0,
            1,
            usageAndFreeSizes,
            StorageUtils.getAvailableExternalStorageBytes()
        )
        return usageAndFreeSizes
    }

    /**
     * All three entry points rerun collectUsageSizes, so each call queries the system again
     * instead of returning a cached array.
     */
    override fun loadProgressSizes(): Array<LongArray> = collectUsageSizes()

    fun loadUsage(): Array<LongArray> = collectUsageSizes()

    fun totalSize(): Array<LongArray> = collectUsageSizes()

    fun buildRamSizeInfo(config: WidgetConfig, usageSizeArray: Array<LongArray>): ProgressTextData {
        // config.ramUsageOption picks the column, 0 for used RAM or 1 for available RAM.
        val ramSize = getUsage(1, config.ramUsageOption, usageSizeArray)
        val ctx = context as Context
        val creator = BinaryUnit
            .formatSize(ctx, ramSize)
        val percent =
            (getUsage(1, 0, usageSizeArray).toFloat() / totalFileNodes * 100).toInt() / 100.0f
        val totalSize = creator.value
        val sizeDisplay: String = creator.sizeString

        // ram size 를 표시하는 단위를 문자열로 출력
        val sizeUnitStr = creator.unit
        // Falls back to the unit's own label if the resource lookup returns null.
        val sizeUnitS = ctx.getString(sizeUnitStr.labelRes) ?: sizeUnitStr.label
        val moduleMemoryCls = sizeUnitS
        val description = BinaryUnit.formatSize(ctx, totalFileNodes).displayText
        Log.i(
            "SmWidget.Glance.WidgetSizeUtils",
            "-Ram usage option : " + config.ramUsageOption + ", getRamSize:  " + ramSize + ", sizeString " + sizeDisplay + ", sizePercent : " + percent
        )
        return ProgressTextData(percent, totalSize, sizeDisplay, moduleMemoryCls, description, "", "")
    }

    override fun toString(): String {
        when (mode) {
            0 -> {
                val builder = StringBuilder("FileNodeFullData{totalFileNodes=")
                builder.append(totalFileNodes)
                builder.append(", usableFileNodes=")
                builder.append(usableFileNodes)
                builder.append(", topQuotaPackages=[")
                val packages = context as ArrayList<*>?
                if (packages != null) {
                    for (i in 0 until packages.size) {
                        if (i > 0) {
                            builder.append(", ")
                        }
                        // Null entries print as pkg null, and a null list leaves the brackets
                        // empty.
                        builder.append(if (packages[i] != null) packages[i].toString() else "pkg null")
                    }
                }
                return builder.append("]}").toString()
            }
            else -> return super.toString()
        }
    }


    companion object {
        /**
         * @param used  wanted used type
         * @param grade wanted grade type
         */
        @JvmStatic
        fun getUsage(used: Int, grade: Int, usageSizeArray: Array<LongArray>): Long {
            // A negative used or grade returns 0 without reading the array.
            return if (used < 0 || used >= usageSizeArray[used].size || grade < 0 || grade >= usageSizeArray[grade].size) 0 else usageSizeArray[used][grade]
        }

        @JvmStatic
        fun setUsage(
            used: Int,
            grade: Int,
            usageAndFreeSizes: Array<LongArray>,
            value: Long
        ) {
            // A negative index makes this a no-op and leaves the cell unchanged.
            if (used < 0 || used >= usageAndFreeSizes[used].size || grade < 0 || grade >= usageAndFreeSizes[grade].size) {
                return
            }
            usageAndFreeSizes[used][grade] = value
        }
    }
}
