/*
 * Chooses the content of a full-size row by whether optionalContent is present. With it, the row
 * holds RowWithContent, which nests the labeled row beside an action box; without it, the row
 * holds LabeledRowContent directly, built with changed 1 and titleStyle as its label padding. Each
 * branch sits in its own replaceable group with a distinct key, so switching between null and
 * non-null content replaces the group instead of reusing the other branch's slots.
 */
package app.layout

import androidx.compose.runtime.Composer
import app.common.CommonUtils
import app.preview.AppWidgetSizeHelper
import app.preview.FixedPaddingValues
import preview.PaddingProvider
import composition.ComposableContent
import composition.ThreadIdUtil
import graphics.GradientHelper
import app.scoreboard.EmptyModifier
import app.scoreboard.UiModifier

internal class OptionalContentBlock(
   private val spacing: Float,
   private val iconSpacing: Float,
   private val leadingContent: ComposableContent,
    private val trailingContent: ComposableContent,
    private val colors: AppWidgetSizeHelper,
    private val titleStyle: PaddingProvider,
    private val subtitleStyle: PaddingProvider,
    private val style: FixedPaddingValues,
    private val optionalContent: Function2<Composer, Int, Unit>?
   ) : Function2<Composer, Int, Unit> {
      override fun invoke(composer: Composer, changedFlags: Int) {
         // Runs the body unless the masked flags equal 2 and the composer reports it is skipping;
         // in that case skipToGroupEnd keeps the previous output.
         if ((changedFlags and 11) != 2 || !composer.skipping) {
            val base: UiModifier = EmptyModifier
            // optionalContent is a private val, so this check smart-casts it to the non-null type
            // that RowWithContent requires.
            if (optionalContent != null) {
               composer.startReplaceableGroup(-956323976)
               val rowModifier: UiModifier = CommonUtils.fillMaxSize(base)
               GradientHelper.renderRow(
                  1,
                  3072,
                  composer,
                  ThreadIdUtil.composableBlock(
                     composer, 343270645, RowWithContent(spacing, iconSpacing, leadingContent, trailingContent, colors, titleStyle, subtitleStyle, style, optionalContent)
                  ),
                  rowModifier
               )
               composer.p(false)
            } else {
               composer.startReplaceableGroup(-956322313)
               val labelModifier: UiModifier = CommonUtils.fillMaxSize(base)
               GradientHelper.renderRow(
                  1,
                  3072,
                  composer,
                  ThreadIdUtil.composableBlock(
                     composer, -599464308, LabeledRowContent(style, colors, spacing, titleStyle, iconSpacing, leadingContent, trailingContent, 1)
                  ),
                  labelModifier
               )
               composer.p(false)
            }
         } else {
            composer.skipToGroupEnd()
         }
      }
   }
