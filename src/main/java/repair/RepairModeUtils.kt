package repair

import android.content.Context
import android.content.Intent
import app.pritaren.createToggleIntent
import app.pritaren.isPritaRenEnabled

/** Repair mode checks and its intent, as PritaRenUtils holds them. */
object RepairModeUtils {
    @JvmStatic
    fun createPritaRenIntent(): Intent = createToggleIntent()

    @JvmStatic
    fun isPritaRenSupported(context: Context): Boolean = app.pritaren.isPritaRenSupported(context)

    /** Available means the mode can be controlled now (PritaRenUtils' ENABLED status). */
    @JvmStatic
    fun isPritaRenAvailable(context: Context): Boolean = isPritaRenEnabled(context)
}
