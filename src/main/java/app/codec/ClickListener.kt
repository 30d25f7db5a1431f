/*
 * Restores saved state and answers a few small queries through one function object whose integer
 * kind selects the behaviour when it is invoked. Kinds 0 to 13 rebuild value objects from a saved
 * list or primitive, handing nested fields to the restore functions of savers held on
 * SearchRunnable and ScrollCallback. Kinds 18 to 23 read charging settings for a Context through
 * BatterySettingUtils. The remaining kinds are small adapters: identity, null test, sequence
 * iterator, text conversion and casts that return Unit. In saved lists a null slot means absent,
 * optional slots also treat false as absent, and a required slot that is absent makes the
 * following !! throw NullPointerException.
 */
package app.codec

import android.content.Context
import android.graphics.RectF
import app.battery.BatterySettingUtils
import app.compat.DcFeatureConfig
import app.font.FontEntry
import app.font.FontResolver
import app.font.MaskValue3
import app.font.ModeValue
import app.font.StyleValue
import app.graphics.MaskPose
import app.graphics.Ordinal
import app.graphics.Ordinals
import app.intl.Signal
import app.render.RenderEvent
import app.style.BoolValue
import app.style.FloatValue
import app.style.Flag
import app.style.Foreground
import app.style.Gravity
import app.style.IntId
import app.style.IntValue
import app.style.LineMark
import app.style.MaskValue
import app.style.NoForeground
import app.style.Offset
import app.style.Record
import app.style.Scale
import app.style.ShiftValue
import app.style.SizeValue
import app.style.SolidForeground
import app.style.TransformValue
import app.unit.Ref

/**
 * The kind is fixed at construction and read on every invoke, so one class serves many unrelated
 * callbacks; any kind not matched by 0 to 28 falls to the final branch.
 */
public final class ClickListener(public val kind: Int) : Function1<Any?, Any?>, xl.k_2 {

    /**
     * Builds an instance whose kind is 17.
     */
    public constructor(resolver: FontResolver) : this(17)

    /**
     * Each branch casts p1 to the shape it expects, so passing the wrong type throws
     * ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Saved layout is three slots in the order alignment, trim, mode, and all three
                // are required.
                val list = p1 as List<Any>
                val savedAlignment = list[0]
                // A null slot skips the saver, and the !! below then throws rather than building a
                // Record with a missing part.
                val alignment = if (savedAlignment != null) SearchRunnable.floatValueSaver.restore.invoke(savedAlignment) as FloatValue? else null
                val alignmentValue = alignment!!.value
                val savedTrim = list[1]
                val trim = if (savedTrim != null) SearchRunnable.intValueSaver.restore.invoke(savedTrim) as IntValue? else null
                val trimValue = trim!!.value
                val savedMode = list[2]
                val mode = if (savedMode != null) SearchRunnable.intIdSaver.restore.invoke(savedMode) as IntId? else null
                val modeValue = mode!!.value
                Record(alignmentValue, trimValue, modeValue)
            }
            1 -> {
                val value = p1 as Float
                // Validation runs on the raw float before the wrapper is built, so a rejected
                // value never becomes a FloatValue.
                FloatValue.validate(value)
                FloatValue(value)
            }
            2 -> {
                val value = p1 as Int
                IntValue(value)
            }
            3 -> {
                // Saved layout is type, payload, start, end, tag; the type's ordinal decides how
                // slot 1 is decoded.
                val list = p1 as List<Any>
                val type = (list[0] as BatteryEventObserver?)!!
                val start = (list[2] as Int?)!!
                val end = (list[3] as Int?)!!
                val tag = (list[4] as String?)!!
                // Ordinals 0 to 5 each route the payload through a different saver and wrap the
                // result in an Item with the same tag and range; other ordinals beyond 6 throw.
                when (type.ordinal) {
                    0 -> {
                        val saved = list[1]
                        // A payload of false or null is treated as absent, so the !! on the next
                        // line throws for it.
                        val item = if (saved != false && saved != null) SearchRunnable.dailyUsagePresenterSaver.restore.invoke(saved) as DailyUsagePresenter? else null
                        Item(tag, start, end, item!!)
                    }
                    1 -> {
                        val saved = list[1]
                        val item = if (saved != false && saved != null) SearchRunnable.decorationSaver.restore.invoke(saved) as Decoration? else null
                        Item(tag, start, end, item!!)
                    }
                    2 -> {
                        val saved = list[1]
                        val item = if (saved != false && saved != null) SearchRunnable.appUsageViewHolderSaver.restore.invoke(saved) as AppUsageViewHolder? else null
                        Item(tag, start, end, item!!)
                    }
                    3 -> {
                        val saved = list[1]
                        val item = if (saved != false && saved != null) SearchRunnable.keyValueSaver.restore.invoke(saved) as KeyValue? else null
                        Item(tag, start, end, item!!)
                    }
                    4 -> {
                        val saved = list[1]
                        val item = if (saved != false && saved != null) SearchRunnable.linkItemSaver.restore.invoke(saved) as LinkItem? else null
                        Item(tag, start, end, item!!)
                    }
                    5 -> {
                        val saved = list[1]
                        val item = if (saved != false && saved != null) SearchRunnable.clickItemSaver.restore.invoke(saved) as ClickItem? else null
                        Item(tag, start, end, item!!)
                    }
                    6 -> {
                        // For ordinal 6 the payload is stored as a plain string, not saver output,
                        // and becomes an AnimationSource.
                        val text = (list[1] as String?)!!
                        Item(tag, start, end, AnimationSource(text))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val value = p1 as Int
                IntId(value)
            }
            5 -> {
                AppUsageViewHolder((p1 as String?)!!)
            }
            6 -> {
                KeyValue((p1 as String?)!!)
            }
            7 -> {
                // Saved layout has nine slots: offset, scale, ref, mask, sender, record, size,
                // gravity, flag.
                val list = p1 as List<Any?>
                val savedOffset = list[0]
                val offset = if (savedOffset != null) SearchRunnable.offsetSaver.restore.invoke(savedOffset) as Offset? else null
                val offsetValue = offset!!.value
                val savedScale = list[1]
                val scale = if (savedScale != null) SearchRunnable.scaleSaver.restore.invoke(savedScale) as Scale? else null
                val scaleValue = scale!!.value
                val savedRef = list[2]
                val ref = if (savedRef != null) SearchRunnable.refSaver.restore.invoke(savedRef) as Ref? else null
                val refValue = ref!!.value
                val savedMask = list[3]
                // Mask, sender, record and flag are optional and pass null to the presenter when
                // their slot holds false or null.
                val maskValue = if (savedMask == false || savedMask == null) null else SearchRunnable.maskValueSaver.restore.invoke(savedMask) as MaskValue?
                val savedSender = list[4]
                val sender = if (savedSender == false || savedSender == null) null else ScrollCallback.debugIntentSenderSaver.restore.invoke(savedSender) as DebugIntentSender?
                val savedRecord = list[5]
                val record = if (savedRecord == false || savedRecord == null) null else SearchRunnable.recordSaver.restore.invoke(savedRecord) as Record?
                val savedSize = list[6]
                // Size is decoded like an optional slot, yet the !! below makes it required.
                val size = if (savedSize == false || savedSize == null) null else ScrollCallback.sizeValueSaver.restore.invoke(savedSize) as SizeValue?
                val sizeValue = size!!.value
                val savedGravity = list[7]
                val gravity = if (savedGravity != null) SearchRunnable.gravitySaver.restore.invoke(savedGravity) as Gravity? else null
                val gravityValue = gravity!!.value
                val savedFlag = list[8]
                val flag = if (savedFlag == false || savedFlag == null) null else ScrollCallback.flagSaver.restore.invoke(savedFlag) as Flag?
                DailyUsagePresenter(offsetValue, scaleValue, refValue, maskValue, sender, record, sizeValue, gravityValue, flag)
            }
            8 -> {
                val list = p1 as List<Any?>
                val savedOrdinal = list[0]
                // An ordinal slot has three states: false restores Ordinal.unspecified, an Int
                // goes through Ordinals.fromInt, and null leaves no Ordinal so the !! throws.
                val ordinal = if (savedOrdinal != null) {
                    if (savedOrdinal == false) Ordinal(Ordinal.unspecified) else Ordinal(Ordinals.fromInt(savedOrdinal as Int))
                } else {
                    null
                }
                val ordinalValue = ordinal!!.value
                // The ref restore function is fetched once and reused for both ref slots 1 and 7.
                val refRestore = SearchRunnable.refSaver.restore
                val savedRef = list[1]
                val ref = if (savedRef != null) refRestore.invoke(savedRef) as Ref? else null
                val refValue = ref!!.value
                val savedMask = list[2]
                val maskValue3 = if (savedMask == false || savedMask == null) null else SearchRunnable.maskValue3Saver.restore.invoke(savedMask) as MaskValue3?
                val savedStyle = list[3]
                val styleValue = if (savedStyle == false || savedStyle == null) null else SearchRunnable.styleValueSaver.restore.invoke(savedStyle) as StyleValue?
                val savedMode = list[4]
                val modeValue = if (savedMode == false || savedMode == null) null else SearchRunnable.modeValueSaver.restore.invoke(savedMode) as ModeValue?
                val savedText = list[6]
                // The text slot is stored as a raw string, so it is cast directly rather than
                // passed to a saver.
                val text = if (savedText != null) savedText as String else null
                val savedSecondRef = list[7]
                val secondRef = if (savedSecondRef != null) refRestore.invoke(savedSecondRef) as Ref? else null
                val secondRefValue = secondRef!!.value
                val savedShift = list[8]
                val shiftValue = if (savedShift == false || savedShift == null) null else SearchRunnable.shiftValueSaver.restore.invoke(savedShift) as ShiftValue?
                val savedTransform = list[9]
                val transformValue = if (savedTransform == false || savedTransform == null) null else SearchRunnable.transformValueSaver.restore.invoke(savedTransform) as TransformValue?
                val savedSignal = list[10]
                val signal = if (savedSignal == false || savedSignal == null) null else SearchRunnable.signalSaver.restore.invoke(savedSignal) as Signal?
                val savedSecondOrdinal = list[11]
                // Same three-state decoding as slot 0, applied to slot 11.
                val secondOrdinal = if (savedSecondOrdinal != null) {
                    if (savedSecondOrdinal == false) Ordinal(Ordinal.unspecified) else Ordinal(Ordinals.fromInt(savedSecondOrdinal as Int))
                } else {
                    null
                }
                val secondOrdinalValue = secondOrdinal!!.value
                val savedLineMark = list[12]
                val lineMark = if (savedLineMark == false || savedLineMark == null) null else SearchRunnable.lineMarkSaver.restore.invoke(savedLineMark) as LineMark?
                val savedPose = list[13]
                val maskPose = if (savedPose == false || savedPose == null) null else SearchRunnable.maskPoseSaver.restore.invoke(savedPose) as MaskPose?
                // 16L is the unset value, which maps to NoForeground
                val foreground: Foreground = if (ordinalValue != 16L) SolidForeground(ordinalValue) else NoForeground
                // The final constructor argument is always passed as null on this path.
                Decoration(foreground, refValue, maskValue3, styleValue, modeValue, text, secondRefValue, shiftValue, transformValue, signal, secondOrdinalValue, lineMark, maskPose, null)
            }
            9 -> {
                // Saved layout is muted flag then the saved progress query; both end up required.
                val list = p1 as List<Any>
                val muted = (list[0] as Boolean?)!!
                val savedQuery = list[1]
                // The query slot is decoded as optional, but the !! on the next line throws when
                // it is false or null.
                val query = if (savedQuery == false || savedQuery == null) null else ScrollCallback.backupStateQuerySaver.restore.invoke(savedQuery) as BackupStateQuery?
                val progress = query!!.value
                DebugIntentSender(progress, muted)
            }
            10 -> {
                val value = p1 as Int
                BackupStateQuery(value)
            }
            11 -> {
                val value = p1 as Int
                SizeValue(value)
            }
            12 -> {
                // Saved layout is the saved on value followed by a plain visible Boolean.
                val list = p1 as List<Any>
                val savedOn = list[0]
                // A false or null first slot yields no BoolValue, and the next line's !! then
                // throws.
                val boolValue = if (savedOn == false || savedOn == null) null else ScrollCallback.boolValueSaver.restore.invoke(savedOn) as BoolValue?
                val on = boolValue!!.value
                val visible = (list[1] as Boolean?)!!
                Flag(on, visible)
            }
            13 -> {
                val value = p1 as Int
                BoolValue(value)
            }
            // Wraps a Sequence so callers receive its iterator; a non-Sequence argument fails the
            // cast.
            14 -> {
                (p1 as Sequence<*>).iterator()
            }
            // Returns the argument unchanged, whatever its type.
            15 -> {
                p1
            }
            // Returns a Boolean that is true only when the argument is null.
            16 -> {
                p1 == null
            }
            17 -> {
                p1 as FontEntry
                throw NullPointerException()
            }
            // Kinds 18 to 23 each take a Context and return the answer of one charging setting
            // query.
            18 -> {
                BatterySettingUtils.isWirelessFastChargingEnabled(p1 as Context)
            }
            19 -> {
                val context = p1 as Context
                // Example: when the property check returns true this branch answers true without
                // calling BatterySettingUtils; when it returns false the answer comes from
                // isNotChargingWithPlug with the value 4.
                if (!DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                    BatterySettingUtils.isNotChargingWithPlug(context, 4)
                } else {
                    true
                }
            }
            20 -> {
                val context = p1 as Context
                BatterySettingUtils.isAdaptiveFastChargingEnabled(context)
            }
            21 -> {
                BatterySettingUtils.isFastChargingAvailable(p1 as Context)
            }
            22 -> {
                val context = p1 as Context
                BatterySettingUtils.isSuperFastChargingEnabled(context)
            }
            // Gives the same answer as kind 21 for the same Context.
            23 -> {
                BatterySettingUtils.isFastChargingAvailable(p1 as Context)
            }
            24 -> {
                // The cast fails for anything that is not a String, so this branch checks the type
                // as well as passing the value through.
                val line = p1 as String
                line
            }
            // Kinds 25 to 27 behave identically, turning any CharSequence into a String.
            25 -> {
                (p1 as CharSequence).toString()
            }
            26 -> {
                (p1 as CharSequence).toString()
            }
            27 -> {
                (p1 as CharSequence).toString()
            }
            28 -> {
                // The nullable cast lets null through, so only a non-null argument of another type
                // throws; the branch yields Unit.
                p1 as RenderEvent?
                Unit
            }
            else -> {
                // Reached for kind 29 and above or any negative kind; it only checks that p1 is a
                // RectF and yields Unit.
                p1 as RectF
                Unit
            }
        }
    }
}
