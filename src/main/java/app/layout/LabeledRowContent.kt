/*
 * Fills a row slot with a leading box, a ModifierNode built from spacing, and a trailing box, in
 * that order. The leading box is padded with the FixedPaddingValues style and holds
 * ComposeSpacedBlock with iconSpacing. The trailing box goes through the row scope, is padded with
 * labelStyle and holds ComposeContentBlock. RowWithContent builds this with changed 0 and
 * subtitleStyle as labelStyle, while OptionalContentBlock builds it with 1 and titleStyle.
 */
package app.layout

import androidx.compose.runtime.Composer
import app.common.CommonUtils
import app.preview.AppWidgetSizeHelper
import app.preview.FixedPaddingValues
import preview.PaddingProvider
import app.preview.WidgetSizeUtils
import app.widget.util.ModifierNode
import composition.ComposableContent
import composition.ThreadIdUtil
import container.BatterySaverUtils
import layouts.ContentAlignment
import layouts.RowLayoutScope
import app.scoreboard.EmptyModifier
import app.scoreboard.UiModifier

internal class LabeledRowContent(
    private val style: FixedPaddingValues,
    private val colors: AppWidgetSizeHelper,
    private val spacing: Float,
    private val labelStyle: PaddingProvider,
    private val iconSpacing: Float,
    private val leadingContent: ComposableContent,
    private val trailingContent: ComposableContent,
    private val changed: Int
    ) : Function3<RowLayoutScope, Composer, Int, Unit> {
      override fun invoke(scope: RowLayoutScope, composer: Composer, changedFlags: Int) {
            val base: UiModifier = EmptyModifier
            // Built once and shared by both branches. It skips scope.applyScope, so only the
            // trailing box takes row-scope sizing.
            val leadingModifier: UiModifier = WidgetSizeUtils.applyPaddingModifier(base, style, colors)
            // The stored changed value picks only the group keys and block indices. 0 gives
            // ComposeSpacedBlock index 1 and ComposeContentBlock index 2 under one pair of keys,
            // while any other value gives 3 and 3 under another pair. The boxes, spacer and
            // modifiers are the same either way.
            when (changed) {
               0 -> {
                  BatterySaverUtils.renderBox(
                     leadingModifier,
                     ContentAlignment.leadingAlignment,
                     ThreadIdUtil.composableBlock(
                        composer, -1937901453, ComposeSpacedBlock(iconSpacing, leadingContent, 1)
                     ),
                     composer,
                     384,
                     0
                  )
                  // Emitted between the two boxes; its modifier comes from spacing, while
                  // iconSpacing is used only inside the leading block.
                  ModifierNode(CommonUtils.createHeightModifier(spacing), composer, 0)
                  BatterySaverUtils.renderBox(
                     WidgetSizeUtils.applyPaddingModifier(scope.applyScope(base), labelStyle, colors),
                     ContentAlignment.trailingAlignment,
                     ThreadIdUtil.composableBlock(composer, 2091201052, ComposeContentBlock(trailingContent, 2)),
                     composer,
                     384,
                     0
                  )
               }
               else -> {
                  BatterySaverUtils.renderBox(
                     leadingModifier,
                     ContentAlignment.leadingAlignment,
                     ThreadIdUtil.composableBlock(
                        composer, 294945006, ComposeSpacedBlock(iconSpacing, leadingContent, 3)
                     ),
                     composer,
                     384,
                     0
                  )
                  ModifierNode(CommonUtils.createHeightModifier(spacing), composer, 0)
                  BatterySaverUtils.renderBox(
                     WidgetSizeUtils.applyPaddingModifier(scope.applyScope(base), labelStyle, colors),
                     ContentAlignment.trailingAlignment,
                     ThreadIdUtil.composableBlock(
                        composer, -287371113, ComposeContentBlock(trailingContent, 3)
                     ),
                     composer,
                     384,
                     0
                  )
               }
            }
      }
   }
