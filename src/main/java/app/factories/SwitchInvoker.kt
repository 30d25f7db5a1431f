/*
 * Produces one value on demand from a single constructor argument, with an integer selector
 * choosing among twenty-three branches: kinds 0 through 21 each have their own branch and every
 * other number falls to the widget branch. Most branches cast the argument to the type they
 * expect, so pairing a kind with the wrong argument fails with ClassCastException only when invoke
 * runs, not at construction. The branches build repositories, helpers and view models from a
 * context, make iterators, check features by reflection, drain pending change sets or register a
 * lifecycle observer. Nothing is cached, so every call repeats the work and builds a new result.
 */
package app.factories

import app.menu.util.AppHolder
import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.picker.controller.strategy.LimitedSelectStrategy
import androidx.preference.b0_2
import app.ebs.ui.ViewModelHelper
import com.samsung.android.sm.common.tile.WelraTiaQuickTileService
import com.samsung.android.sm.powermode.ebs.service.EbsInitService
import eh.AppGraph
import fp.DescriptorImpl
import g0.ScopeMap
import app.quicktile.WelraTiaTileBridge
import app.shared.MultiTaskHolder
import hp.DescriptorUtils
import hp.EnumTypeDescriptor
import hp.EnumTypeSerializer
import hp.PluginDescriptor
import j6.WindowExtensionsLoader
import java.lang.reflect.Modifier
import jc.ApplicationRepository
import k6.VerifyMode
import k6.WindowBuildConfig
import app.analytics.util.NamedPreferences
import l6.SplitAvailability
import l6.SplitSupportChecker
import re.DeviceVersion
import rg.RepositoryModule
import rg.SettingsRepository
import app.widget4.GlanceSettingsBaseActivity
import v.ObjectVector
import androidx.lifecycle.LifecycleOwner
import v3.SavedStateSupport
import v3.StoreOwner
import v5.SavedStateOwner
import v5.StateObserver
import security.role.EbsInitTask
import app.power.EntryRepository
import app.powersave.SuspensionContextHolder
import app.powersave.SuspensionManager
import y4.KeyValueEntry
import widget.WidgetDataHolder
import widget.WidgetView

/**
 * Deferred computation shared by several owners; [kind] selects what is produced from [arg].
 */
class SwitchInvoker(
    val kind: Int,
    val arg: Any,
) : () -> Any? {

    /**
     * Returns null for kind 1, Unit for kinds 3 and 17, and arg itself for kind 12. Kind 11 can
     * leave through an early return inside its branch, which ends invoke with that status
     * directly.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Picks the second EbsInitTask argument from the device version: only an exact match
            // of 170500 gives 0, and any other value, higher or lower, gives 1.
            0 -> {
                val service = arg as EbsInitService
                val serviceState = EbsInitService
                val version = DeviceVersion.getVersion()
                val applicationContext = service.applicationContext
                if (version == 170500) {
                    EbsInitTask(applicationContext, 0)
                } else {
                    EbsInitTask(applicationContext, 1)
                }
            }

            1 -> {
                (arg as ComponentActivity).reportFullyDrawn()
                null
            }

            // Passes the descriptor's own typeParameters alongside it and leaves the hash
            // computation entirely to DescriptorUtils.
            2 -> {
                val descriptor = arg as DescriptorImpl
                DescriptorUtils.computeHashCode(descriptor, descriptor.typeParameters)
            }

            // Drains every ScopeMap in the vector held in g while holding the lock on h, then
            // repeats the whole pass for as long as observer.a() returns true. The a flag is set
            // for the length of a pass and cleared in finally, so it is reset even when an
            // onChanged callback throws. Because synchronized is reentrant, a nested call on the
            // same thread finds the flag set and skips the body instead of draining twice.
            3 -> {
                val observer = arg as b0_2
                do {
                    synchronized(observer.h) {
                        if (!observer.a) {
                            observer.a = true
                            try {
                                val scopeMaps = observer.g as ObjectVector
                                val content = scopeMaps.content
                                val size = scopeMaps.size
                                // Loops to size rather than to the length of content, so only the
                                // vector's counted entries are read.
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as ScopeMap
                                    val invalidated = scopeMap.invalidated
                                    val onChanged = scopeMap.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // Metadata packs eight slot bytes into each long. A lastGroup
                                    // below zero, meaning fewer than two longs, skips the scan,
                                    // but invalidated is still cleared.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // Skip groups whose slots are all empty or deleted.
                                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Gives 8 for every group before lastGroup and 7 on
                                                // lastGroup itself. For example, with lastGroup 1,
                                                // group 0 gives (-1).inv() = 0, and ushr 31 leaves
                                                // 0, so 8. Group 1 gives 0.inv() = -1, and ushr 31
                                                // gives 1, so 7.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    // The low byte is the current slot's metadata, and a
                                                    // value below 128 (high bit clear) counts as
                                                    // occupied. Its element is at index group*8+slot, so
                                                    // group 1, slot 2 reads elements[10].
                                                    if ((slots and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Moves the next slot's byte into the low position.
                                                    slots = slots shr 8
                                                }
                                                // A short count only happens on lastGroup, so this
                                                // ends the scan after the final group's seven slots.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            // Reached after a full group or after a group skipped
                                            // as all empty or deleted, and stops once lastGroup
                                            // has been handled.
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each set is cleared after its callbacks run, so an element
                                    // is delivered once per pass. If onChanged throws, this clear
                                    // is skipped for that set while finally still resets the flag.
                                    invalidated.clear()
                                }
                            } finally {
                                observer.a = false
                            }
                        }
                    }
                } while (observer.a())
                Unit
            }

            4 -> {
                val tileService = arg as WelraTiaQuickTileService
                val tileState = WelraTiaQuickTileService
                WelraTiaTileBridge(tileService.applicationContext)
            }

            // The preferences name is MultiTaskHolder's simple class name, so every holder asks
            // for the same store name.
            5 -> {
                val holder = arg as MultiTaskHolder
                NamedPreferences(holder.getHostContext(), MultiTaskHolder::class.java.simpleName)
            }

            // Sizes the descriptor to the number of enum values and adds each name with false as
            // the flag, in the order of the values array. An empty array yields a descriptor of
            // size 0 with no elements.
            6 -> {
                val values = (arg as EnumTypeSerializer).values
                val length = values.size
                val descriptor: PluginDescriptor = EnumTypeDescriptor(length)
                for (e in values) {
                    descriptor.addElement(e.name, false)
                }
                descriptor
            }

            7 -> {
                LimitedSelectStrategy.a(arg as LimitedSelectStrategy)
            }

            // Checks by reflection that the provider declares getWindowExtensions, that the method
            // is public, and that it returns exactly the WindowExtensions class from the same
            // loader. A missing class or method is not caught here, so ClassNotFoundException or
            // NoSuchMethodException leaves invoke instead of producing false.
            8 -> {
                val loader = arg as WindowExtensionsLoader
                val providerClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val getWindowExtensions = providerClass.getDeclaredMethod("getWindowExtensions")
                val extensionsClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensions")
                getWindowExtensions.returnType == extensionsClass && Modifier.isPublic(getWindowExtensions.modifiers)
            }

            // Kinds 9, 10 and 13 turn an array, an iterable or a character sequence into an
            // iterator over its items.
            9 -> {
                (arg as Array<*>).iterator()
            }

            10 -> {
                (arg as Iterable<*>).iterator()
            }

            // Has three outcomes. Without an embedding extension it gives UNAVAILABLE. A boolean
            // property gives AVAILABLE when true and UNAVAILABLE when false, returned at once. A
            // missing, unreadable or non-boolean property gives PROPERTY_MISSING.
            11 -> {
                val checker = arg as SplitSupportChecker
                var status = SplitAvailability.UNAVAILABLE
                if (checker.embeddingExtension != null) {
                    val context = checker.context
                    val propertyMissing = SplitAvailability.PROPERTY_MISSING
                    // NameNotFoundException is caught before the general Exception, so the
                    // missing-name case gets its own warning. Both paths log only in LOG
                    // verification mode and then continue with a null property.
                    val property: PackageManager.Property? = try {
                        context.packageManager.getProperty(
                            "android.window.PROPERTY_ACTIVITY_EMBEDDING_SPLITS_ENABLED",
                            context.packageName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        if (WindowBuildConfig.verificationMode == VerifyMode.LOG) {
                            Log.w(
                                "EmbeddingBackend",
                                "android.window.PROPERTY_ACTIVITY_EMBEDDING_SPLITS_ENABLED must be set and enabled in AndroidManifest.xml to use splits APIs."
                            )
                        }
                        null
                    } catch (e: Exception) {
                        if (WindowBuildConfig.verificationMode == VerifyMode.LOG) {
                            Log.e("EmbeddingBackend", "PackageManager.getProperty is not supported", e)
                        }
                        null
                    }
                    if (property != null) {
                        if (property.isBoolean) {
                            if (property.boolean) {
                                status = SplitAvailability.AVAILABLE
                            }
                            // Returns straight out of invoke, so the PROPERTY_MISSING assignment
                            // below is skipped.
                            return status
                        }
                        if (WindowBuildConfig.verificationMode == VerifyMode.LOG) {
                            Log.w(
                                "EmbeddingBackend",
                                "android.window.PROPERTY_ACTIVITY_EMBEDDING_SPLITS_ENABLED must have a boolean value"
                            )
                        }
                    }
                    status = propertyMissing
                }
                status
            }

            // Passes arg through unchanged, with no cast.
            12 -> {
                arg
            }

            13 -> {
                (arg as CharSequence).iterator()
            }

            14 -> {
                val source = arg as RepositoryModule
                SettingsRepository(source.context)
            }

            15 -> {
                val settings = arg as GlanceSettingsBaseActivity
                val app = settings.application
                ViewModelHelper(app, settings.widgetId)
            }

            16 -> {
                SavedStateSupport.getHandlesViewModel(arg as StoreOwner)
            }

            // Adds a new StateObserver on every call, so invoking twice registers two observers on
            // the same lifecycle.
            17 -> {
                val owner: LifecycleOwner = arg as SavedStateOwner
                owner.lifecycle.addObserver(StateObserver(0, owner))
                Unit
            }

            // Copies every DAO entry into a HashMap. A repeated key keeps the value of the later
            // entry in the list, an empty list gives an empty map, and the map does not keep the
            // list's order.
            18 -> {
                val list = (arg as EntryRepository).dao.getAll()
                val map = HashMap<Any?, Any?>()
                for (entry in list) {
                    map[entry.getKey()] = entry.getValue()
                }
                map
            }

            19 -> {
                // The holder's application is cast to Application, so a value of any other type
                // throws here.
                val application = (arg as AppHolder).application as Application
                ApplicationRepository(application)
            }

            20 -> {
                val mgr = arg as SuspensionManager
                mgr.context.applicationContext.packageManager
            }

            21 -> {
                val holder = arg as SuspensionContextHolder
                val locator = AppGraph.locator
                val ctx = holder.applicationContext
                locator.provide(ctx)
            }

            else -> {
                // Every kind outside 0..21, negatives included, lands here and must carry a
                // WidgetView.
                val context = (arg as WidgetView).context
                WidgetDataHolder(context)
            }
        }
    }
}
