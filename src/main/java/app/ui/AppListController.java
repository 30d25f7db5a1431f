package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.util.AppIconCache;

/**
 * The checkable app list of the fix dialogs: one row per app in {@link #apps}, checked when its
 * PkgUid is in {@link #checkedUids}. A row tap flips its box and tells {@link #toggleHandler}
 * (ClickActionListener kind 1). Apps in {@link #excludedPackages} are left out by the lists'
 * filter (SwitchPredicate kind 0).
 */
public final class AppListController extends RecyclerView.Adapter<ContentViewHolder> {
    public final Context context;
    public final AppIconCache iconCache;
    public final Object toggleHandler;
    public final int kind;
    public final ArrayList apps = new ArrayList();
    public final ArrayList checkedUids = new ArrayList();
    public final Set<PkgUid> excludedPackages = new HashSet<>();

    public AppListController(Context context, AppIconCache iconCache, Object toggleHandler, int kind) {
        this.context = context;
        this.iconCache = iconCache;
        this.toggleHandler = toggleHandler;
        this.kind = kind;
    }

    /** The listed apps whose box is checked, in list order. */
    public final ArrayList getCheckedApps() {
        ArrayList checked = new ArrayList();
        for (Object item : apps) {
            if (checkedUids.contains(((AppData) item).getPkgUid())) {
                checked.add(item);
            }
        }
        return checked;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.ram_manual_fix_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(ContentViewHolder holder, int position) {
        AppData appData = (AppData) apps.get(position);
        PkgUid pkgUid = appData.getPkgUid();
        holder.title.setText(appData.label);
        holder.checkBox.setChecked(checkedUids.contains(pkgUid));
        if (iconCache != null) {
            iconCache.loadIcon(pkgUid, holder.icon, true);
        }
        holder.itemView.setOnClickListener(new ClickActionListener(this, appData, holder, 1));
    }
}
