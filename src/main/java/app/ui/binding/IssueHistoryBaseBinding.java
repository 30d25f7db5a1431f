/*
 * Holds the issue history screen's views: a vacant space view, a rounded relative layout container
 * and the rounded recycler view that shows the issues. All three are final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class IssueHistoryBaseBinding extends k2.g_2 {

    public static final int DEFAULT_VALUE;
    public final View vacantSpace;
    public final RoundedCornerRelativeLayout container;
    public final RoundedCornerRecyclerView issueList;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The arguments map in order to vacantSpace, container and issueList. IssueHistoryListBinding
     * forwards its own arguments here unchanged.
     */
    public IssueHistoryBaseBinding(k2.c_2 dataBindingComponent, View root, View vacantSpace, RoundedCornerRelativeLayout roundedCornerRelativeLayout,
                            RoundedCornerRecyclerView roundedCornerRecyclerView) {
        super(0, root, dataBindingComponent);
        this.vacantSpace = vacantSpace;
        this.container = roundedCornerRelativeLayout;
        this.issueList = roundedCornerRecyclerView;
    }
}
