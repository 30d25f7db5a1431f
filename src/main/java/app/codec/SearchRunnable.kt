// The text savers (SaversKt under the name app.codec.SearchRunnable): how text values are saved and restored. The
// restore steps are the restore lambdas app.codec.ClickListener and androidx.compose.runtime.h1, by kind.
package app.codec

import androidx.compose.runtime.h1
import text.TextSavers.Saver

object SearchRunnable {
    private fun restoredBy(kind: Int) = Saver({ it }, { ClickListener(kind).invoke(it) })

    private fun restoredByRuntime(kind: Int) = Saver({ it }, { h1(kind).invoke(it) })

    @JvmField val recordSaver = restoredBy(0)
    @JvmField val floatValueSaver = restoredBy(1)
    @JvmField val intValueSaver = restoredBy(2)
    @JvmField val intIdSaver = restoredBy(4)
    @JvmField val appUsageViewHolderSaver = restoredBy(5)
    @JvmField val keyValueSaver = restoredBy(6)
    @JvmField val dailyUsagePresenterSaver = restoredBy(7)
    @JvmField val decorationSaver = restoredBy(8)

    @JvmField val lineMarkSaver = restoredByRuntime(10)
    @JvmField val transformValueSaver = restoredByRuntime(11)
    @JvmField val maskValueSaver = restoredByRuntime(12)
    @JvmField val maskValue3Saver = restoredByRuntime(13)
    @JvmField val shiftValueSaver = restoredByRuntime(14)
    @JvmField val maskPoseSaver = restoredByRuntime(16)
    @JvmField val offsetSaver = restoredByRuntime(17)
    @JvmField val linkItemSaver = restoredByRuntime(18)
    @JvmField val scaleSaver = restoredByRuntime(19)
    @JvmField val gravitySaver = restoredByRuntime(20)
    @JvmField val styleValueSaver = restoredByRuntime(22)
    @JvmField val modeValueSaver = restoredByRuntime(23)
    @JvmField val refSaver = restoredByRuntime(24)
    @JvmField val signalSaver = restoredByRuntime(27)
    @JvmField val clickItemSaver = restoredByRuntime(29)
}
