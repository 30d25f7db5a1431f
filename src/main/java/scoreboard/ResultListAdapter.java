package scoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.DetailItem;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The rows of a result page: a header text, a description, then one row per issue summary. The
 * detail items behind the summaries are kept for the fix action.
 */
public final class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.RowHolder> {
    public final Context context;
    public final ArrayList<String> summaries = new ArrayList<>();
    public final ArrayList<DetailItem> items = new ArrayList<>();
    public String headerText;
    public String description;
    public int issueCount;

    public ResultListAdapter(Context context) {
        this.context = context;
    }

    /** The number of issues the page shows. */
    public int getIssueCount() {
        return issueCount;
    }

    /** The number of apps among the detail items. */
    public int getAppCount() {
        HashSet<Object> apps = new HashSet<>();
        for (DetailItem item : items) {
            apps.add(item.pkgUid);
        }
        return apps.size();
    }

    /** The detail items the fix applies to: every item shown. */
    public ArrayList<DetailItem> getSelectedItems() {
        return new ArrayList<>(items);
    }

    public void setHeaderText(String text) {
        headerText = text;
        notifyDataSetChanged();
    }

    public void setDescription(String text) {
        description = text;
        notifyDataSetChanged();
    }

    /** Replaces the summaries, the detail items and the issue count. */
    public void setData(ArrayList<String> newSummaries, ArrayList<DetailItem> newItems, int count) {
        summaries.clear();
        summaries.addAll(newSummaries);
        items.clear();
        items.addAll(newItems);
        issueCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (headerText != null ? 1 : 0) + (description != null ? 1 : 0) + summaries.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.score_detail_item_manual, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        int row = position;
        if (headerText != null) {
            if (row == 0) {
                holder.title.setText(headerText);
                return;
            }
            row--;
        }
        if (description != null) {
            if (row == 0) {
                holder.title.setText(description);
                return;
            }
            row--;
        }
        holder.title.setText(summaries.get(row));
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
        }
    }
}
