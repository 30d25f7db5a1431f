/*
 * Wraps a call to SupportUtils.dialogLayout as a composable function value, replaying the
 * modifier, padding provider, two content slots and nullable content it captured at construction.
 * The flags handed to invoke are not read. Instead, the stored changed value has bit 0 set and
 * goes through updateChangedFlags, so a stored 4 becomes 5 first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import preview.PaddingProvider
import app.backup.SupportUtils
import composition.ComposableContent
import app.scoreboard.UiModifier

internal class ComposeBlockLambda(
   private val modifier: UiModifier,
   private val textStyle: PaddingProvider,
   private val leadingContent: ComposableContent,
   private val trailingContent: ComposableContent,
   private val content: Function2<*, *, *>?,
    private val changed: Int

   ) : Function2<Composer, Int, Unit> {
      override fun invoke(composer: Composer, changedFlags: Int) {
         val flags = updateChangedFlags(changed or 1)
         SupportUtils.dialogLayout(
            modifier, textStyle, leadingContent, trailingContent, content, composer, flags
         )
      }
   }
