/*
 * A list adapter that runs in one of two modes, and every override branches on `mode`. Mode 0
 * comes from the no-argument constructor and renders selectable rows, each with a package name, a
 * label and a checkbox. Mode 1 comes from the context constructor and renders `DevTestItem` rows,
 * each with a title and an optional description. In both modes rows are recycled through a view
 * holder stored in the view's tag.
 */
package app.testmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView

import com.samsung.android.lool.R

class TestPowerListAdapter : BaseAdapter {
    /**
     * Mode 0 never sets this, so the caller must assign it; getCount returns 0 while it is null,
     * but getItem and getView use `!!` and throw.
     */
    @JvmField var items: ArrayList<*>? = null
    /**
     * Must be assigned before mode 0 first inflates a row, since only the context constructor sets
     * it.
     */
    @JvmField var inflater: LayoutInflater? = null
    /**
     * 0 or 1, and any value other than 0 takes the mode-1 branches.
     */
    private var mode = 0

    constructor(){
        mode = 0
    }


    /**
     * Keeps a reference to the caller's list, so later changes to that list show up in the next
     * getCount or getView.
     */
    constructor(context: Context, items: ArrayList<Any>) : super() {
        mode = 1
        this.items = items
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    override fun getCount(): Int {
        return when(mode) {
            0->{
                if (items == null) 0 else items!!.size
            }
            else->{
                // Has no null check because the constructor set `items`; it throws if `items` is
                // later set to null.
                items!!.size
            }
        }


    }

    override fun getItem(position: Int): Any? {
         return when(mode){
            0-> {
                items!![position]
            }
             else->{
                 // Throws ClassCastException if the element is not a `DevTestItem`.
                 items!![position] as DevTestItem
             }
        }
    }

    /**
     * Both modes use the position as the id, so ids follow list order rather than the items
     * themselves.
     */
    override fun getItemId(position: Int): Long {
        return when(mode){
            0->{
                position.toLong()
            }
            else->{
                position.toLong()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when(mode) {
            0 -> {
                var convertView = convertView
                // Mode 0 needs every element to be a PririDexItem and inflater to be assigned,
                // or this cast or the inflate throws.
                val anomalyItem: PririDexItem = items!![position] as PririDexItem
                var holder: AnomalyHeaderViewHolder
                // A new row is inflated only when no recycled view is passed in; the holder caches
                // the child views, so findViewById runs once per row.
                if (convertView == null) {
                    convertView = inflater!!.inflate(R.layout.test_priridex_list_item, parent, false)
                    holder = AnomalyHeaderViewHolder()
                    holder.checkBox = convertView.findViewById<CheckBox>(androidx.appcompat.R.id.checkbox)
                    holder.title = convertView.findViewById<TextView>(R.id.title)
                    holder.subtitle = convertView.findViewById<TextView>(R.id.content)
                    convertView.tag = holder
                } else {
                    holder = convertView.tag as AnomalyHeaderViewHolder
                }
                holder.title.text = anomalyItem.packageName
                holder.subtitle.text = anomalyItem.label
                holder.checkBox.isChecked = anomalyItem.selected
                // A new listener is set on each bind so that a recycled row uses the current
                // position instead of the one it was built for.
                convertView.findViewById<View>(R.id.ll_list_item).setOnClickListener(
                    ToggleSelectionClickListener(
                        this,
                        holder,
                        position
                    )
                )
                convertView
            }
            else -> {

                var convertView = convertView
                var items = items!!
                val holder: SearchItemHolder
                if (convertView == null) {
                    convertView = inflater!!.inflate(R.layout.test_powerui_list_item, parent, false)
                    val titleView = convertView.findViewById<View>(R.id.title) as TextView
                    val summaryView = convertView.findViewById<View>(R.id.description) as TextView
                    holder = SearchItemHolder()
                    holder.titleView = titleView
                    holder.summaryView = summaryView
                    convertView.setTag(holder)
                } else {
                    holder = convertView.getTag() as SearchItemHolder
                }
                val summaryView: TextView? = holder.summaryView
                holder.titleView.setText((items[position] as DevTestItem).title)

                // load summary
                if (((items[position] as DevTestItem).description == null)) {
                    if (summaryView != null) {
                        summaryView.setVisibility(View.GONE)
                    }
                } else {
                    if (summaryView != null) {
                        summaryView.setText((items[position] as DevTestItem).description)
                    }
                    if (summaryView != null) {
                        summaryView.setVisibility(View.VISIBLE)
                    }
                }
                convertView
            }
        }
    }
}
