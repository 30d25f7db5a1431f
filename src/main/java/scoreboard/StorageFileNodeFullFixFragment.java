/*
 * Result page for apps that create excessive files. It gives BaseResultFragment its helper, codes
 * and resources, and reports analytics for screen shown, fix, skip, navigation up and notification
 * open. Every report goes through submitAction, which sends a plain event at once when there is
 * nothing to detail. Otherwise it queues an EventReportTask on the shared single-thread executor,
 * so the file count lookup runs off the calling thread, in submission order. screenShown and
 * fromNotification control when updateHeaderTitle logs the screen view.
 */
package scoreboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.DetailItem;

import analytics.SALogger;

import app.compat.DcFeatureConfig;

import helper.ResultHelper;
import app.scoreboard.ScoreBoardItemSpec;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StorageFileNodeFullFixFragment extends BaseResultFragment {
    /**
     * Static, so the reports of every instance queue on one worker thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set once the first screen view is logged, so later header refreshes do not log it again.
     */
    public boolean screenShown;
    /**
     * True only while super.initArguments runs, and only for a notification launch.
     */
    public boolean fromNotification;

    @Override
    public final ResultHelper createHelper() {
        return new ScoreBoardItemSpec(2);
    }

    @Override
    public final int getTitleRes() {
        return R.string.event_StorageFileNodeFullFixDetail;
    }

    @Override
    public final int getSkipStringRes() {
        return R.string.eventID_ScoreBoardItem_Skip_Storage_File_Node_Full_Uninstall;
    }

    @Override
    public final void addPrimaryCode() {
        this.primaryCodes.add(10);
    }

    @Override
    public final void onPrepareView() {
    }

    @Override
    public final void addSecondaryCode() {
        this.secondaryCodes.add(5250);
    }

    public final void submitAction(String screenId, String eventId, ArrayList items, int maxCount) {
        // An explicit empty list, or no list with a max count of 0, leaves nothing to detail. For
        // example, a fix click with no selected packages sends only the plain event.
        if ((items != null && items.isEmpty()) || (items == null && maxCount == 0)) {
            SALogger.sendSimpleEvent(screenId, eventId);
            return;
        }
        // The task gets the application context, not this fragment's context.
        Context appContext = this.context.getApplicationContext();
        EventReportTask reportTask = new EventReportTask(appContext, items, screenId, eventId, maxCount);
        executor.execute(reportTask);
    }

    @Override
    public final void onNavigationUp(boolean enabled) {
        String screenId = this.getScreenId();
        String eventId = this.context.getString(R.string.eventID_StorageFileNodeFull_NavigationUp);
        // Reports up to the listed app count before the base class handles navigation.
        this.submitAction(screenId, eventId, null, listAdapter.getAppCount());
        super.onNavigationUp(enabled);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.manual_fix_btn) {
            ArrayList<DetailItem> selectedItems = this.listAdapter.getSelectedItems();
            ArrayList packageNames = new ArrayList();
            for (DetailItem item : selectedItems) {
                // Items without a package are dropped and repeats are removed, so two selected
                // items from one package report it once.
                if (item.pkgUid != null && item.pkgUid.packageName != null && !packageNames.contains(item.pkgUid.packageName)) {
                    packageNames.add(item.pkgUid.packageName);
                }
            }
            this.submitAction(this.getScreenId(), this.context.getString(R.string.eventID_StorageFileNodeFull_FixAction), packageNames, 0);
        } else if (view.getId() == R.id.skip_btn) {
            this.submitAction(this.getScreenId(), this.context.getString(R.string.eventID_StorageFileNodeFull_Skip), null, this.listAdapter.getAppCount());
        }
        // Analytics are queued before super.onClick runs the fix or the skip.
        super.onClick(view);
    }

    @Override
    public final void initArguments(Bundle savedInstanceState) {
        // The flag is raised only for the length of super.initArguments and then cleared. Any
        // updateHeaderTitle call during that window skips screen logging, and later calls log
        // normally.
        this.fromNotification = this.getArguments() != null && this.getArguments().getBoolean("fromNoti", false);
        super.initArguments(savedInstanceState);
        this.fromNotification = false;
    }

    @Override
    public final String getFragmentName() {
        return "StorageFileNodeFullFixFragment";
    }

    @Override
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result_Storage_File_Node_Full);
    }

    @Override
    public final String getLogTag() {
        return "DashBoard.StorageFileNodeFullFix";
    }

    @Override
    public final void updateHeaderTitle() {
        int apps = listAdapter.getAppCount();
        // Header
        TextView headerTitle = headerView.findViewById(R.id.header_title);
        headerTitle.setText(this.context.getResources().getQuantityString(R.plurals.sb_app_create_excessive_file, apps, apps));
        this.applyTextStyle(headerTitle);

        // Description
        boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
        // Tablets get their own plural description resource.
        int descriptionRes = isTablet ? R.plurals.app_create_excessive_file_description_tablet : R.plurals.app_create_excessive_file_description;
        String description = this.context.getResources().getQuantityString(descriptionRes, apps, apps);
        listAdapter.setDescription(description);

        // Log Screen Viewed
        if (this.screenShown || fromNotification) {
            return;
        }
        String screenId = this.getScreenId();
        SALogger.sendScreenView(screenId);
        this.submitAction(screenId, this.context.getString(R.string.eventID_StorageFileNodeFull_FixScreenShown), null, apps);
        // fromNoti is read from the arguments again because the field is false by now. A
        // notification launch also logs its notification-opened event, once.
        if (this.getArguments() != null && this.getArguments().getBoolean("fromNoti", false)) {
            String notificationScreenId = this.context.getString(R.string.screenID_StorageFileNodeFullNotification);
            String notificationEventId = this.context.getString(R.string.eventID_StorageFileNodeFull_NotificationOpened);
            this.submitAction(notificationScreenId, notificationEventId, null, apps);
        }
        this.screenShown = true;
    }
}
