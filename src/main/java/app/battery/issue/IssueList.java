package app.battery.issue;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;

import java.util.ArrayList;

/**
 * The list of battery issues a page shows. A click on a row flips the checked state of the issue
 * at that position.
 */
public final class IssueList {
    public final ArrayList<BatteryIssueEntity> issueList = new ArrayList<>();

    public static void onItemClick(IssueList owner, int position, BatteryIssueEntity item, IssueViewHolder holder) {
        owner.issueList.get(position).checked = !item.checked;
    }
}
