/*
 * Base for issue-history rows. HistoryRecyclerAdapter creates a subclass for each view type and
 * calls bind with the row position, the shared icon cache, the restriction helper and the full
 * item list.
 */
package app.issuehistory;

import android.content.Context;
import android.view.View;

import com.samsung.android.sm.common.utils.AppRestrictUtil;

import java.util.ArrayList;

import app.analytics.util.AppIconCache;

import widgets.BaseViewHolder;

public abstract class BaseHistoryViewHolder extends BaseViewHolder {
    public abstract void bind(Context context, int i10, AppIconCache appIconCache, AppRestrictUtil appRestrictUtil, ArrayList arrayList);

    public BaseHistoryViewHolder(View view) {
        super(view);
    }
}
