package app.layout

import androidx.compose.runtime.Composer
import composition.ComposableContent

/**
 * Box content that composes `content` as it is. `tag` only tells the call sites apart (2 and 3 in
 * LabeledRowContent, 4 in ColumnContentLambda).
 */
internal class ComposeContentBlock(
   private val content: ComposableContent,
   private val tag: Int
   ) : Function2<Composer, Int, Unit> {
      override fun invoke(composer: Composer, changedFlags: Int) {
         content.invoke(composer, 0)
      }
   }
