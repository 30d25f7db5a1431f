/*
 * Rebuilds saved values and runs a few small callback actions, with a fixed per instance choosing
 * one conversion. Most list cases read fixed slots of a saved list and pass nested entries back
 * through the matching TextSavers restore function, so each nested value is rebuilt by the saver
 * for its own type. In several of them, false and null both mean an absent value. Integer and
 * float cases wrap the raw number in a value type, and two cases pack float bits into one Long.
 * Other cases notify snapshot observers, format a map entry, or test whether a weakly held view is
 * visible.
 */
package androidx.compose.runtime

import android.animation.Animator
import android.util.Log
import android.view.View
import androidx.core.animation.AnimatorKt
import font.StyleValue
import font.SynthesisValue
import font.WeightValue
import geometry.OffsetValue
import graphics.ColorValue
import graphics.Colors
import graphics.ShadowValue
import intl.LocaleListValue
import intl.LocaleValue
import java.lang.ref.WeakReference
import java.util.Locale
import snapshot.GlobalSnapshots
import snapshot.SnapshotHandle
import source.ValueSource
import text.AnnotatedText
import text.AnnotationRange
import text.ClickableLink
import text.LinkStyleSet
import text.TextRangeValue
import text.TextRanges
import text.TextSavers
import text.TextSpanStyle
import text.UrlLink
import textstyle.AlignValue
import textstyle.DecorationValue
import textstyle.DirectionValue
import textstyle.GeometricTransform
import textstyle.HyphenationValue
import textstyle.IndentValue
import textstyle.ShiftValue
import units.TextUnitValue
import units.UnitType

// a selects which conversion invoke applies to its argument.
class h1(val a: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (a) {
            // Calls the function in the argument's a field only when that field is non-null, then
            // returns Unit.
            0    -> {
                (value as j1_2).a?.invoke()

                Unit
            }
            1    -> AnimatorKt.b(value as Animator)
            2    -> AnimatorKt.a(value as Animator)
            3    -> (value as ValueSource).read()
            4    -> {
                // Observers are called in list order while the lock is held, each receiving the
                // same argument.
                synchronized(GlobalSnapshots.lock) {
                    val observers = GlobalSnapshots.observers
                    // The size is read once before the loop, so observers appended during this
                    // pass are not called in it.
                    val size = observers.size

                    var index = 0

                    while (index < size) {
                        val changeListener = observers[index] as Function1<Any?, Any?>

                        changeListener.invoke(value)

                        index++
                    }
                }

                Unit
            }
            5    -> {
                val owner = value as SnapshotHandle

                Unit
            }
            6    -> {
                // Produces "(key:value)" with the value formatted to one decimal in the default
                // locale. For example, key k with value 2.0 gives "(k:2.0)". A value that is not a
                // Float, Double or BigDecimal makes String.format throw.
                val entry = value as Map.Entry<*, *>

                "(" + entry.key + ":" + String.format("%.1f", entry.value) + ")"
            }
            7    -> {
                // The result is true only while the view is still referenced and both its own and
                // its window visibility equal View.VISIBLE. The reference is read twice, so a
                // clear between the reads gives false.
                val reference = value as WeakReference<View>

                val _value  = reference.get()

                (
                    _value != null &&

                    _value.getVisibility() == View.VISIBLE &&

                    reference.get()?.getWindowVisibility() == View.VISIBLE
                )
            }
            8    -> {
                // There are four style slots in fixed order. A slot holding false or null gives a
                // null style, and anything else is restored by spanStyleSaver.
                val l = value as List<Any?>

                val restore = TextSavers.spanStyleSaver.restore

                val first = l[0]
                val firstStyle = if (first == false || first == null) null else restore(first) as TextSpanStyle?
                val second = l[1]
                val secondStyle = if (second == false || second == null) null else restore(second) as TextSpanStyle?
                val third = l[2]
                val thirdStyle = if (third == false || third == null) null else restore(third) as TextSpanStyle?
                val fourth = l[3]
                // This applies the same rule as the three slots above, with the test inverted.
                val fourthStyle = if (fourth != false && fourth != null) restore(fourth) as TextSpanStyle? else null

                LinkStyleSet(firstStyle, secondStyle, thirdStyle, fourthStyle)
            }
            9    -> {
                // Slot 0 is the text and must be non-null, otherwise the !! throws. Slot 1 holds
                // the saved range list, where false or null means no ranges.
                val l = value as List<Any?>

                val second = l[1]
                val ranges = if (second == false || second == null) null
                    else TextSavers.rangeListSaver.restore(second) as List<Any?>?

                val text = l[0] as String?

                AnnotatedText(text!!, ranges)
            }
            10   -> DecorationValue(value as Int)
            11   -> {
                // Each slot may hold any Number, which is converted to Float.
                val l = value as List<Any?>

                GeometricTransform(
                    (l[0] as Number).toFloat(),
                    (l[1] as Number).toFloat()
                )
            }
            12   -> {
                // Both units are required: a null slot or a null restore result makes the !! throw
                // a NullPointerException.
                val l = value as List<Any?>

                val restore = TextSavers.textUnitSaver.restore

                val first = l[0]
                val firstUnit = if (first != null) restore(first) as TextUnitValue? else null
                val firstPacked = firstUnit!!.packed

                val second = l[1]
                val secondUnit = if (second != null) restore(second) as TextUnitValue? else null
                val secondPacked = secondUnit!!.packed

                IndentValue(firstPacked, secondPacked)
            }
            13   -> WeightValue(value as Int)
            14   -> ShiftValue(value as Float)
            15   -> {
                val l = value as List<Any?>

                // Slot 0 is the start and slot 1 the end. A null in either throws, and the pair is
                // combined by TextRanges.pack.
                val start = (l[0] as Int?)!!.toInt()
                val end = (l[1] as Int?)!!.toInt()

                TextRangeValue(TextRanges.pack(start, end))
            }
            16   -> {
                val l = value as List<Any?>

                val first = l[0]
                // A null first slot fails at the !! below, false gives the unspecified color, and
                // an Int is read as an ARGB color.
                val color = if (first != null) {
                    if (first == false) ColorValue(ColorValue.UNSPECIFIED) else ColorValue(Colors.fromArgb(first as Int))
                } else {
                    null
                }
                val colorPacked = color!!.packed

                val second = l[1]
                val offset = if (second != null) TextSavers.offsetSaver.restore(second) as OffsetValue? else null
                val offsetPacked = offset!!.packed

                // The blur radius must have been saved as a Float, since an Int or Double fails
                // the cast.
                val blurRadius = (l[2] as Float?)!!.toFloat()

                ShadowValue(colorPacked, offsetPacked, blurRadius)
            }
            17   -> AlignValue(value as Int)
            18   -> {
                val l = value as List<Any?>

                // The url must be non-null. A false or null second slot leaves the link without
                // styles.
                val url = (l[0] as String?)!!

                val second = l[1]
                val styles = if (second != false && second != null)
                    TextSavers.linkStylesSaver.restore(second) as LinkStyleSet? else null

                UrlLink(url, styles)
            }
            19   -> DirectionValue(value as Int)
            20   -> HyphenationValue(value as Int)
            21   -> {
                val l = value as List<Any?>

                val restore = TextSavers.rangeSaver.restore

                // Unlike the style slots, false or null elements are not allowed here: the element
                // becomes null and the !! throws.
                l.map {
                    val range = if (it == false || it == null) null else restore(it) as AnnotationRange?

                    range!!
                }
            }
            22   -> StyleValue(value as Int)
            23   -> SynthesisValue(value as Int)
            24   -> {
                // A bare false stands for the unspecified unit.
                if (value == false) {
                    TextUnitValue(TextUnitValue.UNSPECIFIED)
                }
                else {
                    val l = value as List<Any?>

                    val amount = (l[0] as Float?)!!.toFloat()

                    val second = l[1]
                    val type = if (second != null) TextSavers.unitTypeSaver.restore(second) as UnitType? else null

                    // The type's packed bits are ORed with the low 32 bits of the float's raw
                    // bits. The mask stops sign extension: -1.0f has raw bits 0xBF800000, which
                    // would widen to 0xFFFFFFFFBF800000 but is cut back to 0x00000000BF800000.
                    TextUnitValue(type!!.packed or (amount.toRawBits().toLong() and 0xffffffffL))
                }
            }
            25   -> {
                // Only the Int values 0 and 1 select their own constants. Any other value,
                // including a non-Int such as 0L, yields UnitType(0L).
                if (value == 0) {
                    UnitType(8589934592L)
                }
                else if (value == 1) {
                    UnitType(4294967296L)
                }
                else {
                    UnitType(0L)
                }
            }
            26   -> {
                // A bare false maps to the fixed constant offset. Otherwise x goes into the high
                // 32 bits and y into the low 32 bits.
                if (value == false) {
                    OffsetValue(9205357640488583168L)
                }
                else {
                    val l = value as List<Any?>

                    val x = (l[0] as Float?)!!.toFloat()
                    val y = (l[1] as Float?)!!.toFloat()

                    // For x = 1f and y = 2f this gives 0x3F80000040000000: 0x3F800000 shifted up,
                    // ORed with 0x40000000.
                    OffsetValue((y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32))
                }
            }
            27   -> {
                val l = value as List<Any?>

                val restore = TextSavers.localeSaver.restore

                LocaleListValue(
                    l.map {
                        // A false or null locale entry becomes null and makes the !! throw, so
                        // every element must restore to a locale.
                        val locale = if (it == false || it == null) null else restore(it) as LocaleValue?

                        locale!!
                    }
                )
            }
            28   -> {
                val tag = value as String

                val locale = Locale.forLanguageTag(tag)

                // Locale.forLanguageTag yields "und" for a tag it cannot parse. For example,
                // "en_US" uses an underscore and resolves to und, which triggers this log.
                if (locale.toLanguageTag() == "und") {
                    Log.e("Locale", "The language tag $tag is not well-formed." +
                            " Locale is resolved to Undetermined. " +
                            "Note that underscore '_' is not a valid subtag delimiter " +
                            "and must be replaced with '-'.")
                }

                // The locale is wrapped even when the tag was rejected, so a malformed tag results
                // in an undetermined locale and not an exception.
                LocaleValue(locale)
            }
            else -> {
                // This uses the same slot layout as the url case, but slot 0 is a tag and the
                // result is a ClickableLink.
                val l = value as List<Any?>

                val tag = (l[0] as String?)!!

                val second = l[1]
                val styles = if (second != false && second != null)
                    TextSavers.linkStylesSaver.restore(second) as LinkStyleSet? else null

                ClickableLink(tag, styles)
            }
        }
    }
}
