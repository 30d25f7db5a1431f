/*
 * Splits a Glance element's modifiers between a new wrapping ModifierBuilder and the element
 * itself, and adds a ripple layer when there is a background. Roots, and elements with neither a
 * Clickable nor a BackgroundModifier, are returned unchanged. Otherwise successive folds take out
 * the last Clickable, then the last background, then all size and corner modifiers, each pass
 * working on what the previous one left. The background, size and corner modifiers go on the
 * wrapper. The Clickable and the remaining modifiers go back on the input, which becomes the
 * wrapper's first child.
 */
package app.glance.widget

import android.util.Log
import app.common.CommonUtils
import com.samsung.android.lool.R
import na.ResourceHelper
import app.glance.Clickable
import app.glance.EmptyModifier
import app.glance.RemoteViewsElement
import app.glance.RippleHolder
import app.glance.RippleStyle
import app.glance.WidgetModifier
import app.glance.action.BackgroundModifier
import app.glance.layout.ModifierBuilder

internal class ClickableModifierTransform(
    private val applyClickable: Boolean,
) : Function1<RemoteViewsElement, RemoteViewsElement> {
    override fun invoke(input: RemoteViewsElement): RemoteViewsElement {
        val emptyModifier: WidgetModifier = EmptyModifier
        // When applyClickable is set, every Clickable is dropped from non-root elements, so
        // afterwards only a background can cause the wrapping below.
        if (applyClickable && input !is RemoteViewsRoot) {
            if (input.modifier.any { modifier -> modifier is Clickable }) {
                input.modifier = input.modifier.foldIn(emptyModifier) { modifier, element ->
                    if (element is Clickable) modifier else modifier.then(element)
                }
            }
        }

        if (input is RemoteViewsRoot || !input.modifier.any { it is Clickable || it is BackgroundModifier }) {
            return input
        }

        // Modifiers for the wrapping box and for the element itself
        val layoutModifiers = ArrayList<WidgetModifier?>()
        val viewModifiers = ArrayList<WidgetModifier?>()

        var remainingModifier = input.modifier
        // Each Clickable met replaces the one held so far, so the last in the chain wins and no
        // Clickable is left in the rest.
        val clickable = if (remainingModifier.any { it is Clickable }) {
            remainingModifier.foldIn(Pair<Clickable?, WidgetModifier>(null, emptyModifier)) { result, element ->
                if (element is Clickable) Pair(element, result.second) else Pair(result.first, result.second.then(element))
            }
        } else {
            Pair(null, remainingModifier)
        }

        remainingModifier = clickable.second
        if (clickable.first != null && clickable.first is Clickable) {
            viewModifiers.add(clickable.first)
        }

        // With two or more backgrounds left, the extraction below keeps only the last and drops
        // the earlier ones.
        if (remainingModifier.foldIn(0) { count, element -> if (element is BackgroundModifier) count + 1 else count } > 1) {
            Log.w(
                "GWT:" + "GlanceAppWidget",
                ResourceHelper.glanceVersion + " More than one clickable defined on the same GlanceModifier, only the last one will be used."
            )
        }

        val background = if (remainingModifier.any { it is BackgroundModifier }) {
            remainingModifier.foldIn(Pair<BackgroundModifier?, WidgetModifier>(null, emptyModifier)) { result, element ->
                if (element is BackgroundModifier) Pair(element, result.second) else Pair(result.first, result.second.then(element))
            }
        } else {
            Pair(null, remainingModifier)
        }
        val backgroundModifier = background.first
        remainingModifier = background.second
        // A null background is added here and skipped when the list is folded.
        layoutModifiers.add(backgroundModifier)

        var ripple: RippleHolder? = null
        if (backgroundModifier != null) {
            ripple = RippleHolder().apply {
                // A nonzero colorProvider becomes the ripple style; zero falls back to the
                // glance_ripple drawable.
                this.value = if (backgroundModifier.colorProvider != 0) {
                    RippleStyle(backgroundModifier.colorProvider)
                } else {
                    RippleStyle(R.drawable.glance_ripple)
                }
                this.style = CommonUtils.fillMaxSize(emptyModifier)
            }
        }

        // Size and corner modifiers keep their relative order on the wrapper; all others stay on
        // the element, passed through CommonUtils.fillMaxSize.
        val sizeAndCorner = if (remainingModifier.any { it is SizeModifier || it is CornerModifier }) {
            remainingModifier.foldIn(ExtractedSizeAndCornerModifiers()) { result, element ->
                if (element is SizeModifier || element is CornerModifier) {
                    ExtractedSizeAndCornerModifiers(result.sizeAndCornerModifiers.then(element), result.nonSizeOrCornerModifiers)
                } else {
                    ExtractedSizeAndCornerModifiers(result.sizeAndCornerModifiers, result.nonSizeOrCornerModifiers.then(element))
                }
            }
        } else {
            ExtractedSizeAndCornerModifiers(nonSizeOrCornerModifiers = remainingModifier)
        }
        layoutModifiers.add(sizeAndCorner.sizeAndCornerModifiers)
        viewModifiers.add(CommonUtils.fillMaxSize(sizeAndCorner.nonSizeOrCornerModifiers))

        // Example: the chain Clickable C, background B, size S, other P gives the wrapper B then
        // S, the input C then fillMaxSize(P), and the children input then ripple.
        return ModifierBuilder().apply {
            this.modifier = layoutModifiers.fold(emptyModifier) { modifier, element ->
                if (element != null) modifier.then(element) else modifier
            }

            input.modifier = viewModifiers.fold(emptyModifier) { modifier, element ->
                if (element != null) modifier.then(element) else modifier
            }
            // The ripple is left out when there was no background.
            children += listOfNotNull(input, ripple)
        }
    }
}
