/*
 * Runs once after layout to turn the view's text into separately animated pieces. It wraps the
 * text with a StaticLayout, hard-breaks it with newlines, and attaches an AnimatedTextSpan to each
 * word or each non-blank grapheme cluster depending on mode. Each span is seeded with its start
 * values before the text is set; then one ValueAnimator per span and property starts, all sharing
 * that span's random delay and feeding values back through PropertyUpdateListener.
 */
package app.menu.util

import android.animation.ValueAnimator
import android.graphics.text.LineBreakConfig
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.view.ViewTreeObserver

import java.text.BreakIterator

// Layout listener for setting up text animations
class SplitTextLayoutListener(
    private val view: AnimatedTextView,
    private val text: CharSequence,
    private val mode: WidgetContext
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val observer = view.viewTreeObserver
        val spans = view.spans

        // Removed first because setting the text below causes another layout pass; left
        // registered, each pass would rebuild the spans and restart the animations.
        observer.removeOnGlobalLayoutListener(this)

        val charSequence = text.toString()

        // Calculate available width
        var width = view.width - view.paddingLeft - view.paddingRight
        // Before the view is measured its width can be zero or less, so the screen width minus
        // padding is used instead.
        if (width <= 0) {
            width = view.context.resources.displayMetrics.widthPixels -
                    (view.paddingLeft + view.paddingRight)
        }

        // Create layout for measuring
        val paint = TextPaint(view.paint)
        // Uses the view's paint, spacing, padding and hyphenation so its line breaks match what
        // the view would show.
        val builder = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
            .setIncludePad(view.includeFontPadding)
            .setHyphenationFrequency(view.hyphenationFrequency)

        // Use phrase-based word breaking
        val config = LineBreakConfig.Builder()
            .setLineBreakWordStyle(LineBreakConfig.LINE_BREAK_WORD_STYLE_PHRASE)
            .build()
        builder.setLineBreakConfig(config)

        val layout = builder.build()

        // Build wrapped text
        val wrappedText = StringBuilder()
        // Each line keeps its own characters, trailing spaces included, with a newline between
        // lines; "Hello world" fitting only "Hello " on one line becomes "Hello \nworld", fixing
        // the breaks in the text itself.
        for (i in 0 until layout.lineCount) {
            val start = layout.getLineStart(i)
            val end = layout.getLineEnd(i)
            wrappedText.append(charSequence.substring(start, end))
            if (i < layout.lineCount - 1) {
                wrappedText.append("\n")
            }
        }

        val preparedText = wrappedText.toString()
        val spannableText = SpannableString(preparedText)

        // Clear existing spans
        spans.clear()

        // Apply spans based on mode
        when (mode) {
            WidgetContext.WORD -> {
                val wordIterator = BreakIterator.getWordInstance()
                wordIterator.setText(preparedText)
                var start = wordIterator.first()
                var end = wordIterator.next()

                // For "Hi, you" the segments are "Hi", ",", " " and "you"; only "Hi" and "you" get
                // spans, since they start with a letter or digit.
                while (start != BreakIterator.DONE && end != BreakIterator.DONE) {
                    val word = preparedText.substring(start, end)

                    // Skip whitespace-only segments
                    if(word.trim().isNotEmpty()) {
                        val first = word.first()
                        if(first.isLetterOrDigit()) {
                            if (start >= 0 && end <= preparedText.length && start < end) {
                                val span = AnimatedTextSpan(view)
                                spannableText.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spans.add(span)
                            }
                        }
                    }

                    start = end
                    end = wordIterator.next()
                }
            }
            else -> {
                // Split into grapheme clusters
                var startOffset = 0

                // Offsets are built by adding cluster lengths, which matches the clusters' own
                // offsets since they are contiguous; a letter with a combining mark spans two
                // chars but gets one span.
                for (cluster in DashboardStatusUtils.splitGraphemeClusters(view.context, preparedText)) {
                    val endOffset = startOffset + cluster.text.length

                    if(!cluster.blank) {
                        val span = AnimatedTextSpan(view)
                        spannableText.setSpan(
                            span,
                            startOffset,
                            endOffset,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spans.add(span)
                    }

                    startOffset = endOffset
                }
            }
        }

        // Shuffle spans for randomized animation order
        spans.shuffle()
        for (span in spans) {
            val values = span.propertyValues

            // Start values are set before the text is assigned so the first draw already shows
            // each piece in its start state; TRANSLATE_X goes through scaleForText to match the
            // animator's range.
            values.clear()
            span.view.animationConfig.properties.forEach { property ->
                values[property] =
                    if (property.type == AnimationType.TRANSLATE_X) span.scaleForText(property.startValue) else property.startValue
            }
        }

        // Apply the spannable text
        view.text = spannableText

        for (span in spans) {
            view.animationConfig.apply {
                // One delay per span, shared by all its properties, so a piece's fade, blur and
                // offset move together; with the default range 200 it falls between 0 and 199 ms.
                val delay = (Math.random() * randomDelayRange).toLong()
                val animators = mutableListOf<ValueAnimator>()

                for (property in properties) {
                    val animator = when (property.type) {
                        AnimationType.TRANSLATE_X -> {
                            val fromValue = span.scaleForText(property.startValue)
                            val toValue = span.scaleForText(property.endValue)
                            ValueAnimator.ofFloat(fromValue, toValue)
                        }
                        else -> {
                            ValueAnimator.ofFloat(property.startValue, property.endValue)
                        }
                    }.apply {
                        duration = property.duration
                        startDelay = delay
                        interpolator = property.interpolator

                        // Set listeners
                        addUpdateListener(PropertyUpdateListener(span, property, span.view))
                        // Type 0 removes this animator from view.animators when it ends or is
                        // cancelled.
                        addListener(MultiAnimatorListener(0, span.view))
                    }
                    animators.add(animator)
                }

                // Added before starting so cancelAnimators can reach every running animator.
                span.view.animators.addAll(animators)

                // Start animations
                animators.forEach { it.start() }
            }
        }
    }
}
