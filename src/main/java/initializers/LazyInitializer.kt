package initializers

import android.content.Context
import boot.BootTimeStore
import cpu.CpuUsageRepository

/**
 * Makes, on first use, what the CPU reboot anomaly check reads, chosen by [kind]: 18 the
 * application context, 19 the CPU usage records, 20 the last reset time.
 */
class LazyInitializer(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        18 -> context.applicationContext
        19 -> CpuUsageRepository(context)
        20 -> BootTimeStore(context)
        else -> throw IllegalArgumentException("LazyInitializer kind $kind")
    }
}
