package providers

import android.content.Context
import boot.BootTimeStore
import cpu.CpuUsageRepository

/**
 * Makes, on first use, what the CPU reboot anomaly check reads, chosen by [kind]: 17 the
 * application context, 18 the CPU usage records, 19 the last reset time. The memory reboot
 * anomaly check reads 21, the application context, and 22, the last reset time.
 */
class ContextLazyInit(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        17 -> context.applicationContext
        18 -> CpuUsageRepository(context)
        19 -> BootTimeStore(context)
        21 -> context.applicationContext
        22 -> BootTimeStore(context)
        else -> throw IllegalArgumentException("ContextLazyInit kind $kind")
    }
}
