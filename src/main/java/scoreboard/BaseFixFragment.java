/*
 * Base page for one manual fix step on the score board. A subclass supplies a ScoreBoardAction
 * through createHelper, and this class uses it to build a header, a list backed by an EmptyAdapter
 * and a floating bottom bar with fix and skip buttons. onCreate caches the helper and the log tag,
 * so the init methods that read helper must run after it. A fix click either runs the helper
 * directly and moves on, or launches the helper's intent through resultLauncher. Skip and
 * handleActivityResult both end in navigateToNextFix.
 */
package scoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.g1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.DcLinearLayoutManager;
import com.samsung.android.sm.common.view.UpToLargeButton;
import com.samsung.android.util.SemLog;

import app.care.background.EmptyAdapter;

import analytics.SALogger;

import app.melvotia.history.ActivityResultHandler;

import app.cleanup.TaskRunnable;

import app.menu.util.DashboardStatusUtils;

import app.floatingbottom.FloatingBottomAttacher;

import app.scoreboard.ScoreBoardAction;

import app.scroll.BaseFragmentSwitchingActivity;
import app.floatingbottom.FloatingBottomHost;

public abstract class BaseFixFragment extends AbsScoreFixChildFragment implements View.OnClickListener {
    /**
     * Registered in the constructor because AndroidX only accepts registerForActivityResult before
     * the fragment reaches the created state; a later call throws.
     */
    public final ActivityResultLauncher resultLauncher;
    /**
     * Null until onCreate copies it from getLogTag.
     */
    public String tag;
    /**
     * Null until initAdapter finds the recycler view, which is why setBottomGap checks it first.
     */
    public EmptyAdapter listAdapter;
    public ScoreBoardAction helper;

    public BaseFixFragment() {
        this.resultLauncher = this.registerForActivityResult(
                new g1_2(2),
                new ActivityResultHandler(4, this));
    }

    @Override
    public final void setBottomGap(int gap) {
        // A gap set before the adapter exists is dropped, not stored for later.
        if (listAdapter != null) {
            listAdapter.paddingBottom = gap;
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.manual_fix_btn) {
            // The event label is the string for getColorRes from a newly created helper, not the
            // one cached in helper.
            SALogger.sendSimpleEvent(this.getScreenId(), this.context.getString(this.createHelper().getColorRes()));
            // No intent to launch: fix directly and move on
            if (helper.createIntent(this.context) == null) {
                helper.execute(this.context);

                // Go to Next Detail Page
                this.navigateToNextFix();
            } else {
                // createIntent is called again to get the intent to launch. On this path the fix
                // happens in the launched activity, and this method does not navigate.
                Intent intent = helper.createIntent(this.context);
                if (intent != null) {
                    this.resultLauncher.launch(intent);
                }
            }
        } else if (view.getId() == R.id.skip_btn) {
            // The skip event is labelled with the string for the helper's getIconRes.
            SALogger.sendSimpleEvent(this.getScreenId(), this.context.getString(this.createHelper().getIconRes()));
            // Go to Next Detail Page
            this.navigateToNextFix();
        }
    }

    /**
     * Static entry point that logs with the fragment's tag and moves on to the next fix page.
     */
    public static void handleActivityResult(BaseFixFragment fragment) {
        SemLog.i(fragment.tag, "onActivityResult");
        fragment.navigateToNextFix();
    }

    public abstract ScoreBoardAction createHelper();

    public abstract String getLogTag();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag and the helper are fixed here, before any view setup reads them.
        this.tag = this.getLogTag();
        this.helper = this.createHelper();
    }

    @Override
    public final void initArguments(Bundle arguments) {
        // No arguments are read here; the header title is filled instead, so contentView from
        // initViews must already exist.
        this.observeViewModel();
    }

    @Override
    public final void inflateView(ViewGroup mainLayout) {
        super.inflateView(mainLayout);
        // Scrolls the activity's scroll view back to the top so each fix page opens at its start.
        if (getActivity() != null) {
            NestedScrollView scrollView = getActivity().findViewById(R.id.dc_app_compat_scroll_view);
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void initExtras() {
        // When attach returns null, neither button gets text or a click listener.
        this.fragmentBinding = FloatingBottomAttacher.attach(requireActivity(), R.layout.floating_bottom_two_button);
        RecyclerView listView = this.rootView.findViewById(R.id.recycler_view);
        if (this.fragmentBinding != null) {
            if (getActivity() != null) {
                FloatingBottomAttacher.bindScrollableView(fragmentBinding, listView, false);
            }
            UpToLargeButton manualFixButton = this.fragmentBinding.rootView.findViewById(R.id.manual_fix_btn);
            // getGroupId is used as a string resource id for the fix button.
            manualFixButton.setText(this.helper.getGroupId());
            manualFixButton.setOnClickListener(this);
            UpToLargeButton skipButton = this.fragmentBinding.rootView.findViewById(R.id.skip_btn);
            skipButton.setText(R.string.sb_bottom_button_skip);
            skipButton.setOnClickListener(this);
        }
    }

    @Override
    public final void initAdapter() {
        RecyclerView listView = this.rootView.findViewById(R.id.recycler_view);
        if (listView != null) {
            // The list is set up only when the layout has a recycler view; otherwise listAdapter
            // stays null.
            listView.setLayoutManager(new DcLinearLayoutManager(1));
            listView.D0(true);
            listView.E0(true);
            listView.setItemAnimator(null);

            this.listAdapter = new EmptyAdapter(this.getActivity());
            // On a FloatingBottomHost the bottom gap starts at the app bar height, and setBottomGap
            // can replace it later. The cast requires that host to be a BaseFragmentSwitchingActivity.
            if (getActivity() != null && getActivity() instanceof FloatingBottomHost) {
                int tabHeight = ((BaseFragmentSwitchingActivity) (FloatingBottomHost) getActivity()).getAppBarHeight();
                this.listAdapter.paddingBottom = tabHeight;
            }

            // helper.getOrder supplies the text resource the adapter shows.
            int textResId = this.helper.getOrder();
            // The row text is replaced only when the helper's text differs from the adapter's.
            if (this.listAdapter.textResId != textResId) {
                this.listAdapter.textResId = textResId;
                this.listAdapter.notifyDataSetChanged();
            }
            listView.setAdapter(this.listAdapter);
        }
    }

    @Override
    public final void initViews() {
        ViewStub headerStub = this.rootView.findViewById(R.id.header_view_layout);
        headerStub.setLayoutResource(R.layout.dashboard_fix_header_layout);
        this.contentView = headerStub.inflate();
        ConstraintLayout headerLayout = this.contentView.findViewById(R.id.content);
        // Clears top and bottom padding and keeps the side padding.
        headerLayout.setPadding(headerLayout.getPaddingLeft(), 0, headerLayout.getPaddingRight(), 0);
        View shadowView = this.contentView.findViewById(R.id.overlay_view);
        // With no outline provider the overlay view casts no outline shadow.
        shadowView.setOutlineProvider(null);

        TextView headerTitle = this.contentView.findViewById(R.id.header_title);
        headerTitle.setVisibility(View.VISIBLE);
        // Posted, so the runnable works on the title later on the UI thread, after the current
        // pass.
        headerTitle.post(new TaskRunnable(4, headerTitle));

        this.contentView.findViewById(R.id.header_icon).setVisibility(View.GONE);
        this.contentView.findViewById(R.id.header_title_animating).setVisibility(View.GONE);

        ImageView gradientView = this.contentView.findViewById(R.id.gradient_view);
        gradientView.setVisibility(View.VISIBLE);
        gradientView.setBackground(DashboardStatusUtils.gradientDrawableFor(this.context, 0));

        TextView progressView = this.contentView.findViewById(R.id.header_fix_progress);
        // Progress shows only for more than one page. For example, total 3 and current order 2
        // formats sb_detail_manual_fix_screen_order with 2 and 3. A single page, or missing
        // arguments (both read as 0), hides it.
        int totalProgress = this.getArguments() != null ? this.getArguments().getInt("key_manual_fix_page_total") : 0;
        if (totalProgress > 1) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setText(this.context.getString(R.string.sb_detail_manual_fix_screen_order,
                    (this.getArguments() != null ? this.getArguments().getInt("key_manual_fix_page_current_order") : 0),
                    (this.getArguments() != null ? this.getArguments().getInt("key_manual_fix_page_total") : 0)));
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void observeViewModel() {
        TextView headerTitle = this.contentView.findViewById(R.id.header_title);
        // getPriority is used as the string resource for the header title.
        headerTitle.setText(this.helper.getPriority());
        this.applyTextStyle(headerTitle);
    }
}
