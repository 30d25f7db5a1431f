// Stand-in for AndroidX PreferenceGroupAdapter: the rows of a preference hierarchy for a
// RecyclerView. Categories show a header row and then their children; a nested screen is one row.
// A row inflates the preference's layout (or a plain title/summary row) and its widget layout (or a
// switch/check box for a two-state preference); a tap on the row reaches Preference.performClick.
package androidx.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroupAdapter extends RecyclerView.Adapter<PreferenceViewHolder> {
    static final int ID_SWITCH = android.R.id.toggle;

    private final PreferenceGroup mGroup;
    /** The rows shown, in order. */
    public final List<Preference> u = new ArrayList<>();
    private final List<Preference> mRows = u;
    private final List<String> mTypes = new ArrayList<>();
    private final List<Preference> mTypeSamples = new ArrayList<>();

    public PreferenceGroupAdapter(PreferenceGroup group) {
        mGroup = group;
        group.setAdapterTree(this);
        collect();
    }

    private void collect() {
        mRows.clear();
        flatten(mGroup);
    }

    private void flatten(PreferenceGroup group) {
        for (Preference p : group.o0) {
            p.mAdapter = this;
            if (!p.isVisible()) {
                continue;
            }
            mRows.add(p);
            if (p instanceof PreferenceGroup && ((PreferenceGroup) p).isOnSameScreenAsChildren()) {
                ((PreferenceGroup) p).setAdapterTree(this);
                flatten((PreferenceGroup) p);
            }
        }
    }

    public Preference getItem(int position) {
        return position >= 0 && position < mRows.size() ? mRows.get(position) : null;
    }

    public final Preference y(int position) {
        return getItem(position);
    }

    public int getPreferenceAdapterPosition(Preference preference) {
        return mRows.indexOf(preference);
    }

    public int getPreferenceAdapterPosition(String key) {
        for (int i = 0; i < mRows.size(); i++) {
            if (key != null && key.equals(mRows.get(i).getKey())) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    void onPreferenceChange(Preference preference) {
        int index = mRows.indexOf(preference);
        if (index >= 0) {
            notifyItemChanged(index, preference);
        }
    }

    void onPreferenceHierarchyChange(Preference preference) {
        collect();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Preference p = mRows.get(position);
        String type = p.getClass().getName() + "/" + p.getLayoutResource() + "/" + p.getWidgetLayoutResource();
        int index = mTypes.indexOf(type);
        if (index < 0) {
            mTypes.add(type);
            mTypeSamples.add(p);
            index = mTypes.size() - 1;
        }
        return index;
    }

    @Override
    public PreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preference sample = mTypeSamples.get(viewType);
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View row;
        if (sample.getLayoutResource() != 0) {
            row = inflater.inflate(sample.getLayoutResource(), parent, false);
        } else if (sample instanceof PreferenceCategory) {
            row = categoryRow(context);
        } else {
            row = plainRow(context);
        }
        ViewGroup widgetFrame = row.findViewById(android.R.id.widget_frame);
        if (widgetFrame != null) {
            if (sample.getWidgetLayoutResource() != 0) {
                inflater.inflate(sample.getWidgetLayoutResource(), widgetFrame, true);
            } else if (sample instanceof TwoStatePreference && row.findViewById(ID_SWITCH) == null
                    && row.findViewById(android.R.id.checkbox) == null) {
                View toggle;
                if (sample instanceof CheckBoxPreference) {
                    toggle = new CheckBox(context);
                    toggle.setId(android.R.id.checkbox);
                } else {
                    toggle = new Switch(context);
                    toggle.setId(ID_SWITCH);
                }
                widgetFrame.addView(toggle);
            }
            widgetFrame.setVisibility(widgetFrame.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
        return new e0_2(row);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder, int position) {
        Preference preference = mRows.get(position);
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            Preference p = current >= 0 && current < mRows.size() ? mRows.get(current) : preference;
            p.performClick();
        });
        preference.s((e0_2) holder);
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    private static View categoryRow(Context context) {
        TextView title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(dp(context, 24), dp(context, 16), dp(context, 24), dp(context, 6));
        return title;
    }

    private static View plainRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(context, 56));
        row.setPadding(dp(context, 24), dp(context, 12), dp(context, 24), dp(context, 12));
        ImageView icon = new ImageView(context);
        icon.setId(android.R.id.icon);
        icon.setVisibility(View.GONE);
        row.addView(icon, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        texts.addView(title);
        TextView summary = new TextView(context);
        summary.setId(android.R.id.summary);
        summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        FrameLayout widgetFrame = new FrameLayout(context);
        widgetFrame.setId(android.R.id.widget_frame);
        row.addView(widgetFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
