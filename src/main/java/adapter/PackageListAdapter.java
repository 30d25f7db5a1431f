package adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages under a security scan or uninstall progress, one row each with the app's icon and
 * label (the package name when the app is gone). The adapter shows the list it was given, so a
 * caller that changes that list tells it through notifyListChanged or notifyRangeRemoved.
 */
public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.PackageHolder> {
    public final Context context;
    public final View.OnClickListener listener;
    public List<PkgUid> items = new ArrayList<>();

    public PackageListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void setItems(List<PkgUid> list) {
        this.items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** Adds the package at the position (kept within the list) and shows its row. */
    public final void insertItem(int position, PkgUid pkgUid) {
        int index = Math.max(0, Math.min(position, items.size()));
        items.add(index, pkgUid);
        notifyItemInserted(index);
    }

    public final void notifyListChanged() {
        notifyDataSetChanged();
    }

    public final void notifyRangeRemoved(int start, int count) {
        notifyItemRangeRemoved(start, count);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.security_malware_list_item, parent, false);
        return new PackageHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageHolder holder, int position) {
        PkgUid pkgUid = items.get(position);
        PackageManager pm = context.getPackageManager();
        CharSequence label = pkgUid.packageName;
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkgUid.packageName, 0);
            label = info.loadLabel(pm);
            holder.icon.setImageDrawable(info.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(label);
        // Rows only list the packages here; the check box belongs to the threat list.
        holder.checkBox.setVisibility(View.GONE);
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(listener);
    }

    public static final class PackageHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final View divider;
        public final View checkBox;

        public PackageHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.malware_app_icon);
            name = itemView.findViewById(R.id.malware_app_name);
            divider = itemView.findViewById(R.id.divider_line);
            checkBox = itemView.findViewById(R.id.malware_app_checkbox);
        }
    }
}
