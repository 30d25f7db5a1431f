package app.dashboard;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.DcLinearLayoutManager;
import com.samsung.android.sm.common.view.UpToLargeButton;
import com.samsung.android.util.SemLog;

import android.os.Bundle;

import java.util.ArrayList;

import app.common.ui.FloatingBottomLayoutAttacher;
import app.dashboard2.ErrorStatusViewModel;
import app.logging2.SALogger;
import app.scoreboard.ScoreBoardItem;

/**
 * Base of the auto-fix pages (battery, memory, security, suspicious apps, storage file nodes).
 * The pages were written against several versions of this base and fill it through hooks of
 * different names; each hook pair below means the same step, and the fields under several names
 * hold one object, so every page reads what the others write.
 */
public abstract class AutoFixDashboard extends AbsScoreFixChildFragment implements View.OnClickListener {
    public String logTag;

    /** Items of the primary codes (code 10 and the like), set through updateItemsPrimary. */
    public final ArrayList primaryItems = new ArrayList();
    /** Items of the secondary (anomaly) codes, set through updateItemsSecondary. */
    public final ArrayList secondaryItems = new ArrayList();

    /** Primary codes; the battery page calls them the ignored codes. */
    public final ArrayList<Integer> primaryCodes = new ArrayList<>();
    public final ArrayList<Integer> ignoredCodes = primaryCodes;
    /** Secondary codes under the names the pages use for them. */
    public final ArrayList<Integer> secondaryCodes = new ArrayList<>();
    public final ArrayList<Integer> anomalyCodes = secondaryCodes;
    public final ArrayList<Integer> summaryItems = secondaryCodes;
    public final ArrayList<Integer> issueIds = secondaryCodes;
    /** Code to summary plural, under the names the pages use for it. */
    public final SparseIntArray typeMap = new SparseIntArray();
    public final SparseIntArray summaryMap = typeMap;
    public final SparseIntArray pluralMap = typeMap;
    public final SparseIntArray summaryPluralMap = typeMap;

    /** The page's item counts and description, under the names the pages use for it. */
    public final ItemCounts dataHandler = new ItemCounts();
    public final ItemCounts optDataHandler = dataHandler;
    public final ItemCounts issueViewModel = dataHandler;
    public final ItemCounts listAdapter = dataHandler;

    public ScoreBoardItem actionModel;

    public final class ItemCounts {
        public String description;

        public int getRemainCount() {
            return secondaryItems.size();
        }

        public int getIssueCount() {
            return secondaryItems.size();
        }

        public int getMemoryScoreBoardAutoFixItemCount() {
            return secondaryItems.size();
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    public String getDashboardKey() {
        return getClass().getSimpleName();
    }

    public String getLogTag() {
        return getDashboardKey();
    }

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    @Override
    public String getFragmentName() {
        return getFragmentTag();
    }

    public void addPrimaryCodes() {
    }

    public void addIgnoredCode() {
    }

    public void addSecondaryCodes() {
    }

    public void addAnomalyCodes() {
    }

    public void addSummaryItems() {
    }

    public void fillIssueIds() {
    }

    public void fillTypeMap() {
    }

    public void initSummaryMap() {
    }

    public void registerPluralMapping() {
    }

    public void fillSummaryPluralMap() {
    }

    public ScoreBoardItem createActionModel() {
        return null;
    }

    public ScoreBoardItem createItemHelper() {
        return null;
    }

    public ScoreBoardItem createDetailAdapter() {
        return null;
    }

    public ScoreBoardItem createCardViewModel() {
        return null;
    }

    public int getEventId() {
        return 0;
    }

    public int getDetailEventId() {
        return getEventId();
    }

    public int getDetailEventResId() {
        return getDetailEventId();
    }

    public int getSkipEventId() {
        return 0;
    }

    public int getSkipEventResId() {
        return getSkipEventId();
    }

    public void bindHeader() {
    }

    public void updateHeaderText() {
    }

    public void updateHeader() {
    }

    public void bindHeaderTitle() {
    }

    public void onEmptyState() {
    }

    public void clearState() {
    }

    public final void applyHeaderStyle(TextView textView) {
        setLocalizedText(textView);
    }

    public final void applyHeaderTitle(TextView textView) {
        setLocalizedText(textView);
    }

    /** The score controller of the page is the activity's status view model. */
    public final ErrorStatusViewModel getScoreController() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag = getLogTag();
        addPrimaryCodes();
        addIgnoredCode();
        addSecondaryCodes();
        addAnomalyCodes();
        addSummaryItems();
        fillIssueIds();
        fillTypeMap();
        initSummaryMap();
        registerPluralMapping();
        fillSummaryPluralMap();
        actionModel = createActionModel();
        if (actionModel == null) {
            actionModel = createItemHelper();
        }
        if (actionModel == null) {
            actionModel = createDetailAdapter();
        }
        if (actionModel == null) {
            actionModel = createCardViewModel();
        }
    }

    @Override
    public void restoreArguments(Bundle savedInstanceState) {
        updateView();
    }

    @Override
    public void setupViews() {
        ViewStub headerLayout = rootView.findViewById(R.id.header_view_layout);
        headerLayout.setLayoutResource(R.layout.dashboard_fix_header_layout);
        contentView = headerLayout.inflate();
        contentView.findViewById(R.id.header_icon).setVisibility(View.GONE);
        contentView.findViewById(R.id.header_title_animating).setVisibility(View.GONE);
        contentView.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
    }

    @Override
    public void setupAdapter() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new DcLinearLayoutManager(1));
            recyclerView.setItemAnimator(null);
        }
    }

    @Override
    public void setupListeners() {
        bottomSheet = FloatingBottomLayoutAttacher.attach(requireActivity(), R.layout.floating_bottom_two_button);
        if (bottomSheet != null) {
            UpToLargeButton fixButton = bottomSheet.rootView.findViewById(R.id.manual_fix_btn);
            if (actionModel != null) {
                fixButton.setText(actionModel.getButtonTextRes());
            }
            fixButton.setOnClickListener(this);
            UpToLargeButton skipButton = bottomSheet.rootView.findViewById(R.id.skip_btn);
            skipButton.setText(R.string.sb_bottom_button_skip);
            skipButton.setOnClickListener(this);
        }
    }

    @Override
    public void setupData() {
    }

    @Override
    public void clearBindings() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.manual_fix_btn) {
            if (actionModel != null) {
                SALogger.insertEventLog(getScreenId(), context.getString(actionModel.getEventIdRes()));
                actionModel.onConfirm(context, getParentFragmentManager(), new DetailUpdateTask(this, new ArrayList(), 1));
            }
        } else if (v.getId() == R.id.skip_btn) {
            int skipEventId = getSkipEventResId();
            if (skipEventId != 0) {
                SALogger.insertEventLog(getScreenId(), context.getString(skipEventId));
            }
            openNextFragment();
        }
    }

    /** Redraws the header from the current items; with no item left, the page moves on. */
    public void updateView() {
        if (contentView == null) {
            return;
        }
        bindHeader();
        updateHeaderText();
        updateHeader();
        bindHeaderTitle();
        if (primaryItems.isEmpty() && secondaryItems.isEmpty()) {
            onEmptyState();
            clearState();
        }
    }

    public void updateItemsPrimary(ArrayList items) {
        primaryItems.clear();
        if (items != null) {
            primaryItems.addAll(items);
        }
        updateView();
    }

    public void updateItemsSecondary(ArrayList items) {
        secondaryItems.clear();
        if (items != null) {
            secondaryItems.addAll(items);
        }
        updateView();
    }

    /** Logs under the page's tag, then moves on to the next page. */
    public static void logActivityResult(AutoFixDashboard fragment) {
        SemLog.i(fragment.logTag, "onActivityResult");
        fragment.openNextFragment();
    }
}
