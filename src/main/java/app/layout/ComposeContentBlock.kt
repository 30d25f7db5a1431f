package app.layout

import androidx.compose.runtime.Composer
import app.monitor.IntRanges
import composition.ComposableContent

/**
 * Box content that composes `content`, a column's content, in a column. `tag` only tells the call
 * sites apart (2 and 3 in LabeledRowContent, 4 in ColumnContentLambda).
 */
internal class ComposeContentBlock(
   private val content: ComposableContent,
   private val tag: Int
   ) : Function2<Composer, Int, Unit> {
      override fun invoke(composer: Composer, changedFlags: Int) {
         IntRanges.renderColumn(0, 0, composer, content, null)
      }
   }
