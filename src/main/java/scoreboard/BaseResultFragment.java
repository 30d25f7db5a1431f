package scoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.g1_2;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.DcLinearLayoutManager;
import com.samsung.android.sm.common.view.UpToLargeButton;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.score.data.DetailItem;
import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.sm.score.ui.fixlist.ManualFixAnimActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.SALogger;
import app.floatingbottom.FloatingBottomAttacher;
import app.melvotia.history.ActivityResultHandler;
import app.scoreboard.ScoreBoardItem;
import app.util.PkgUtils;
import helper.ResultHelper;
import provider.Provider;
import result.SummaryProvider;

/**
 * Base for the result pages of the manual fix flow (battery, battery settings, memory, security,
 * storage file nodes, suspicious ads). A page names the issue ids it covers and a plural summary
 * for each; the page lists the summaries of the issues found and their apps, ticked, with a fix
 * button (the helper's fix on the ticked apps) and a skip button. Pages
 * of different versions name the same hooks differently, so every name is declared here and the
 * page flow calls each of them.
 */
public abstract class BaseResultFragment extends AbsScoreFixChildFragment implements View.OnClickListener {
    /** Issue ids and the plural summary of each, under each version's names. */
    public final ArrayList<Integer> issueIds = new ArrayList<>();
    public final ArrayList<Integer> extraIds = new ArrayList<>();
    public final ArrayList<Integer> primaryCodes = new ArrayList<>();
    public final ArrayList<Integer> secondaryCodes = new ArrayList<>();
    public final HashMap<Integer, Integer> resourceMap = new HashMap<>();
    public final HashMap<Integer, Integer> pluralsMapping = new HashMap<>();
    /** The page's list; one adapter under the three names the pages read it by. */
    public ResultListAdapter adapter;
    public ResultListAdapter scanResult;
    public ResultListAdapter listAdapter;
    public View headerView;
    public ScoreBoardItem helper;
    public String tag;
    /** Told when the fix that the page started is complete: the page moves on to the next fix. */
    public FixCompleteHandler completeHandler = this::navigateToNextFix;
    /** Runs the fix on the ticked apps; back from it, the page moves on to the next fix. */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new g1_2(2), new ActivityResultHandler(3, this));

    /** The page's handler of a completed fix. */
    public interface FixCompleteHandler {
        void onFixComplete();
    }

    public abstract String getLogTag();

    public int getTitleResId() {
        return 0;
    }

    public int getDetailTitle() {
        return 0;
    }

    public int getTitleRes() {
        return 0;
    }

    public int getSkipEventResId() {
        return 0;
    }

    public int getSkipEventId() {
        return 0;
    }

    public int getSkipStringRes() {
        return 0;
    }

    public Provider createProvider() {
        return null;
    }

    public SummaryProvider createSummaryProvider() {
        return null;
    }

    public ResultHelper createHelper() {
        return null;
    }

    public void initIssueIds() {
    }

    public void initExtraIds() {
    }

    public void initResourceMap() {
    }

    public void addIssueIds() {
    }

    public void addPluralsMapping() {
    }

    public void addPrimaryCode() {
    }

    public void addSecondaryCode() {
    }

    public void onCreateDetail() {
    }

    public void onPrepareView() {
    }

    public void showIssueCount() {
    }

    public void updateHeaderTitle() {
    }

    /** The event title of this page, whichever hook the page gives it through. */
    private int titleRes() {
        int res = getTitleResId();
        if (res == 0) {
            res = getDetailTitle();
        }
        return res != 0 ? res : getTitleRes();
    }

    private int skipRes() {
        int res = getSkipEventResId();
        if (res == 0) {
            res = getSkipEventId();
        }
        return res != 0 ? res : getSkipStringRes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tag = getLogTag();
        ScoreBoardItem item = createProvider();
        if (item == null) {
            item = createSummaryProvider();
        }
        if (item == null) {
            item = createHelper();
        }
        this.helper = item;
    }

    @Override
    public void initViews() {
        ViewStub headerStub = this.rootView.findViewById(R.id.header_view_layout);
        headerStub.setLayoutResource(R.layout.dashboard_fix_header_layout);
        this.contentView = headerStub.inflate();
        this.headerView = this.contentView;
        this.contentView.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
        this.contentView.findViewById(R.id.header_title_animating).setVisibility(View.GONE);
        onPrepareView();
    }

    @Override
    public void initAdapter() {
        ResultListAdapter resultAdapter = new ResultListAdapter(this.context);
        this.adapter = resultAdapter;
        this.scanResult = resultAdapter;
        this.listAdapter = resultAdapter;
        RecyclerView listView = this.rootView.findViewById(R.id.recycler_view);
        if (listView != null) {
            listView.setLayoutManager(new DcLinearLayoutManager(1));
            listView.setAdapter(resultAdapter);
        }
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        issueIds.clear();
        extraIds.clear();
        primaryCodes.clear();
        secondaryCodes.clear();
        resourceMap.clear();
        pluralsMapping.clear();
        initIssueIds();
        initExtraIds();
        initResourceMap();
        addIssueIds();
        addPluralsMapping();
        addPrimaryCode();
        addSecondaryCode();
        onCreateDetail();
    }

    /** The page shows the apps of its codes, as the view model holds them, and follows them. */
    @Override
    public void initData() {
        ArrayList<Integer> codes = new ArrayList<>(issueIds);
        codes.addAll(secondaryCodes);
        for (Integer code : codes) {
            LiveData<OptData> state = this.viewModel.getOptStates().get(code);
            if (state != null) {
                state.observe(getViewLifecycleOwner(), data -> showApps(codes));
            }
        }
        showApps(codes);
        // Opened from a notice, the page's view model is new: a scan brings in its apps.
        if (getArguments() != null && getArguments().getBoolean("fromNoti", false)) {
            this.viewModel.getQualeRel().fix(2002);
        }
    }

    /** One summary per code with apps (the code's plural with their count), then its apps, ticked. */
    private void showApps(ArrayList<Integer> codes) {
        HashMap<Integer, Integer> plurals = new HashMap<>(resourceMap);
        plurals.putAll(pluralsMapping);
        PkgUtils apps = new PkgUtils(this.context);
        ArrayList<String> summaries = new ArrayList<>();
        ArrayList<DetailItem> items = new ArrayList<>();
        for (Integer code : codes) {
            LiveData<OptData> state = this.viewModel.getOptStates().get(code);
            OptData data = state != null ? state.getValue() : null;
            if (data == null || data.apps.isEmpty()) {
                continue;
            }
            Integer plural = plurals.get(code);
            if (plural != null) {
                summaries.add(this.context.getResources().getQuantityString(plural, data.apps.size(), data.apps.size()));
            }
            for (AppData app : data.apps) {
                DetailItem item = new DetailItem();
                item.pkgUid = app.getPkgUid();
                item.type = code;
                item.label = apps.getAppLabel(item.pkgUid.uid, item.pkgUid.packageName);
                item.icon = apps.getAppIcon(item.pkgUid);
                item.status = 1;
                items.add(item);
            }
        }
        this.adapter.setData(summaries, items, items.size());
        observeViewModel();
    }

    /** Back from a screen the page opened: the page moves on to the next fix. */
    public static void handleActivityResult(BaseResultFragment fragment) {
        SemLog.i(fragment.tag, "onActivityResult");
        fragment.navigateToNextFix();
    }

    /** Shows the issue count and header title again. */
    public void updateView() {
        showIssueCount();
        updateHeaderTitle();
    }

    @Override
    public void observeViewModel() {
        showIssueCount();
        updateHeaderTitle();
    }

    @Override
    public void initExtras() {
        this.fragmentBinding = FloatingBottomAttacher.attach(requireActivity(), R.layout.floating_bottom_two_button);
        if (this.fragmentBinding != null) {
            UpToLargeButton fixButton = this.fragmentBinding.rootView.findViewById(R.id.manual_fix_btn);
            fixButton.setText(this.helper.getButtonTextRes());
            fixButton.setOnClickListener(this);
            UpToLargeButton skipButton = this.fragmentBinding.rootView.findViewById(R.id.skip_btn);
            skipButton.setText(R.string.sb_bottom_button_skip);
            skipButton.setOnClickListener(this);
        }
    }

    /** The items the page's action fixed leave the list; the header follows, then the next page. */
    public void fixItems(ArrayList items) {
        if (this.adapter != null && items != null) {
            ArrayList<DetailItem> remaining = new ArrayList<>(this.adapter.items);
            remaining.removeAll(items);
            int count = Math.max(0, this.adapter.issueCount - items.size());
            this.adapter.setData(new ArrayList<>(this.adapter.summaries), remaining, count);
            observeViewModel();
        }
        navigateToNextFix();
    }

    /** Skipped items stay as they are; the page moves on. */
    public void skipItems(ArrayList items) {
        navigateToNextFix();
    }

    /**
     * Both buttons log their event. The fix button runs the helper's fix on the ticked apps, by
     * type (the fix screen takes them); skip moves on to the next fix page.
     */
    @Override
    public void onClick(View view) {
        int eventRes = view.getId() == R.id.skip_btn ? skipRes() : titleRes();
        if (eventRes != 0) {
            SALogger.sendSimpleEvent(getScreenId(), this.context.getString(eventRes));
        }
        if (view.getId() == R.id.manual_fix_btn) {
            HashMap<Integer, ArrayList<PkgUid>> fixItems = new HashMap<>();
            for (DetailItem item : this.listAdapter.getSelectedItems()) {
                fixItems.computeIfAbsent(item.type, type -> new ArrayList<>()).add(item.pkgUid);
            }
            this.resultLauncher.launch(new Intent(this.context, ManualFixAnimActivity.class)
                    .putExtra("manualFixItemMap", fixItems).putExtra("actionType", this.helper.getRequestCode()));
            return;
        }
        navigateToNextFix();
    }

    /** The up navigation of the page goes through onNavigationUp, which pages extend. */
    @Override
    public void setTopInsetsEnabled(boolean enabled) {
        onNavigationUp(enabled);
    }

    public void onNavigationUp(boolean enabled) {
        super.setTopInsetsEnabled(enabled);
    }
}
