package app.shortcut

import android.content.Context
import app.ui.binding.ShapeGroupBaseBinding
import com.samsung.android.sm.widgetapp.settings.ui.Shape

/**
 * The background shape choice of the glance widget settings: each bound shape view is checked
 * while its shape is the selected one, and a tap selects it and tells [onShapeSelected].
 */
class AppShortcutHelper(val context: Context, private val onShapeSelected: (Int) -> Any?) {
    /** The shape group the choice is shown in. */
    lateinit var binding: ShapeGroupBaseBinding

    /** The selected shape (the widget config's shape value). */
    var selectedShape = 0

    private val shapes = LinkedHashMap<Int, Shape>()

    /** Binds [view] to [shape]; [position] is its place in the row, counted from 1. */
    fun bindShape(view: Shape, shape: Int, position: Int) {
        shapes[shape] = view
        view.setOnClickListener {
            if (selectedShape != shape) {
                selectedShape = shape
                refresh()
                onShapeSelected(shape)
            }
        }
    }

    /** Checks the selected shape's view and unchecks the others. */
    fun refresh() {
        for ((shape, view) in shapes) {
            view.updateSelection(shape == selectedShape)
        }
    }
}
