/*
 * Holds a RAM snapshot and turns it into widget display values. A Context-built instance (kind 0)
 * reads the device RAM size into totalFileNodes. loadUsage refreshes those totals and fills a 2x2
 * usage table from ActivityManager, MemoryStats and el.c_2, and buildSizeInfo formats that table
 * into a UsageInfo. loadUsage must run before buildSizeInfo, because the percentage divides by the
 * totalFileNodes that loadUsage sets. The shared context field holds a Context for kind 0, but
 * toString reads it as a list of QuotaPackage for kind 1.
 */
package app.widget

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import format.SizeFormatter
import memory.DeviceRam
import memory.MemoryStats
import model.UsageInfo
import quota.QuotaPackage
import java.util.ArrayList

/**
 * 存储/内存数据
 */
class FileNodeFullData {
    val kind: Int
    /**
     * Holds a Context for kind 0; for kind 1, toString casts it to an ArrayList, so any other
     * value there fails the cast.
     */
    var context: Any? = null

    var totalFileNodes: Long = 0 // 总节点数

    var usableFileNodes: Long = 0 // 可用节点数

    constructor(context: Context) {
        this.kind = 0
        this.context = context
        this.totalFileNodes = DeviceRam.getRamSize(context)
        this.usableFileNodes = el.c_2.J()
    }

    constructor() {
        this.kind = 1
    }

    override fun toString(): String {
        when (kind) {
            1 -> {
                val sb = StringBuilder()
                sb.append("FileNodeFullData{")
                sb.append("totalFileNodes=").append(totalFileNodes)
                sb.append(", usableFileNodes=").append(usableFileNodes)
                sb.append(", topQuotaPackages=[")
                if (context != null) {
                    val list = context as ArrayList<*>
                    for (i in list.indices) {
                        if (i > 0) {
                            sb.append(", ")
                        }
                        // Null entries print as "pkg null" instead of failing the QuotaPackage
                        // cast.
                        sb.append(if (list[i] != null) (list[i] as QuotaPackage).toString() else "pkg null")
                    }
                }
                sb.append("]}")
                return sb.toString()
            }

            else -> return super.toString()
        }
    }

    fun buildSizeInfo(viewConfig: WidgetConfig, usageSizeArray: Array<LongArray>): UsageInfo {
        // Row 1 holds the RAM values from loadUsage, and usageOption picks which column is shown:
        // 0 for used RAM, 1 for the MemoryStats reading.
        val usageSize = getUsage(1, viewConfig.usageOption, usageSizeArray)
        val sizeInfo = context as Context
        val formatter = SizeFormatter.instance
        val scaleToDisplay = formatter.format(sizeInfo, usageSize)
        val totalUsageSize = totalFileNodes
        // Column 0 is always used for the ratio, whatever usageOption is; for example, 3,000 used
        // of 8,000 total gives 37.5, which toInt cuts to 37 and then 0.37.
        val sizePercent = getUsage(1, 0, usageSizeArray)
        // Used/total ratio, truncated to two decimals.
        val sizePercentCal = ((sizePercent.toFloat() / totalUsageSize * 100).toInt()) / 100.0f
        val valueTextFront: Float = scaleToDisplay.value
        val valueTextBack: String = scaleToDisplay.text
        val unit = scaleToDisplay.unit
        val valueTextUnit: String = sizeInfo.getString(unit.nameRes) ?: unit.name
        val valueTextTotal: String = formatter.format(sizeInfo, totalUsageSize).fullText
        Log.i(
            "SmWidget.Glance.WidgetSizeUtils",
            "-Ram usage option : " + viewConfig.usageOption + ", getRamSize:  " + usageSize + ", sizeString " + valueTextBack + ", sizePercent : " + sizePercentCal
        )
        return UsageInfo(sizePercentCal, valueTextFront, valueTextBack, valueTextUnit, valueTextTotal, "", "")
    }

    fun loadUsage(): Array<LongArray> {
        val loadContext = context as Context
        totalFileNodes = DeviceRam.getRamSize(loadContext)
        usableFileNodes = el.c_2.J()
        // Rows 0 and 1 each get two columns; through getUsage and setUsage, any index of 0 or 1
        // reaches a cell, while a negative index reads 0 or writes nothing.
        val usageSize = Array(2) { LongArray(2) }
        val am = loadContext.getSystemService("activity") as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(memoryInfo)
        setUsage(1, 0, usageSize, memoryInfo.totalMem - memoryInfo.availMem)
        setUsage(0, 0, usageSize, el.c_2.F())
        setUsage(1, 1, usageSize, MemoryStats.read(loadContext))
        setUsage(0, 1, usageSize, el.c_2.v())

        return usageSize
    }

    companion object {
        @JvmStatic
        fun getUsage(i: Int, i2: Int, jArr: Array<LongArray>): Long {
            if (i >= 0) {
                val row = jArr[i]
                if (i < row.size && i2 >= 0 && i2 < jArr[i2].size) {
                    return row[i2]
                }
            }
            return 0L
        }

        @JvmStatic
        fun setUsage(i: Int, i2: Int, jArr: Array<LongArray>, value: Long) {
            if (i >= 0) {
                val row = jArr[i]
                if (i < row.size && i2 >= 0 && i2 < jArr[i2].size) {
                    row[i2] = value
                }
            }
        }
    }
}
