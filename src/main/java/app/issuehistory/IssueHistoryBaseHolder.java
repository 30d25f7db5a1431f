/*
 * Base for issue-history list rows: each subclass fills its views for the item at one position in
 * a shared list.
 */
package app.issuehistory;

import android.content.Context;
import android.view.View;

import com.samsung.android.sm.common.utils.AppRestrictUtil;

import java.util.ArrayList;

import app.util.AppIconCache;

import app.ui.widget.PositionViewHolder;

public abstract class IssueHistoryBaseHolder extends PositionViewHolder {
    /**
     * i is the row's index into arrayList.
     */
    public abstract void bind(Context context, int i, AppIconCache appIconCache, AppRestrictUtil appRestrictUtil, ArrayList arrayList);

    public IssueHistoryBaseHolder(View view) {
        super(view);
    }
}
