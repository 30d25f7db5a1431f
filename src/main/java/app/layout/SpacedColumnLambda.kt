/*
 * Fills a column slot with two boxes, a header and then a footer, each rendered with null
 * alignment. Both contents are passed straight to renderBox without a composableBlock wrapper.
 */
package app.layout

import androidx.compose.runtime.Composer
import app.common.CommonUtils
import app.preview.AppWidgetSizeHelper
import preview.PaddingProvider
import app.preview.WidgetSizeUtils
import composition.ComposableContent
import container.BatterySaverUtils
import layouts.ColumnLayoutScope
import app.scoreboard.EmptyModifier
import app.scoreboard.UiModifier

internal class SpacedColumnLambda(
   private val spacing: Float,
   private val header: ComposableContent,
   private val textStyle: PaddingProvider,
   private val colors: AppWidgetSizeHelper,
   private val footer: ComposableContent
   ) : Function3<ColumnLayoutScope, Composer, Int, Unit> {
      override fun invoke(scope: ColumnLayoutScope, composer: Composer, changedFlags: Int) {
         val base: UiModifier = EmptyModifier
         // Only this box's height is set from spacing, and it bypasses the column scope; the
         // footer below alone goes through scope.applyScope and the padding provider.
         BatterySaverUtils.renderBox(
            CommonUtils.applyHeight(base, spacing),
            null,
            header,
            composer,
            0,
            2
         )
         BatterySaverUtils.renderBox(
            WidgetSizeUtils.applyPaddingModifier(scope.applyScope(base), textStyle, colors),
            null,
            footer,
            composer,
            0,
            2
         )
      }
   }
