/*
 * Runs once after the view's first layout and sets up the text animation. It lays the text out
 * with StaticLayout at the view's width and rebuilds it with explicit newlines at the computed
 * breaks. It then wraps each word or non-blank grapheme cluster in an AnimatedSpan and seeds each
 * span with the starting property values. Next it sets the spannable as the view's text and starts
 * one ValueAnimator per span per property. AnimationUpdater feeds each animator's values back into
 * the span.
 */
package ui.textanim

import android.animation.ValueAnimator
import android.graphics.text.LineBreakConfig
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.x1_2
import app.menu.util.DashboardStatusUtils.splitGraphemeClusters
import java.text.BreakIterator

internal class AnimatedTextLayoutListener(
    private val view: AnimatedTextView,
    private val text: CharSequence,
    private val mode: SplitMode,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val vto = view.viewTreeObserver
        val spans = view.spans
        // Removed first because setting view.text below requests another layout, which would
        // otherwise run this listener again and rebuild all spans.
        vto.removeOnGlobalLayoutListener(this)

        val t = text.toString()

        val availableWidth =
            view.width - view.paddingLeft - view.paddingRight

        // Before the view is measured its width can be 0, so the screen width minus padding is
        // used instead.
        val safeWidth =
            if (availableWidth > 0) {
                availableWidth
            } else {
                view.context.resources.displayMetrics.widthPixels - view.paddingLeft - view.paddingRight
            }

        val paint = TextPaint(view.paint)

        val layoutBuilder =
            StaticLayout.Builder.obtain(
                t,
                0,
                t.length,
                paint,
                safeWidth
            )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(
                    view.lineSpacingExtra,
                    view.lineSpacingMultiplier
                )
                .setIncludePad(view.includeFontPadding)
                .setHyphenationFrequency(view.hyphenationFrequency)

        layoutBuilder.setLineBreakConfig(
            LineBreakConfig.Builder()
                .setLineBreakWordStyle(
                    LineBreakConfig.LINE_BREAK_WORD_STYLE_PHRASE
                )
                .build()
        )

        val layout = layoutBuilder.build()

        // Joins the laid-out lines with '\n' so the wrapping stays fixed once spans are added.
        // Each span then measures its own run on a line that has already been decided.
        val newText = buildString {
            for (i in 0 until layout.lineCount) {
                append(
                    t.substring(
                        layout.getLineStart(i),
                        layout.getLineEnd(i)
                    )
                )

                if (i < layout.lineCount - 1) {
                    append('\n')
                }
            }
        }

        val spannable = SpannableString(newText)

        // Spans are rebuilt from scratch for the new text, and each new span gets a fresh
        // AnimatedSpan.
        spans.clear()

        when (mode) {
            SplitMode.WORD -> {
                val iterator = BreakIterator.getWordInstance()
                iterator.setText(newText)

                var start = iterator.first()

                // BreakIterator returns consecutive boundaries. Only segments whose first
                // character is a letter or digit get a span, so "Hi, you" animates "Hi" and "you"
                // but not "," or " ".
                while (start != BreakIterator.DONE) {
                    val end = iterator.next()

                    if (end == BreakIterator.DONE) {
                        break
                    }

                    val part = newText.substring(start, end)

                    val isRealWord =
                        part.trim().isNotEmpty() &&
                                part.first().isLetterOrDigit() &&
                                start >= 0 &&
                                end <= newText.length &&
                                start < end

                    if (isRealWord) {
                        val span = AnimatedSpan(view)

                        spannable.setSpan(
                            span,
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spans.add(span)
                    }

                    start = end
                }
            }

            else -> {
                // Offsets are built by adding up cluster lengths, so the clusters must cover
                // newText in order with no gaps. Their own startOffset and endOffset are not used.
                var offset = 0

                splitGraphemeClusters(
                    view.context,
                    newText
                ).forEach { cluster ->
                    val start = offset
                    val end = start + cluster.text.length

                    if (!cluster.blank) {
                        val span = AnimatedSpan(view)

                        spannable.setSpan(
                            span,
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spans.add(span)
                    }

                    offset = end
                }
            }
        }

        // Randomizes the order in which spans are stored, seeded and started.
        spans.shuffle()

        // Start values are stored before the text is set, so the first draw already shows the
        // starting state rather than the plain text. Only TRANSLATE_X is converted from dp through
        // dpToTextUnits. All other values are used as given.
        spans.forEach { span ->
            val valuesByProperty = span.valuesByProperty
            valuesByProperty.clear()

            view.animationConfig.properties.forEach { property ->
                valuesByProperty[property] =
                    if (property.type == AnimationType.TRANSLATE_X) span.dpToTextUnits(property.startValue) else property.startValue
            }
        }

        view.text = spannable

        // Each span gets one delay shared by all of its properties, so a glyph's fade, blur and
        // movement begin together. With a range of 200 the delay falls between 0 and 199 ms after
        // truncation.
        spans.forEach { span ->
            val randomDelay =
                Math.random() *
                        view.animationConfig.randomDelayRange

            val currentAnimators = mutableListOf<ValueAnimator>()

            // One listener instance per span, added to every animator of that span.
            val finishListener = x1_2(3, view)

            view.animationConfig.properties.forEach { property ->
                val (start, end) =
                    if (property.type == AnimationType.TRANSLATE_X) {
                        span.dpToTextUnits(property.startValue) to
                                span.dpToTextUnits(property.endValue)
                    } else {
                        property.startValue to property.endValue
                    }

                val animator =
                    ValueAnimator.ofFloat(start, end)

                animator.duration =
                    property.duration

                animator.startDelay =
                    randomDelay.toLong()

                animator.interpolator =
                    property.interpolator

                animator.addUpdateListener(
                    AnimationUpdater(
                        span,
                        property,
                        view
                    )
                )

                animator.addListener(
                    finishListener
                )

                currentAnimators.add(animator)
            }

            // Recorded in the view so cancelAnimations can stop them later.
            view.animators.addAll(
                currentAnimators
            )

            currentAnimators.forEach {
                it.start()
            }
        }
    }
}
