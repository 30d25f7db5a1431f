// Stand-in for the one-UI floating toolbar's view types: what a view provider is asked for (the toolbar's
// slots, oneui.floatingtoolbar.ToolbarSlot).
package toolbar

typealias ViewType = oneui.floatingtoolbar.ToolbarSlot
