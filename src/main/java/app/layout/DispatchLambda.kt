/*
 * Holds one set of layout arguments and, when invoked, renders them through one of two layouts
 * chosen by dispatchIndex. The composer from invoke is passed on but its incoming flags are not;
 * each branch supplies its own fixed value through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.backup.SupportUtils
import preview.PaddingProvider
import app.util3.MiscUtils
import composition.ComposableContent
import app.scoreboard.UiModifier

internal class DispatchLambda(
    private val modifier: UiModifier,
    private val textStyle: PaddingProvider,
    private val leadingContent: ComposableContent,
    private val trailingContent: ComposableContent,
    unused: Int,
    private val dispatchIndex: Int
   ) : Function2<Composer, Int, Unit> {
      override fun invoke(composer: Composer, changedFlags: Int) {
         // Only 0 selects sheetLayout; every other value, negative ones included, falls to
         // renderIndicatorContent.
         when (dispatchIndex) {
            0 -> SupportUtils.sheetLayout(
                  modifier, textStyle, leadingContent, trailingContent, composer, updateChangedFlags(3457)
               )
            else -> MiscUtils.renderIndicatorContent(
                  modifier, textStyle, leadingContent, trailingContent, composer, updateChangedFlags(27697)
               )
         }
      }
   }
