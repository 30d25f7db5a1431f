package app.layout

import androidx.compose.runtime.Composer
import composition.ComposableContent
import container.BatterySaverUtils
import app.scoreboard.EmptyModifier

/**
 * Box content that holds `content` in a box of height `spacing`. `tag` only tells the call sites
 * apart (1 and 3 in LabeledRowContent, 5 in ColumnContentLambda).
 */
internal class ComposeSpacedBlock(
   private val spacing: Float,
   private val content: ComposableContent,
   private val tag: Int
   ) : Function2<Composer, Int, Unit> {
      override fun invoke(composer: Composer, changedFlags: Int) {
         BatterySaverUtils.renderBox(EmptyModifier.d(l3.o_2(t3.b_2(spacing))), null, content, composer, 0, 2)
      }
   }
