// Stand-in for Glance TranslationContext (short name n3): what the translation of one element needs (the context a,
// the widget id b, the view ids handed out, the parent view, the layout size q, the target component, ...).
// a(...) is the compiled copy with a default mask: a value is taken only where its bit is clear.
package app.dispatch2

import android.content.ComponentName
import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class n3(
    @JvmField val a: Context,
    @JvmField val b: Int,
    @JvmField val isRtl: Boolean,
    @JvmField val layoutConfiguration: f2_2?,
    @JvmField val itemPosition: Int,
    @JvmField val isLazyCollectionDescendant: Boolean,
    @JvmField val lastViewId: AtomicInteger,
    @JvmField val parentContext: c2_2,
    @JvmField val isBackgroundSpecified: AtomicBoolean,
    @JvmField val layoutSize: Long,
    @JvmField val layoutCollectionViewId: Int,
    @JvmField val canUseSelectableGroup: Boolean,
    @JvmField val actionTargetId: Int?,
    @JvmField val actionBroadcastReceiver: ComponentName?,
    @JvmField val glanceComponents: Any?,
    @JvmField val isDecorative: Boolean,
    @JvmField var q: Float,
) {
    private fun copy(
        itemPosition: Int = this.itemPosition,
        lastViewId: AtomicInteger = this.lastViewId,
        parentContext: c2_2 = this.parentContext,
        isBackgroundSpecified: AtomicBoolean = this.isBackgroundSpecified,
        layoutSize: Long = this.layoutSize,
        canUseSelectableGroup: Boolean = this.canUseSelectableGroup,
    ) = n3(
        a, b, isRtl, layoutConfiguration, itemPosition, isLazyCollectionDescendant, lastViewId, parentContext,
        isBackgroundSpecified, layoutSize, layoutCollectionViewId, canUseSelectableGroup, actionTargetId,
        actionBroadcastReceiver, glanceComponents, isDecorative, q,
    )

    /** forChild: the context of the child at [position] of [parent]. */
    fun b(parent: c2_2, position: Int): n3 = copy(itemPosition = position, parentContext = parent)

    /** forRoot: the context of the elements inside a root view. */
    fun c(root: RemoteViewsInfo): n3 = copy(itemPosition = 0, parentContext = root.b, isBackgroundSpecified = AtomicBoolean(false))

    /** The next free view id. */
    fun nextViewId(): Int = lastViewId.incrementAndGet() + VIEW_ID_BASE

    companion object {
        /** View ids handed out start above this value. */
        const val VIEW_ID_BASE = 0x7f0f0000

        @JvmStatic
        fun a(
            source: n3,
            itemPosition: Int,
            lastViewId: AtomicInteger?,
            parentContext: c2_2?,
            isBackgroundSpecified: AtomicBoolean?,
            layoutSize: Long,
            unused: Any?,
            mask: Int,
        ): n3 = source.copy(
            itemPosition = if (mask and (1 shl 4) == 0) itemPosition else source.itemPosition,
            lastViewId = if (mask and (1 shl 6) == 0 && lastViewId != null) lastViewId else source.lastViewId,
            parentContext = if (mask and (1 shl 7) == 0 && parentContext != null) parentContext else source.parentContext,
            isBackgroundSpecified =
                if (mask and (1 shl 8) == 0 && isBackgroundSpecified != null) isBackgroundSpecified else source.isBackgroundSpecified,
            layoutSize = if (mask and (1 shl 9) == 0) layoutSize else source.layoutSize,
            canUseSelectableGroup = if (mask and (1 shl 12) == 0) true else source.canUseSelectableGroup,
        )
    }
}
