package blocks

import androidx.compose.runtime.Composer

/**
 * Box content that composes `content`. `index` only tells the call sites apart (4 in
 * RowWithContent).
 */
class IndexedContentBlock(
   private val index: Int,
   private val content: Function2<Composer, Int, Unit>
   ) : Function2<Composer, Int, Unit> {
      override fun invoke(composer: Composer, changedFlags: Int) {
         content.invoke(composer, 0)
      }
   }
