/*
 * Keeps power saving mode state tied to the Android user who last set it up, and holds helpers for
 * adaptive power saving, text highlighting and a one-time 5G turn-off. The Global setting
 * "sem_psm_last_user_id" is the shared state: initLastUserId writes it when absent. runInitOnce
 * guards handleUserChange with a lock-protected flag, so overlapping calls skip instead of running
 * twice. On a user change, handleUserChange rebuilds an MpsmSettings object with its item handlers
 * and reapplies the current selection while excluding some configs. turnOff5GOnceIfNeeded records
 * carrier tags in preferences, so the 5G option is switched off once per new tag.
 */
package app.powermode2

import android.content.Context
import android.os.UserManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.SparseArray
import platform.ButtonStateUtils
import app.powermode.AdaptiveChargeReceiver
import app.powermode.AodItem
import app.powermode.AppPowerCheckItem
import app.powermode.AppUsageCheckItem
import app.powermode.AutoBrightnessHandler
import app.powermode.BackgroundAppHandler
import app.powermode.CoverRefreshRateItem
import app.powermode.CpuLimitItem
import app.powermode.DeviceProtectionCheckItem
import app.powermode.DisplayHandler
import app.powermode.ExtremeBatteryToggle
import app.powermode.ItemSetCollection
import app.powermode.MpsmSettings
import app.powermode.PowerModeItemM
import app.powermode.PowerModeItemO
import app.powermode.RefreshRateToggle
import app.performance.PrefsHelper
import settings.DarkModeBackup
import debug.test.TestPreferenceHandler
import ebs.viewmodel.ResetPowerModeTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PowerModeInitializer {

    /**
     * lock guards only the check-and-set of isInitializing; the work itself runs outside it. A
     * slow handleUserChange therefore blocks no one, and concurrent callers return false instead
     * of waiting.
     */
    private val lock = Any()
    @Volatile
    private var isInitializing = false

    /**
     * Initialize PowerMode for the current user if not already set
     *
     * @param context Application context
     * @throws IllegalArgumentException if context is null
     */
    fun initLastUserId(context: Context?) {
        if (context == null) {
            throw IllegalArgumentException("Context cannot be null")
        }

        try {
            val lastUserId = Settings.Global.getInt(
                context.contentResolver,
                "sem_psm_last_user_id",
                -1
            )

            // -1 is the default passed above, so it means the key was never written. An existing
            // value is left unchanged, even if it belongs to another user.
            if (lastUserId == -1) {
                val currentUser = getCurrentUserId()
                Settings.Global.putInt(
                    context.contentResolver,
                    "sem_psm_last_user_id",
                    currentUser
                )
                Log.i("PowerModeInitHelper", "Initial PowerMode user ID set to: $currentUser")
            } else {
                Log.d("PowerModeInitHelper", "PowerMode user ID already set: $lastUserId")
            }
        } catch (e: Exception) {
            Log.e("PowerModeInitHelper", "Failed to initialize PowerMode user ID", e)
        }
    }

    /**
     * Run initialization once, handling user changes if needed
     *
     * @param context Application context
     * @return true if the user ID was initialized or a user change was handled, false otherwise
     * @throws IllegalArgumentException if context is null
     */
    @JvmStatic
    fun runInitOnce(context: Context?): Boolean {
        if (context == null) {
            throw IllegalArgumentException("Context cannot be null")
        }

        var userChanged = false

        // Check and set happen in one synchronized block. A caller arriving while another run is
        // still in progress returns false without waiting.
        synchronized(lock) {
            if (isInitializing) {
                Log.d("PowerModeInitHelper", "Concurrent execution detected; skipping")
                return false
            }
            isInitializing = true
        }

        try {
            userChanged = handleUserChange(context)
        } finally {
            synchronized(lock) {
                isInitializing = false
            }
        }

        return userChanged
    }

    /**
     * Get current user ID, preferring caller but falling back to process info
     *
     * @return User ID or 0 if unable to determine
     */
    private fun getCurrentUserId(): Int {
        // Tries three sources in order and uses the first non-negative ID. It returns 0 when all
        // three are negative, or as soon as any call throws.
        return try {
            // Prefer caller's ID
            val callerUserId = ButtonStateUtils.getCallingUserId()
            if (callerUserId >= 0) return callerUserId

            // Fallback to current process user
            val processUserId = ButtonStateUtils.getMyUserId()
            if (processUserId >= 0) return processUserId

            // Fallback to UID-based resolution
            val uidUserId = ButtonStateUtils.getUserId(android.os.Process.myUid())
            if (uidUserId >= 0) return uidUserId

            // Default to system user as last resort
            0
        } catch (t: Throwable) {
            Log.w("PowerModeInitHelper", "All user ID detection methods failed", t)
            0
        }
    }

    /**
     * Handle user changes if detected during initialization
     *
     * @param context Application context
     * @return true if the user ID was initialized or a user change was handled, false otherwise
     */
    private fun handleUserChange(context: Context): Boolean {
        // Check if the user is unlocked
        val userManager = context.getSystemService(UserManager::class.java)
        // A null UserManager counts as locked too, because comparing null with true fails.
        if (userManager?.isUserUnlocked != true) {
            Log.w("PowerModeInitHelper", "User locked; initialization skipped")
            return false
        }

        val currentUserId = getCurrentUserId()
        val savedUserId = Settings.Global.getInt(
            context.contentResolver,
            "sem_psm_last_user_id",
            -1
        )

        Log.i("PowerModeInitHelper", "Current user: $currentUserId, saved user: $savedUserId")

        // Initialize if not done yet
        if (savedUserId == -1) {
            Log.i("PowerModeInitHelper", "PowerMode user ID not initialized. Initializing automatically.")
            initLastUserId(context)
            return true
        }

        // Handle user change if detected
        if (savedUserId != currentUserId) {
            Log.i("PowerModeInitHelper", "User change: $savedUserId -> $currentUserId")
            Settings.Global.putInt(
                context.contentResolver,
                "sem_psm_last_user_id",
                currentUserId
            )

            try {
                // items is cleared and value set to "1" before the handler map is attached. The
                // same map instance is shared by ItemSetCollection and DisplayHandler, and its
                // keys are the numbers used in the excluded set below.
                val psm = MpsmSettings()
                psm.items = null
                psm.value = "1"
                psm.context = context
                val impls = SparseArray<Any>()
                impls.put(8, AppUsageCheckItem(context, 0))
                impls.put(1, AutoBrightnessHandler(context))
                impls.put(2, AodItem(context))
                impls.put(3, AdaptiveChargeReceiver(context))
                impls.put(5, AppUsageCheckItem(context, 1))
                impls.put(6, DeviceProtectionCheckItem(context))
                impls.put(7, ExtremeBatteryToggle(context))
                impls.put(4, CpuLimitItem(context))
                impls.put(12, CoverRefreshRateItem(context))
                impls.put(0, AppPowerCheckItem(context))
                impls.put(10, RefreshRateToggle(context))
                impls.put(11, BackgroundAppHandler(context))
                impls.put(14, PowerModeItemM(context))
                impls.put(15, PowerModeItemO(context))
                psm.items = impls
                psm.testPreferenceHandler = TestPreferenceHandler().apply {
                    this.context = context
                }
                psm.itemSets = ItemSetCollection(impls)
                psm.displayHandler = DisplayHandler(context, impls)
                // In the map above, keys 6, 7, 10 and 11 are DeviceProtectionCheckItem,
                // ExtremeBatteryToggle, RefreshRateToggle and BackgroundAppHandler. The set goes
                // to both setExcludedConfigs and applySelection, so these are excluded when the
                // current selection is reapplied.
                val set: MutableSet<Int?> = HashSet<Int?>()
                set.add(6)
                set.add(7)
                set.add(10)
                set.add(11)
                psm.setExcludedConfigs(set)
                Log.i(
                    "PowerModeInitHelper",
                    "User change resetAll excludedConfigs- PowerMode applying selection while excluding specific configs"
                )
                psm.applySelection(psm.getCurrentSelection(), set)
            } catch (e: Throwable) {
                Log.w("PowerModeInitHelper", "Failed to update PowerMode for user change", e)
            }
            return true
        }

        Log.d("PowerModeInitHelper", "No user change detected")
        return false
    }

    fun resetAdaptivePowerSaving(context: Context){
        // Acts only when adaptive power saving is non-zero: it writes 0 to it, clears the manual
        // flag, and launches ResetPowerModeTask on the main dispatcher with the application
        // context rather than the caller's. When the setting is already 0, nothing is written or
        // launched.
        if (Settings.Global.getInt(
                context.contentResolver, "adaptive_power_saving_setting", 0
            ) != 0
        ) {
            Settings.Global.putInt(
                context.contentResolver, "adaptive_power_saving_setting", 0
            )
            Settings.Global.putInt(
                context.contentResolver, "dc_psm_manual_flag", 0
            )
            val context1 = context.applicationContext
            CoroutineScope(Dispatchers.Main).launch(block = ResetPowerModeTask(context1))
        }
    }

    /*
    Highlight the first occurrence of highlight within text
   */
    @JvmStatic
    fun highlightText(color: Int, text: String?, highlight: String?): SpannableString {
        // Null text gives an empty span string. A null or empty highlight, or one not found,
        // returns the text unstyled. Example: text "Power saving" with highlight "saving" finds
        // index 6 and colours [6, 12), end exclusive.
        val spanText = SpannableString(text ?: "")

        return if(!highlight.isNullOrEmpty()){
            val spt_s = text?.indexOf(highlight) ?: -1
            if(spt_s >= 0){
                val spt_e = spt_s + highlight.length
                spanText.setSpan(ForegroundColorSpan(color), spt_s, spt_e , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spanText
        }else
            spanText
    }

    /**
     * Builds the union of the stored tags and the current default-off tags; a larger union means
     * at least one new tag. Example: stored {type_brazil} and current {type_brazil, type_ccid_123}
     * grow to 2, so the option is turned off. A later run with the same tags finds equal sizes and
     * skips.
     */
    fun turnOff5GOnceIfNeeded(context: Context) {
        val carrierListForDefaultOff = PowerMode5GUtils.getSpecialCarrierTypes(context)

        if (carrierListForDefaultOff.isNotEmpty()) {
            // Copied into a new HashSet so additions do not touch the set that getTurnOffFiveGSet
            // returned, which is read again for the size comparison.
            val saved: MutableSet<String> = HashSet(
                PrefsHelper.getInstance(context).getTurnOffFiveGSet()
            )

            for (item in carrierListForDefaultOff) {
                if (!saved.contains(item)) {
                    saved.add(item)
                }
            }

            if (saved.size != PrefsHelper.getInstance(context).getTurnOffFiveGSet().size) {
                PrefsHelper.getInstance(context)
                    .editor.apply {
                        putStringSet("turn_off_5g_once_for_set_list", saved)
                        apply()
                    }
                Log.i(
                    "PowerModeInitUtils",
                    ("[5G default Off] update list = " + PrefsHelper.getInstance(context).getTurnOffFiveGSet())
                )

                Log.i("PowerModeInitUtils", "turning off power mode 5G option just once")
                // Writing 0 only on this growth path means a user who later turns the option back
                // on is not overridden until a new tag appears.
                DarkModeBackup()
                    .apply { contentResolver = context.contentResolver }
                    .putValue(0, "psm_5G_mode")
                TestPreferenceHandler(context).saveDump(
                    "PowerModeInitUtils",
                    "turnOffPowerMode5GOptionOnce - " + PrefsHelper.getInstance(context).getTurnOffFiveGSet(),
                    System.currentTimeMillis()
                )
                return
            }
        }
        // Reached both when no default-off rule matches and when no new tag was added; the same
        // message is logged in either case.
        Log.i(
            "PowerModeInitUtils",
            ("already turned off power mode 5G option just once for " + PrefsHelper.getInstance(context).getTurnOffFiveGSet()) + ", skip!!"
        )
    }
}
