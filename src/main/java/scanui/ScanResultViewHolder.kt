package scanui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the scan result list. Its click listener holds the result controller that a click
 * reads the scanned app from.
 */
class ScanResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var clickListener: Lazy<Any?>
}
