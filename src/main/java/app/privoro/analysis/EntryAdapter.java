/*
 * Binds the filtered entries that updateSummary puts into items to rows showing the state index,
 * the description, both Q values with the better action, and the total visit count. items must be
 * non-null before the RecyclerView asks for a count.
 */
package app.privoro.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;

import java.util.List;
import java.util.Locale;

public final class EntryAdapter extends RecyclerView.Adapter {
    public List items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates EntryHolder.
        EntryHolder entryHolder = (EntryHolder) viewHolder;
        QEntry qEntry = (QEntry) this.items.get(i);
        TextView textView = entryHolder.stateIndexView;
        Locale locale = Locale.US;
        // State 15 shows as "#15".
        textView.setText("#" + qEntry.stateIndex);
        entryHolder.stateDescView.setText(qEntry.description);
        Context context = entryHolder.itemView.getContext();
        // The best label follows bestOn, which readEntry sets only when qOn is strictly greater
        // than qOff.
        entryHolder.qValuesView.setText(context.getString(R.string.sc_analysis_q_values_format, new Object[]{Float.valueOf(qEntry.qOff), Float.valueOf(qEntry.qOn), qEntry.bestOn ? context.getString(R.string.sc_analysis_best_on) : context.getString(R.string.sc_analysis_best_off)}));
        entryHolder.visitCountView.setText(context.getString(R.string.sc_analysis_visits_format, new Object[]{Integer.valueOf(qEntry.visits)}));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The views are looked up once here and kept on the holder, so binding does no view
        // search.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sc_qtable_entry, viewGroup, false);
        EntryHolder entryHolder = new EntryHolder(inflate);
        entryHolder.stateIndexView = (TextView) inflate.findViewById(R.id.sc_tv_state_index);
        entryHolder.stateDescView = (TextView) inflate.findViewById(R.id.sc_tv_state_desc);
        entryHolder.qValuesView = (TextView) inflate.findViewById(R.id.sc_tv_q_values);
        entryHolder.visitCountView = (TextView) inflate.findViewById(R.id.sc_tv_visit_count);
        return entryHolder;
    }
}
