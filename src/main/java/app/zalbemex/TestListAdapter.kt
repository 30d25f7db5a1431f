/*
 * Backs a list view whose rows use one of two layouts, chosen by mode. Mode 0 binds TestMenuEntry
 * objects to a checkbox row, and clicking the row toggles the entry's selected flag. Mode 1 binds
 * TestListItem objects to a title row with an optional description. Both paths reuse convertView
 * and store their child views in a holder kept as the view's tag. getCount, getItem and getView
 * all branch on the mode field, which is set once at construction.
 */
package app.zalbemex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.samsung.android.lool.R

/**
 * Two modes. The no-argument constructor gives mode 0 with no items and no inflater. The context
 * constructor gives mode 1 with a list of TestListItem rows.
 */
class TestListAdapter: BaseAdapter {
    val mode: Int

    var items: ArrayList<Any>? = null
    var inflater:LayoutInflater? = null

    constructor() {
        mode = 0
    }

    constructor(context: Context, items: ArrayList<Any>?) {
        mode = 1
        this.items = items
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    class ItemViewHolder {
        var title: TextView? = null
        var summary: TextView? = null
        var checkBox: CheckBox? = null
    }

    /**
     * Captures the holder and position at bind time. A click flips the checkbox and copies the new
     * state into the entry, so the choice survives when the row is recycled and rebound from
     * selected.
     */
    inner class ItemSelectListener(var viewHolder: ItemViewHolder,
                                   var position:Int): View.OnClickListener {

        override fun onClick(view: View?) {
            val checkBox = viewHolder.checkBox;
            checkBox!!.isChecked = !checkBox.isChecked;
            val item = getItem(position) as TestMenuEntry;
            item.selected = checkBox.isChecked;
        }
    }
    /**
     * In mode 0 a null list counts as zero rows; mode 1 requires a non-null list.
     */
    override fun getCount(): Int {
        return when (mode) {
            0 -> items?.size ?: 0
            else -> items!!.size
        }
    }

    override fun getItem(position: Int): Any? {
        return when (mode) {
            0 -> items!!.get(position)
            else -> (items!!.get(position)) as (TestListItem)
        }
    }

    /**
     * In both modes the id is just the position, so an id moves with the row when the list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return when (mode) {
            0 -> position.toLong()
            else -> position.toLong()
        }
    }

    /**
     * title can be lateinit because it is assigned right after the holder is created. summary
     * stays nullable because the description lookup may find no view.
     */
    private class TitleSummaryHolder {
        lateinit var title: TextView
        var summary: TextView? = null
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        when (mode) {
            0 -> {
                (getItem(position) as TestMenuEntry).let {
                    var convertView = convertView
                    var viewHolder: ItemViewHolder
                    // Views are inflated and looked up only for a new row; a recycled row supplies
                    // them from its tag.
                    if ( convertView==null  ) {
                        convertView = inflater!!.inflate(R.layout.test_priridex_list_item, parent, false)
                        viewHolder = ItemViewHolder()
                        viewHolder.checkBox = convertView!!.findViewById(androidx.appcompat.R.id.checkbox) as CheckBox
                        viewHolder.title = convertView.findViewById(R.id.title) as TextView
                        viewHolder.summary = convertView.findViewById(R.id.content) as TextView
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = convertView.tag as ItemViewHolder
                    }

                    viewHolder.title!!.text = it.title;
                    viewHolder.summary!!.text = it.summary
                    // The checked state is set from the entry on every bind, because a recycled
                    // row still shows the previous entry's state.
                    viewHolder.checkBox!!.isChecked = it.selected;

                    // A new listener is attached on each bind and replaces the one tied to the
                    // row's previous position.
                    convertView.findViewById<View>(R.id.ll_list_item).setOnClickListener(ItemSelectListener(viewHolder, position));
                    return convertView
                }
            }
            else -> {
                (getItem(position) as TestListItem).let {
                    var viewHolder: TitleSummaryHolder
                    var convertView = convertView
                    var summary: TextView? = null
                    if ( convertView == null  ) {
                        convertView = inflater!!.inflate(R.layout.test_powerui_list_item, parent, false)
                        val title = convertView?.findViewById(R.id.title) as TextView
                        summary = convertView?.findViewById<TextView>(R.id.description)

                        viewHolder = TitleSummaryHolder()
                        viewHolder.title = title
                        viewHolder.summary = summary
                        convertView.tag = viewHolder
                    } else {
                        viewHolder = convertView.getTag() as (TitleSummaryHolder)
                    }
                    summary = viewHolder.summary
                    viewHolder.title.text = it.title
                    // Visibility is set in both branches because a recycled row may still be
                    // hidden from an earlier item that had no description.
                    if (it.description == null) {
                        summary?.visibility = View.GONE
                    } else {
                        summary?.setText(it.description)
                        summary?.visibility = View.VISIBLE
                    }

                    return convertView
                }
            }
        }
    }

}
