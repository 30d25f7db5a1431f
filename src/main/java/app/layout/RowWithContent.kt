/*
 * Fills a row slot with two parts. The first is a nested full-size row holding LabeledRowContent,
 * built with changed 0 and subtitleStyle as its label padding. The second is a box padded with
 * titleStyle that renders the action through IndexedContentBlock with index 4.
 * OptionalContentBlock builds this only when its optional content is non-null and passes that
 * content in as action.
 */
package app.layout

import androidx.compose.runtime.Composer
import app.common.CommonUtils
import app.preview.AppWidgetSizeHelper
import app.preview.FixedPaddingValues
import preview.PaddingProvider
import app.preview.WidgetSizeUtils
import blocks.IndexedContentBlock
import composition.ComposableContent
import composition.ThreadIdUtil
import container.BatterySaverUtils
import graphics.GradientHelper
import layouts.ContentAlignment
import layouts.RowLayoutScope
import app.scoreboard.EmptyModifier
import app.scoreboard.UiModifier

internal class RowWithContent(
   private val spacing: Float,
   private val iconSpacing: Float,
   private val leadingContent: ComposableContent,
    private val trailingContent: ComposableContent,
    private val colors: AppWidgetSizeHelper,
    private val titleStyle: PaddingProvider,
    private val subtitleStyle: PaddingProvider,
    private val style: FixedPaddingValues,
    private val action: Function2<Composer, Int, Unit>
   ) : Function3<RowLayoutScope, Composer, Int, Unit> { // Compose row lambda
      override fun invoke(scope: RowLayoutScope, composer: Composer, changedFlags: Int) {
         val base: UiModifier = EmptyModifier
         val rowModifier: UiModifier = scope.applyScope(CommonUtils.fillMaxSize(base))
         GradientHelper.renderRow(
            1,
            3072,
            composer,
            ThreadIdUtil.composableBlock(
               composer, 937257489, LabeledRowContent(style, colors, spacing, subtitleStyle, iconSpacing, leadingContent, trailingContent, 0)
            ),
            rowModifier
         )
         // Starts again from base, so the action box gets its own scope-applied full size rather
         // than stacking on rowModifier. Both parts therefore ask for full size within this row.
         val actionModifier: UiModifier = WidgetSizeUtils.applyPaddingModifier(
               scope.applyScope(CommonUtils.fillMaxSize(base)),
               titleStyle,
               colors
         )
         BatterySaverUtils.renderBox(
            actionModifier, ContentAlignment.trailingAlignment, ThreadIdUtil.composableBlock(composer, 877162199, IndexedContentBlock(4, action)), composer, 384, 0
         )
      }
   }
