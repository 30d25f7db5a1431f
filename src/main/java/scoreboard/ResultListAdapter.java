package scoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.score.data.DetailItem;

import app.care.background.DetailViewHolder;
import app.care.background.OptDataHandler;
import app.listeners.ListenerDispatcher;
import app.velmelin.utils.VelmelinUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The rows of a result page: a header text, a description, one row per issue summary, then one
 * row per app the fix applies to, ticked; a touch on an app's row flips its tick.
 */
public final class ResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<String> summaries = new ArrayList<>();
    public final ArrayList<DetailItem> items = new ArrayList<>();
    /** Told of each tick a touch flips (the row's item keeps its tick as status 1). */
    public final OptDataHandler selection = new OptDataHandler();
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

    /** The detail items the fix applies to: the ticked ones. */
    public ArrayList<DetailItem> getSelectedItems() {
        ArrayList<DetailItem> selected = new ArrayList<>();
        for (DetailItem item : items) {
            if (item.status == 1) {
                selected.add(item);
            }
        }
        return selected;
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

    /** The text rows above the apps: header, description and summaries. */
    private ArrayList<String> texts() {
        ArrayList<String> texts = new ArrayList<>();
        if (headerText != null) {
            texts.add(headerText);
        }
        if (description != null) {
            texts.add(description);
        }
        texts.addAll(summaries);
        return texts;
    }

    /** The number of text rows, counted without building them. */
    private int textCount() {
        return (headerText != null ? 1 : 0) + (description != null ? 1 : 0) + summaries.size();
    }

    @Override
    public int getItemCount() {
        return textCount() + items.size();
    }

    /** 10 is a description row, 441 a checkable app row. */
    @Override
    public int getItemViewType(int position) {
        return position < textCount() ? 10 : 441;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VelmelinUtils.createScoreDetailViewHolder(parent, LayoutInflater.from(context), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int textRows = textCount();
        DetailItem row = position < textRows ? new DetailItem() : items.get(position - textRows);
        if (position < textRows) {
            row.label = texts().get(position);
        }
        ((DetailViewHolder) holder).bind(row);
        ((DetailViewHolder) holder).bindActions(row, new ListenerDispatcher(0, selection));
    }
}
