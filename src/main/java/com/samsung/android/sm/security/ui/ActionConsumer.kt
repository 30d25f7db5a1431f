/*
 * Packs many small callbacks into one Consumer. The action code fixed at construction picks a
 * branch in accept, and that branch casts target and the incoming value to the types it expects.
 * Several branches send analytics events naming a package. Others forward to a push consumer,
 * apply a render effect to a view, invoke a function object, reveal a labelled button, log a role
 * result or add an adapter subtitle. If the action code and the target type do not match, the
 * first accept throws ClassCastException.
 */
package com.samsung.android.sm.security.ui

import analytics.SALogger
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.compose.runtime.z1_2
import app.cleanup.CacheFragment
import cleanup.MemoryFixChildFragment
import com.samsung.android.lool.R
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.ram.ui.ResidentAppsActivity
import com.samsung.scsp.common.PushConsumer
import com.samsung.scsp.common.PushVo
import effect.RenderEffectController
import effect.SizeCallback
import app.floatingbottom.AbsFixChildFragment
import java.util.function.Consumer
import security.role.HomeRoleHolderSetter
import app.testmenu.WelnetixDialogListAdapter

class ActionConsumer(val action: Int, val target: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Any code outside 0 to 8 falls to the else branch, which expects a ResidentAppsActivity
        // target and a String package name.
        when (this.action) {
            0 -> {
                val presenter = this.target as UninstallSecurityView
                val pkg = value as PkgUid
                val ctx = presenter.context
                SALogger.sendEventWithDetailOnly(
                    ctx.getString(R.string.screenID_SecurityMain),
                    ctx.getString(R.string.event_MalwareFixDetail),
                    pkg.packageName
                )
            }

            1 -> PushConsumer.e(this.target as PushConsumer, value as PushVo)
            2 -> {
                val effect = this.target as RenderEffectController
                val view = value as View
                // The size action, the alpha and every registered view callback are applied before
                // buildRenderEffect is called, and the built effect is set on the view last.
                effect.setSizeAction(SizeCallback(effect, view.width, view.height))
                effect.updateAlpha(view, view.alpha)
                // viewCallbacks is cast without a check, so every element must be a function
                // taking one argument.
                for (callback in effect.viewCallbacks as ArrayList<(Any?) -> Any?>) {
                    callback.invoke(view)
                }
                view.setRenderEffect(effect.buildRenderEffect())
            }

            3 -> (this.target as z1_2).invoke(value)
            4 -> {
                val label = (this.target as String?)
                val button: Button = value as Button
                // The button is made visible first, and a null label leaves it visible with empty
                // text.
                button.visibility = View.VISIBLE
                button.text = label
            }

            5 -> {
                val setter = this.target as HomeRoleHolderSetter
                Log.i(setter.logTag, "successful ${value as Boolean?}")
            }
            6 -> {
                val adapter = this.target as WelnetixDialogListAdapter
                val item = value as String?
                adapter.subtitles.add("Not tested")
            }
            7 -> {
                val fragment = this.target as CacheFragment
                val memoryItem = value as AppData
                // Nothing is logged while appResources is null.
                fragment.appResources?.let {
                    SALogger.sendEventWithDetailOnly(
                        it.getString(R.string.screenID_MemoryMain),
                        fragment.appResources.getString(R.string.event_MemoryAnomalyFixDetail),
                        memoryItem.packageName
                    )
                    // An entrySource of 1 sends a second event under the anomaly notification
                    // screen, so the same fix is counted in both places.
                    if (fragment.entrySource == 1) {
                        SALogger.sendEventWithDetailOnly(
                            fragment.appResources.getString(R.string.screen_AnomalyNotification),
                            fragment.appResources.getString(R.string.eventID_Anomaly_RamIssue_Fix_PackageName),
                            memoryItem.packageName
                        )
                    }
                }
            }

            8 -> {
                // The target must be a MemoryFixChildFragment, but only the AbsFixChildFragment
                // appContext is used.
                val fragment: AbsFixChildFragment = this.target as MemoryFixChildFragment
                val packageData = value as AppData
                SALogger.sendEventWithDetailOnly(
                    fragment.appContext.getString(R.string.screenID_MemoryMain),
                    fragment.appContext.getString(R.string.event_MemoryAnomalyFixDetail),
                    packageData.packageName
                )
            }

            else -> SALogger.sendEventWithDetailOnly(
                (this.target as ResidentAppsActivity).getString(R.string.screenID_Memory_ResidentApps),
                this.target.getString(R.string.eventID_MemoryResidentApps_PackageName),
                value as String?
            )
        }
    }
}
