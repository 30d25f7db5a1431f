/*
 * Wraps an app issue history record with an integer item type, copying five of the source record's
 * fields into the superclass.
 */
package com.samsung.android.sm.carereport.ui.appissuehistory;

import com.samsung.android.sm.history.data.AppIssueHistoryData;

public class IssueHistoryItemData extends AppIssueHistoryData {

    public final int itemType;

    public IssueHistoryItemData(int itemType, AppIssueHistoryData source) {
        // The last two superclass constructor arguments are always zero rather than taken from
        // source.
        super(source.packageName, source.uid, source.anomalyType, source.actionType, source.detectTime, 0, 0);

        this.itemType = itemType;
    }

    @Override
    public final Object clone() {
        // Delegates to the superclass copy() instead of Object.clone.
        return super.copy();
    }
}
