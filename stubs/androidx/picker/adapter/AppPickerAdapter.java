// Stand-in for the SESL app picker's list adapter: all items, the items shown (those whose text contains the filter
// text), the index sections of the shown items and the current filter text.
package androidx.picker.adapter;

import android.content.Context;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppPickerAdapter {
    public final Context context;
    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Object> displayItems = new ArrayList<>();
    public final HashMap<String, Integer> sectionPositions = new HashMap<>();
    public int[] sectionForPosition = new int[0];
    public String[] sections = new String[0];
    public String filterText = "";

    public AppPickerAdapter(Context context) {
        this.context = context;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Object> shown = new ArrayList<>();
                String text = constraint == null ? "" : constraint.toString().toLowerCase();
                for (Object item : items) {
                    if (text.isEmpty() || String.valueOf(item).toLowerCase().contains(text)) {
                        shown.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                results.count = shown.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filterText = constraint == null ? "" : constraint.toString();
                displayItems.clear();
                displayItems.addAll((List<Object>) results.values);
            }
        };
    }
}
