/*
 * Lays out a column slot as a header box followed by a body box, each sized through the column
 * scope passed to invoke and padded using the stored colors helper. The header wraps its content
 * in ComposeSpacedBlock with the stored spacing and the body wraps its in ComposeContentBlock.
 * Each is passed through ThreadIdUtil.composableBlock under its own literal key.
 */
package app.layout

import androidx.compose.runtime.Composer
import app.common.CommonUtils
import app.preview.AppWidgetSizeHelper
import app.preview.FixedPaddingValues
import preview.PaddingProvider
import app.preview.WidgetSizeUtils
import composition.ComposableContent
import composition.ThreadIdUtil
import container.BatterySaverUtils
import layouts.ColumnLayoutScope
import layouts.ContentAlignment
import app.scoreboard.EmptyModifier
import app.scoreboard.UiModifier

internal class ColumnContentLambda(
   private val style: FixedPaddingValues,
   private val colors: AppWidgetSizeHelper,
   private val textStyle: PaddingProvider,
    private val spacing: Float,
    private val header: ComposableContent,
    private val body: ComposableContent
    ) : Function3<ColumnLayoutScope, Composer, Int, Unit> {
      override fun invoke(scope: ColumnLayoutScope, composer: Composer, changedFlags: Int) {
         val base: UiModifier = EmptyModifier
         // Only a width fill is applied to the header, while the body below uses fillMaxSize. The
         // header's padding comes from the FixedPaddingValues style.
         val headerModifier: UiModifier = scope.applyScope(CommonUtils.withWidthFill(base))
         BatterySaverUtils.renderBox(
            WidgetSizeUtils.applyPaddingModifier(headerModifier, style, colors),
            ContentAlignment.headerAlignment,
            ThreadIdUtil.composableBlock(composer, -1785647772, ComposeSpacedBlock(spacing, header, 5)),
            composer,
            384,
            0
         )
         // Starts again from base, not from headerModifier, so the body carries none of the
         // header's fill or padding; its padding comes from the PaddingProvider instead.
         BatterySaverUtils.renderBox(
            WidgetSizeUtils.applyPaddingModifier(
               scope.applyScope(CommonUtils.fillMaxSize(base)),
               textStyle,
               colors
            ),
            ContentAlignment.trailingAlignment,
            ThreadIdUtil.composableBlock(composer, -172174693, ComposeContentBlock(body, 4)),
            composer,
            384,
            0
         )
      }
   }
