/*
 * Runs the auto-fix result screen: a header with a brush animation and a gradient, a floating
 * bottom done button, and a list backed by AutoFixAdapter. initExtras binds the done button.
 * initArguments hides that button and sets state 2 on a fresh creation. initAdapter keeps the list
 * hidden behind the empty view until startChecking reveals it. observeViewModel redraws the header
 * according to state, and HeaderAnimationTask and FixAnimatorListener call back into the same view
 * fields. For that reason onDestroyView nulls those fields, and the callbacks skip their work when
 * they find nulls.
 */
package scoreboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.floatingbottom.AbsFixChildFragment;
import app.common.ui.ButtonBarHolder;
import app.floatingbottom.FloatingBottomAttacher;
import app.glance2.AppHelperKt;
import app.menu.util.DashboardStatusUtils;
import app.menu.util.ListItemsProvider;
import app.observer.DispatchObserver;
import app.gradient.GradientHelper;
import app.scroll.BaseFragmentSwitchingActivity;
import app.floatingbottom.FloatingBottomHost;
import app.selectlist.FooterAdapter;
import analytics.SALogger;
import dashboard.status.StatusPresenter;
import dashboard.model.ItemIdLists;
import app.dashboard4.SuspiciousItemAdapter;
import fixlist.AutoFixAdapter;
import fixlist.AutoFixStartTask;
import fixlist.BottomGapListener;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.BrushLayout;
import com.samsung.android.sm.common.view.ContainedButtonView;
import com.samsung.android.sm.common.view.DcLinearLayoutManager;
import com.samsung.android.sm.common.visualeffect.ProgressTextView;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom33;
import com.samsung.android.sm.score.data.DetailItem;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class AutoFixFragment extends AbsScoreFixChildFragment implements View.OnClickListener, BottomGapListener {
    public AutoFixAdapter adapter;
    public ImageView gradientView;
    public ImageView gradientForegroundView;
    public TextView headerTitle;
    public ProgressTextView animatingHeaderTitle;
    public BrushLayout brushLayout;
    public ContainedButtonView doneButton;
    /**
     * Registered on the status LiveData in initData. The fragment owns the object itself, but that
     * registration ends with the view lifecycle.
     */
    public final DispatchObserver dataObserver = new DispatchObserver(22, this);
    public DcLinearLayoutManager layoutManager;
    /**
     * Holds 1, 2 or 3. A fresh creation sets 2, which selects the animated header.
     * observeViewModel turns 3 back into 1, and setTopInsetsEnabled also resets to 1; any value
     * other than 2 or 3 draws the settled card.
     */
    public int state = 1;

    /**
     * Fills the adapter's selection and shows the list. In state 2 it instead hands the work to
     * AutoFixStartTask and keeps the done button hidden.
     */
    public final void startChecking() {
        int doneVisibility;
        boolean withAnimate;
        if (this.state == 2) {
            withAnimate = true;
        } else {
            withAnimate = false;
        }
        AutoFixAdapter adapter = this.adapter;
        ArrayList selectedItems = adapter.selectedItems;
        Log.i("DashBoard.AutoFixAdapter", "startChecking withAnimate? " + withAnimate);
        // The list is cleared before it is refilled, so repeated calls do not stack duplicate
        // entries.
        selectedItems.clear();
        if (withAnimate) {
            adapter.ready = false;
            adapter.animating = true;
            // new Handler() binds to the calling thread's Looper, so this path must run on a
            // thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.post(new AutoFixStartTask(adapter, handler));
        } else {
            // The first non-animated call refreshes once to initialize the adapter before item
            // lookup.
            if (!adapter.initialized) {
                adapter.initialized = true;
                adapter.refresh();
            }
            Iterator it = adapter.itemIds.iterator();
            while (it.hasNext()) {
                // Ids without a detail item return null and are skipped, so the selection can hold
                // fewer items than itemIds.
                DetailItem detailItem = adapter.getDetailItem(((Integer) it.next()).intValue(), false);
                if (detailItem != null) {
                    selectedItems.add(detailItem);
                    // Sorting after each add keeps the list in DetailItem's natural order at every
                    // step.
                    Collections.sort(selectedItems);
                }
            }
            adapter.refresh();
            adapter.ready = true;
            AbsFixChildFragment absFixChildFragment = adapter.fragment;
            // Swaps the empty view for the list only when the adapter has a fragment; otherwise
            // visibility stays as initAdapter set it.
            if (absFixChildFragment != null) {
                ((LinearLayout) absFixChildFragment.rootView.findViewById(R.id.empty_view)).setVisibility(View.GONE);
                ((RecyclerView) absFixChildFragment.rootView.findViewById(R.id.recycler_view)).setVisibility(View.VISIBLE);
            }
        }
        ContainedButtonView containedButtonView = this.doneButton;
        if (withAnimate) {
            doneVisibility = View.GONE;
        } else {
            doneVisibility = View.VISIBLE;
        }
        // The button stays hidden while animating; FixAnimatorListener fades it in later.
        containedButtonView.setVisibility(doneVisibility);
    }

    /**
     * Replaces the header card. With issues present it builds a gradient title; with none it
     * builds the gradient row. It returns the presenter so callers can set its text.
     */
    public final ListItemsProvider setupCardView() {
        ListItemsProvider listItemsProvider;
        ConstraintLayout constraintLayout = (ConstraintLayout) this.contentView.findViewById(R.id.content);
        // Clearing the container first means each call swaps the card instead of adding a second
        // one. Both observeViewModel and FixAnimatorListener call this method.
        constraintLayout.removeAllViews();
        if (this.viewModel.countIssuesByMask(32671) > 0) {
            // Card with a gradient title for the remaining issues
            StatusPresenter statusPresenter = new StatusPresenter(this.context, constraintLayout);
            listItemsProvider = statusPresenter;
            statusPresenter.holder = DashboardStatusUtils.issuesGradientColors(this.context);
            // StatusPresenter fields change roles by branch. Here view is the title and holder
            // holds colours; the else branch keeps the colours in view and the row in holder.
            if ((TextView) statusPresenter.view != null) {
                String text = (String) statusPresenter.value;
                if (text != null && !text.isEmpty()) {
                    GradientHelper.applyTextGradient((TextView) statusPresenter.view, (int[]) statusPresenter.holder);
                }
            }
        } else {
            StatusPresenter statusPresenter = new StatusPresenter(this.context, (ViewGroup) constraintLayout);
            listItemsProvider = statusPresenter;
            statusPresenter.view = DashboardStatusUtils.greatGradientColors(this.context);
            String text = (String) statusPresenter.value;
            if (text != null && !text.isEmpty()) {
                LinearLayout container = (LinearLayout) statusPresenter.holder;
                if (container != null) {
                    GradientHelper.applyLayoutGradient(container, (String) statusPresenter.value, (int[]) statusPresenter.view);
                }
            }
        }
        return listItemsProvider;
    }

    /**
     * Example: a count of 3 under mask 32671 selects the plural form with 3 formatted in. A count
     * of 0 returns the optimized string instead.
     */
    public final String getStatusText() {
        int issueCount = this.viewModel.countIssuesByMask(32671);
        if (issueCount > 0) {
            return this.context.getResources().getQuantityString(R.plurals.sb_detail_status_issues_need_your_attention, issueCount, new Object[]{Integer.valueOf(issueCount)});
        }
        return this.context.getString(R.string.optimized);
    }

    public final void onScrollToPosition(int position) {
        DcLinearLayoutManager dcLinearLayoutManager = this.layoutManager;
        // The layout manager is null before initAdapter and after onDestroyView; the scroll is
        // then dropped with a warning.
        if (dcLinearLayoutManager == null) {
            SemLog.w("DashBoard.AutoFix", "onScrollToPosition layout manager is null");
        } else {
            dcLinearLayoutManager.h1(position, 0);
        }
    }

    @Override
    public final void setTopInsetsEnabled(boolean enable) {
        // Stops any adapter animation and returns state to 1 before the base class applies the
        // insets.
        AutoFixAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.animating = false;
            adapter2.animationView.clearAnimation();
        }
        this.state = 1;
        super.setTopInsetsEnabled(enable);
    }

    @Override
    public final void setBottomGap(int i) {
        FooterAdapter footerAdapter = this.adapter;
        // Before initAdapter or after onDestroyView there is no adapter, so the gap is not kept.
        // initAdapter sets its own gap from the app bar height.
        if (footerAdapter != null) {
            footerAdapter.bottomGap = i;
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the fix button is handled. The adapter animation is stopped, and the click is
        // logged, before moving on to the next fix.
        if (view.getId() == R.id.fix_button_view) {
            SemLog.i("DashBoard.AutoFix", "onDoneButtonClick");
            AutoFixAdapter autoFixAdapter = this.adapter;
            autoFixAdapter.animating = false;
            autoFixAdapter.animationView.clearAnimation();
            SALogger.sendSimpleEvent(this.context.getString(R.string.screenID_ScoreBoard_Result), this.context.getString(R.string.eventID_ScoreBoardItem_DoneButton));
            navigateToNextFix();
        }
    }

    @Override
    public final void onDestroyView() {
        // Listeners on the brush animator are removed first, so a running animation cannot fire
        // FixAnimatorListener against views that are about to be released.
        BrushLayout brushLayout2 = this.brushLayout;
        if (brushLayout2 != null) {
            brushLayout2.animationView.t.b.removeAllListeners();
        }
        AutoFixAdapter autoFixAdapter = this.adapter;
        if (autoFixAdapter != null) {
            autoFixAdapter.animating = false;
            autoFixAdapter.animationView.clearAnimation();
        }
        super.onDestroyView();
        // After these fields are nulled, late callbacks in HeaderAnimationTask and
        // FixAnimatorListener see null and skip their work.
        this.gradientView = null;
        this.gradientForegroundView = null;
        this.headerTitle = null;
        this.animatingHeaderTitle = null;
        this.brushLayout = null;
        this.adapter = null;
        this.doneButton = null;
        this.layoutManager = null;
    }

    @Override
    public final void initArguments(Bundle savedInstanceState) {
        Log.i("DashBoard.AutoFix", "checkBundleOnCreateView");
        // Only a fresh creation starts fix 2002 and takes the animated path; a restored
        // instance stays in state 1. doneButton must already be set here.
        if (savedInstanceState == null) {
            this.viewModel.startFix(2002);
            this.state = 2;
            this.doneButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getFragmentName() {
        return "AutoFixFragment";
    }

    @Override
    public final String getScreenId() {
        return this.context.getString(R.string.screenID_ScoreBoard_Result);
    }

    @Override
    public final void initExtras() {
        // Attaches the one-button floating bar and ties it to the list's scrolling. The button is
        // stored in doneButton only when both the binding and the button exist.
        this.fragmentBinding = FloatingBottomAttacher.attach(requireActivity(), R.layout.floating_bottom_one_button);
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        ButtonBarHolder bottomButtonBar = this.fragmentBinding;
        if (bottomButtonBar != null) {
            FloatingBottomAttacher.bindScrollableView(bottomButtonBar, recyclerView, false);
            ContainedButtonView containedButtonView = this.fragmentBinding.fixButton;
            if (containedButtonView != null) {
                // The label reads continue while issues under mask 32671 remain, and done when
                // none do.
                if (this.viewModel.countIssuesByMask(32671) > 0) {
                    containedButtonView.setText(R.string.sb_bottom_button_continue);
                } else {
                    containedButtonView.setText(R.string.sb_detail_done);
                }
                containedButtonView.setOnClickListener(this);
                this.doneButton = containedButtonView;
            }
        }
    }

    @Override
    public final void initAdapter() {
        // Starts with the empty view shown and the list hidden; startChecking swaps them. Nothing
        // is built while the fragment has no activity.
        if (getActivity() != null) {
            ((LinearLayout) this.rootView.findViewById(R.id.empty_view)).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
                DcLinearLayoutManager dcLinearLayoutManager = new DcLinearLayoutManager(1);
                this.layoutManager = dcLinearLayoutManager;
                recyclerView.setLayoutManager(dcLinearLayoutManager);
                recyclerView.D0(true);
                this.adapter = new AutoFixAdapter(getActivity(), this);
                // Each primary item id with a fixer that exposes LiveData gets the adapter's
                // observer, tied to the view lifecycle so it detaches when the view is destroyed.
                // Ids with no fixer or no LiveData are skipped.
                Iterator it = ItemIdLists.primaryItemIds.iterator();
                while (it.hasNext()) {
                    int intValue = ((Integer) it.next()).intValue();
                    AutoFixAdapter autoFixAdapter = this.adapter;
                    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                    SuspiciousItemAdapter dataSource = autoFixAdapter.viewModel.fixers.get(intValue);
                    LiveData liveData = null;
                    if (dataSource != null) {
                        liveData = dataSource.holder;
                    }
                    if (liveData != null) {
                        liveData.observe(viewLifecycleOwner, autoFixAdapter.dataObserver);
                    }
                }
                recyclerView.setAdapter(this.adapter);
                // Seeds the adapter's bottom gap from the host's app bar height.
                if (getActivity() instanceof FloatingBottomHost) {
                    // Assumes any FloatingBottomHost activity is a BaseFragmentSwitchingActivity.
                    this.adapter.bottomGap = ((BaseFragmentSwitchingActivity) ((FloatingBottomHost) getActivity())).getAppBarHeight();
                }
            }
        }
    }

    @Override
    public final void initViews() {
        // Inflates the header stub and caches its views for the animation steps. contentView is
        // set here, and observeViewModel checks it before drawing anything.
        ViewStub viewStub = (ViewStub) this.rootView.findViewById(R.id.header_view_layout);
        viewStub.setLayoutResource(R.layout.dashboard_fix_header_layout);
        this.contentView = viewStub.inflate();
        this.gradientView = (ImageView) this.contentView.findViewById(R.id.gradient_view);
        this.gradientForegroundView = (ImageView) this.contentView.findViewById(R.id.gradient_view_foreground);
        this.headerTitle = (TextView) this.contentView.findViewById(R.id.header_title);
        this.animatingHeaderTitle = (ProgressTextView) this.contentView.findViewById(R.id.header_title_animating);
        this.brushLayout = (BrushLayout) this.contentView.findViewById(R.id.header_icon);
        // A null outline provider leaves the overlay without an outline, so it casts no elevation
        // shadow.
        this.contentView.findViewById(R.id.overlay_view).setOutlineProvider(null);
        Bundle arguments = getArguments();
        int i = 0;
        if (arguments != null) {
            i = arguments.getInt("key_card_view_height");
        }
        // The card height is applied only when the argument is positive. Without arguments the
        // value stays 0 and the layout's own height is kept.
        if (i > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) this.contentView.findViewById(R.id.content);
            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            layoutParams.height = i;
            constraintLayout.setLayoutParams(layoutParams);
        }
        this.gradientView.setVisibility(View.VISIBLE);
        int progress = this.viewModel.getScore();
        // The first background follows the current score.
        this.gradientView.setBackground(DashboardStatusUtils.gradientDrawableFor(this.context, progress));
    }

    @Override
    public final void initData() {
        this.viewModel.getStatusLiveData().observe(getViewLifecycleOwner(), this.dataObserver);
    }

    @Override
    public final void observeViewModel() {
        // Draws nothing until initViews has set contentView. The branches then follow state.
        if (this.contentView != null) {
            int i = this.state;
            if (i == 2) {
                int progress = this.viewModel.getScore();
                this.headerTitle.setVisibility(View.GONE);
                this.animatingHeaderTitle.setAlpha(0.0f);
                this.animatingHeaderTitle.setVisibility(View.VISIBLE);
                // The title reads checking while issues remain, otherwise optimizing.
                this.animatingHeaderTitle.setMainString(this.viewModel.countIssuesByMask(32671) > 0 ? this.context.getResources().getString(R.string.dashboard_checking) : this.context.getString(R.string.optimizing));
                // Both views are made visible but transparent, so the fade-in in
                // HeaderAnimationTask starts from alpha 0.
                this.brushLayout.setAlpha(0.0f);
                this.brushLayout.setVisibility(View.VISIBLE);
                BrushLayout layout = this.brushLayout;
                // Load the brush animation that matches this score
                String assetName = BrushLayout.getAnimationFileName(progress);
                // When no animation file matches the score, no asset is loaded, but the header
                // task still runs below.
                if (assetName != null) {
                    com.airbnb.lottie.a0_2 listener = result -> BrushLayout.showFinalFrame(layout, (com.airbnb.lottie.k_2) result);
                    Context layoutContext = layout.context;
                    HashMap cache = com.airbnb.lottie.p_2.a_3;
                    String cacheKey = "asset_".concat(assetName);
                    Context applicationContext = layoutContext.getApplicationContext();
                    com.airbnb.lottie.p_2.a(cacheKey, new com.airbnb.lottie.l_2(applicationContext, 1, assetName, cacheKey), null).b(listener);
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) this.contentView.findViewById(R.id.content);
                HeaderAnimationTask headerAnimationTask = new HeaderAnimationTask(this, constraintLayout, progress, 0);
                // With the global remove_animations setting at 1, the brush animation is skipped
                // and the reveal runs at once.
                if (Settings.Global.getInt(this.context.getContentResolver(), "remove_animations", 0) == 1) {
                    headerAnimationTask.run();
                    return;
                } else if (progress != 90) {
                    this.brushLayout.playAnimationThenCallback(progress, headerAnimationTask);
                    this.gradientView.setBackground(DashboardStatusUtils.gradientDrawableFor(this.context, progress));
                    return;
                } else {
                    // At score 90 the brush plays, and FixAnimatorListener mode 0 chains a second
                    // animation at 95 when this one ends. If the brush is gone, nothing runs.
                    BrushLayout brushLayout2 = this.brushLayout;
                    if (brushLayout2 != null) {
                        brushLayout2.playAnimationThen(progress, headerAnimationTask);
                        this.brushLayout.animationView.t.b.addListener(new FixAnimatorListener(this, 0));
                        return;
                    }
                    return;
                }
            } else if (i == 3) {
                int progress2 = this.viewModel.getScore();
                // State 3 returns to 1 and fades out the brush and title. The title's fade end,
                // through FixAnimatorListener mode 1, builds the final card.
                this.state = 1;
                AppHelperKt.fadeOut(this.brushLayout, null, new Custom33());
                AppHelperKt.fadeOut(this.animatingHeaderTitle, new FixAnimatorListener(this, 1), new Custom33());
                this.gradientView.setBackground(DashboardStatusUtils.gradientDrawableFor(this.context, progress2));
                return;
            } else {
                int i2;
                String statusText = getStatusText();
                ListItemsProvider provider = setupCardView();
                provider.setText2(statusText);
                // The settled gradient is picked by outcome rather than by score: 0 while issues
                // remain, 100 when none do.
                if (this.viewModel.countIssuesByMask(32671) > 0) {
                    i2 = 0;
                } else {
                    i2 = 100;
                }
                ImageView imageView = this.gradientView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    this.gradientView.setAlpha(1.0f);
                    this.gradientView.setBackground(DashboardStatusUtils.gradientDrawableFor(this.context, i2));
                    // The foreground layer is hidden so only the settled gradient shows.
                    ImageView imageView2 = this.gradientForegroundView;
                    if (imageView2 != null) {
                        imageView2.setAlpha(0.0f);
                        this.gradientForegroundView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
