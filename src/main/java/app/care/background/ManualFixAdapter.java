/*
 * List adapter that shows one row per PkgUid in uids, with the app's label and icon. Labels and
 * icons come from PkgUtils and are cached in two maps keyed by pkgUid.key, so each app is looked
 * up once. A null result is not stored, so that app is looked up again on its next bind. Rows are
 * inflated from score_clean_anim_manual_item and held in a ManualItemHolder.
 */
package app.care.background;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.score.ui.fixlist.ManualFixAnimActivity;

import app.ui.binding.ItemRowBaseBinding;
import adapter.ItemListAdapter;
import app.util.PkgUtils;
import databinding.BindingMapperHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class ManualFixAdapter extends ItemListAdapter {
    public final HashMap drawableCache = new HashMap();
    public final ManualFixAnimActivity activity;
    public final HashMap labelCache = new HashMap();
    public final PkgUtils labelLoader;
    public final ArrayList uids = new ArrayList();

    public ManualFixAdapter(ManualFixAnimActivity manualFixAnimActivity) {
        this.activity = manualFixAnimActivity;
        this.labelLoader = new PkgUtils(manualFixAnimActivity);
    }

    @Override
    public final ArrayList getItems() {
        // Returns the list itself, not a copy, so callers that add or remove uids change what the
        // adapter binds.
        return this.uids;
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, int i) {
        ManualItemHolder manualItemHolder = (ManualItemHolder) viewHolder;
        PkgUid pkgUid = (PkgUid) this.uids.get(i);
        ItemRowBaseBinding itemRowBaseBinding = manualItemHolder.binding;
        TextView textView = itemRowBaseBinding.itemTitle;
        String labelKey = pkgUid.key;
        HashMap hashMap = this.labelCache;
        String label = (String) hashMap.get(labelKey);
        PkgUtils pkgUtils = this.labelLoader;
        if (label == null) {
            String packageName = pkgUid.packageName;
            label = pkgUtils.getAppLabel(pkgUid.uid, packageName);
            if (label != null) {
                hashMap.put(labelKey, label);
            }
        }
        // A label that is still null is passed on as is, which clears any text a recycled row
        // held.
        textView.setText(label);
        ImageView imageView = itemRowBaseBinding.itemIcon;
        String iconKey = pkgUid.key;
        HashMap iconCache = this.drawableCache;
        Drawable drawable = (Drawable) iconCache.get(iconKey);
        if (drawable == null) {
            drawable = pkgUtils.getAppIcon(pkgUid);
            if (drawable != null) {
                iconCache.put(iconKey, drawable);
            }
        }
        imageView.setImageDrawable(drawable);
        bindItemDecoration(itemRowBaseBinding.dividerLine, itemRowBaseBinding.itemLayout, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItem(ViewGroup viewGroup, int i) {
        ManualFixAnimActivity manualFixAnimActivity = this.activity;
        LayoutInflater inflater = LayoutInflater.from(manualFixAnimActivity);
        int count = ItemRowBaseBinding.bindingCount;
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching it
        // here as well would give the view a parent before RecyclerView adds it.
        ItemRowBaseBinding itemRowBaseBinding = (ItemRowBaseBinding)BindingMapperHolder.inflate(inflater, R.layout.score_clean_anim_manual_item, viewGroup, false);
        return new ManualItemHolder(itemRowBaseBinding);
    }
}
