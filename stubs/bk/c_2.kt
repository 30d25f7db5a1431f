// Stand-in for Compose UI's DragAndDropEvent (short name c_2; bk is compose ui's drag-and-drop package): the
// platform drag event (b).
package bk

import android.view.DragEvent

class c_2(@JvmField val b: DragEvent)
