/*
 * Stores the divider, the rounded container and the rounded issue list as final fields, passing 0,
 * the root view and the binding component to k2.g_2.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class IssueHistoryBindingBase extends k2.g_2 {
    public IssueHistoryBindingBase(final k2.c_2 dataBindingComponent, final View view, final View dividerView, final RoundedCornerRelativeLayout listContainer, final RoundedCornerRecyclerView issueList) {
        super(0, view, dataBindingComponent);

        this.dividerView = dividerView;
        this.listContainer = listContainer;
        this.issueList = issueList;
    }

    public static final int NONE = 0;
    public final View dividerView;
    public final RoundedCornerRelativeLayout listContainer;
    public final RoundedCornerRecyclerView issueList;
}
