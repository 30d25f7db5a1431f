// Stand-in for Compose UI onGloballyPositioned: calls back with the node's size each time it is laid out.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

interface LayoutCoordinates {
    val size: IntSize
}

class OnGloballyPositionedElement(val onGloballyPositioned: (LayoutCoordinates) -> Unit) : Modifier.Element

fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier =
    this then OnGloballyPositionedElement(onGloballyPositioned)
