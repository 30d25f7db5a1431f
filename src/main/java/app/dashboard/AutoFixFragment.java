/*
 * Drives the automatic-fix result screen: a header that animates while a fix runs, then a list of
 * detail items and a continue or done button. The header phase lives in the state field.
 * updateHeaderText treats 2 as checking, 3 as finished (and resets it to 1), and any other value
 * as idle. FixAnimationStep and FixAnimatorListener call back into this fragment's views and into
 * getSummaryText and createDetailHelper, so setupViews and setupListeners must have bound those
 * views before any animation step fires. startChecking fills the DetailListAdapter, revealing
 * items one at a time only while the header is checking.
 */
package app.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.a0_2;
import com.airbnb.lottie.k_2;
import com.airbnb.lottie.l_2;
import com.airbnb.lottie.p_2;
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

import na.ResourceHelper;
import app.base.BaseScrollActivity;
import app.base.ScrollListener;
import app.care.background.DetailListAdapter;
import app.care.background.DetailListCallback;
import app.care.background.DetailRevealRunnable;
import app.common.CommonUtils;
import app.common.ui.FloatingBottomLayoutAttacher;
import app.common.ui.ListLayoutHolder;
import app.dashboard2.ErrorStatusViewModel;
import app.dashboard4.SuspiciousItemAdapter;
import app.gradient.GradientHelper;
import app.logging2.SALogger;
import app.ui.ResultDispatcher;
import app.textanim.TextAnimationController;
import app.ui.widget.BrushLayoutCallback;
import dashboard.model.ItemIdLists;
import welratia.scpm.DcScpmHelper;

/**
 * Fragment for auto fix view.
 */
public class AutoFixFragment extends AbsScoreFixChildFragment implements View.OnClickListener, DetailListCallback {
    /**
     * Header phase: 2 means a fix is running and the checking animation plays, 3 means the fix has
     * ended and the header should fade out, and any other value shows the static summary. It
     * starts at 1 and restoreArguments sets it to 2. The state-3 branch of updateHeaderText and
     * onPageVisibilityChanged both put it back to 1.
     */
    public int state = 1;
    /**
     * Created in setupAdapter only when an activity and the recycler view exist. onClick,
     * onPageVisibilityChanged and startChecking use it without a null check; onPaddingChanged
     * checks for null.
     */
    public DetailListAdapter adapter;
    public DcLinearLayoutManager layoutManager;

    /**
     * Assigned only in setupListeners, from the floating bottom layout's button. restoreArguments,
     * startChecking and the finishing FixAnimatorListener all use it, so setupListeners must have
     * found the button first.
     */
    public ContainedButtonView doneButton;
    public ImageView gradientView;
    public ProgressTextView progressTitle;
    public ImageView gradientForeground;
    public BrushLayout brushLayout;
    public TextView titleView;
    /**
     * Handed to the status live data in setupData, together with the view lifecycle owner.
     */
    public final ResultDispatcher statusObserver = new ResultDispatcher(3, this);

    @Override
    public final String getFragmentName() {
        return "AutoFixFragment";
    }

    @Override
    public final String getScreenId() {
        return context.getString(R.string.screenID_ScoreBoard_Result);
    }

    // Method Purpose: Restores fragment arguments and checks bundle state for auto-fix initialization
    // Parameter bundle (Bundle) is used to check if fragment is being recreated and determine initial state
    @Override
    public final void restoreArguments(Bundle bundle) {
        int event = 2002;
        Log.i("DashBoard.AutoFix", "checkBundleOnCreateView");
        // On a fresh creation (no saved bundle) the fix is started with event 2002 and the header
        // enters the checking state. A recreated fragment keeps state 1, so the checking animation
        // is not replayed. The done button stays hidden until the fix finishes; this relies on
        // setupListeners having assigned it.
        if (bundle == null) {
            viewModel.startFix(event);
            state = 2;
            doneButton.setVisibility(View.GONE);
        }
    }

    // Method Purpose: Sets up view binding based on current state (checking, finished, or idle)
    // Parameters: None
    @Override
    public final void updateHeaderText() {
        // There is nothing to update before setupViews has inflated the header.
        if (contentView == null) return;

        // Handle checking state - shows Lottie animation
        int iState = state;
        int val = 2;
        if (iState == val) {
            ErrorStatusViewModel viewModel = this.viewModel;
            int errorStatus = viewModel.getScore();
            titleView.setVisibility(View.GONE);
            // The progress title and the brush layout both start fully transparent and are then
            // made visible, so FixAnimationStep can fade them in instead of having them appear
            // abruptly.
            progressTitle.setAlpha(0.0F);
            ProgressTextView progressTitle = this.progressTitle;
            progressTitle.setVisibility(View.VISIBLE);
            ProgressTextView progressTitle1 = this.progressTitle;

            // Parameter viewModel (ErrorStatusViewModel) is used to check for critical issues via countIssuesByMask(32671)
            ErrorStatusViewModel vm = this.viewModel;
            // With at least one issue counted under mask 32671 the animated title reads checking;
            // otherwise it reads optimizing.
            int criticalIssues = vm.countIssuesByMask(32671);

            int stringRes;
            if (criticalIssues > 0) {
                Resources resources = this.context.getResources();
                stringRes = R.string.dashboard_checking;
                String text = resources.getString(stringRes);
                progressTitle1.setMainString(text);
            } else {
                Context context = this.context;
                stringRes = R.string.optimizing;
                String text = context.getString(stringRes);
                progressTitle1.setMainString(text);
            }

            BrushLayout brushLayout = this.brushLayout;
            float alpha = 0.0F;
            brushLayout.setAlpha(alpha);
            this.brushLayout.setVisibility(View.VISIBLE);

            BrushLayout brushLayout1 = this.brushLayout;
            // Load and display optimized icon animation based on error status
            String iconName = BrushLayout.getAnimationFileName(errorStatus);

            // When BrushLayout has an animation file for this score, it is requested through p_2
            // under the key "asset_" plus the file name, and the callback shows its final frame as
            // a still icon.
            if (iconName != null) {
                // Create callback to display Lottie animation
                a0_2 animationCallback = composition ->
                        BrushLayout.showFinalFrame(brushLayout1, (k_2) composition);

                Context context = brushLayout1.context;
                HashMap map = p_2.a;
                String cacheKey = "asset_".concat(iconName);
                Context appContext = context.getApplicationContext();
                l_2 assetLoader = new l_2(appContext, 1, iconName, cacheKey);

                p_2.a(cacheKey, assetLoader, null).b(animationCallback);
            }

            // Step that fades in the progress views
            // Parameter errorStatus (int) is used to determine final score color and animation behavior
            View view = contentView.findViewById(R.id.content);
            // Step 0 only posts step 1 onto the content layout, so the fade-in and the text
            // gradient run on a later pass rather than inside this call.
            FixAnimationStep animationStep = new FixAnimationStep(this, (ConstraintLayout) view, errorStatus, 0);

            // When the global remove_animations setting is 1, no icon animation is played. The
            // fade-in step runs immediately and the method returns, skipping both score branches
            // and the gradient update in the non-90 branch.
            int removeAnimations = Settings.Global.getInt(this.context.getContentResolver(), "remove_animations", 0);

            if (removeAnimations == 1) {
                animationStep.run();
                return;
            }

            // Handle score 90 case with special animation
            if (errorStatus == 90) {
                BrushLayout brushLayout2 = this.brushLayout;

                // Parameter errorStatus (int) is used to get different icon names and animation behavior
                String iconName1 = BrushLayout.getAnimationFileName(errorStatus);

                if (iconName1 != null) {
                    // For a score of 90 the BrushLayoutCallback is built with mode 0; for any
                    // other score it uses mode 1. Either way animationStep is its runnable, and if
                    // no animation file exists the step runs at once instead.
                    BrushLayoutCallback callback = new BrushLayoutCallback(brushLayout2, animationStep, 0);

                    Context ctx = brushLayout2.context;
                    HashMap map = p_2.a;
                    String key = "asset_".concat(iconName1);
                    Context applicationContext = ctx.getApplicationContext();
                    l_2 assetLoader = new l_2(applicationContext, 1, iconName1, key);

                    p_2.a(key, assetLoader, null).b(callback);
                } else {
                    animationStep.run();
                }

                BrushLayout brushLayout3 = this.brushLayout;
                // FixAnimatorListener step 0 waits for the brush animation to end and then chains
                // the completion animation for score 95. Only the score-90 path attaches it, and
                // this path leaves the gradient background as it was.
                FixAnimatorListener listener = new FixAnimatorListener(this, 0);
                brushLayout3.animationView.t.b.addListener(listener);
            } else {
                // Handle regular score case
                BrushLayout brushLayout2 = this.brushLayout;
                String iconName1 = BrushLayout.getAnimationFileName(errorStatus);

                if (iconName1 != null) {
                    // Mode 1 here, versus mode 0 in the score-90 path, is the only difference in
                    // how the icon animation is loaded.
                    BrushLayoutCallback callback = new BrushLayoutCallback(brushLayout2, animationStep, 1);

                    Context ctx = brushLayout2.context;
                    HashMap map = p_2.a;
                    String key = "asset_".concat(iconName1);
                    Context applicationContext = ctx.getApplicationContext();
                    l_2 assetLoader = new l_2(applicationContext, 1, iconName1, key);

                    p_2.a(key, assetLoader, null).b(callback);
                } else {
                    animationStep.run();
                }

                // Set appropriate gradient background based on score
                ImageView gradientView = this.gradientView;
                int status = errorStatus;
                Context ctx = this.context;
                // The background follows the score itself, for example 100 or 40, not the 0 or 100
                // choice used in the idle branch.
                Drawable drawable = CommonUtils.getGradientDrawable(ctx, status);
                gradientView.setBackground(drawable);
            }
            return;
        }
        // Handle finished state - fade out the progress views
        else if (iState == 3) {
            ErrorStatusViewModel viewModel = this.viewModel;
            int errorStatus = viewModel.getScore();
            // The state is reset to 1 first, so a later call to updateHeaderText shows the summary
            // instead of repeating the fade-out.
            int state = 1;
            this.state = state;

            // Fade out both views simultaneously
            BrushLayout brushLayout = this.brushLayout;
            // The brush layout fades out without a listener. Only the progress title fade-out
            // carries FixAnimatorListener step 1, which on completion hides the header views,
            // fades in the done button and animates the summary text.
            ResourceHelper.fadeOut(brushLayout, null, new Custom33());
            ProgressTextView progressTitle = this.progressTitle;
            FixAnimatorListener fadeOutListener = new FixAnimatorListener(this, 1);

            ResourceHelper.fadeOut(progressTitle, fadeOutListener, new Custom33());

            ImageView gradientView = this.gradientView;
            int status = errorStatus;
            Context ctx = this.context;
            Drawable drawable = CommonUtils.getGradientDrawable(ctx, status);
            gradientView.setBackground(drawable);
            return;
        }

        // Default state - show the summary text
        String summaryText = getSummaryText();
        // In the idle state the summary text is set directly on a fresh text helper, without the
        // animation that FixAnimatorListener starts after a fix.
        TextAnimationController helper = createDetailHelper();
        helper.setText(summaryText);

        View contentView = this.contentView;
        int gradientViewId = R.id.gradient_view;
        // The gradient view is looked up again from contentView instead of using the gradientView
        // field; both come from R.id.gradient_view.
        ImageView gradientView = contentView.findViewById(gradientViewId);

        // The gradient uses score 100 when no issue remains, else 0
        ErrorStatusViewModel vm = this.viewModel;
        // This uses the same mask as getSummaryText, so the summary wording and its background
        // agree on whether issues remain.
        int criticalCount = vm.countIssuesByMask(32671);

        int colorCode;
        if (criticalCount > 0) {
            colorCode = 0;
        } else {
            colorCode = 100;
        }

        Context ctx = this.context;
        Drawable drawable = CommonUtils.getGradientDrawable(ctx, colorCode);
        gradientView.setBackground(drawable);
    }

    // Method Purpose: Handles visibility changes and resets adapter animation state
    // Parameter isVisible (boolean) is passed on to the parent fragment
    @Override
    public final void onPageVisibilityChanged(boolean isVisible) {
        // Leaving or re-entering the page stops any running item reveal and returns the header to
        // idle. A later updateHeaderText then shows the summary rather than resuming the checking
        // animation.
        DetailListAdapter detailAdapter = adapter;
        detailAdapter.animating = false;
        detailAdapter.animatedView.clearAnimation();
        state = 1;
        super.onPageVisibilityChanged(isVisible);
    }

    // Method Purpose: Sets up the main UI structure including header layout and gradient backgrounds
    // Parameters: None
    @Override
    public final void setupViews() {
        // A ViewStub can be inflated only once, so this setup runs once per view. contentView and
        // every header field are bound here and are then read by updateHeaderText and the
        // animation helpers.
        ViewStub headerLayout = rootView.findViewById(R.id.header_view_layout);
        headerLayout.setLayoutResource(R.layout.dashboard_fix_header_layout);
        contentView = headerLayout.inflate();

        gradientView = contentView.findViewById(R.id.gradient_view);
        gradientForeground = contentView.findViewById(R.id.gradient_view_foreground);
        titleView = contentView.findViewById(R.id.header_title);
        progressTitle = contentView.findViewById(R.id.header_title_animating);
        brushLayout = contentView.findViewById(R.id.header_icon);
        View overlayView = contentView.findViewById(R.id.overlay_view);
        // With a null outline provider the overlay has no outline, so it casts no outline-based
        // shadow.
        overlayView.setOutlineProvider(null);

        // Set content height based on card view height if provided
        int cardViewHeight = 0;
        Bundle args = getArguments();
        if (args != null) {
            int androidRValue = 0;
            String key = "key_card_view_height";
            cardViewHeight = args.getInt(key, androidRValue);
        }

        if (cardViewHeight > 0) {
            View contentContainer = contentView.findViewById(R.id.content);
            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
            layoutParams.height = cardViewHeight;
            contentContainer.setLayoutParams(layoutParams);
        }

        gradientView.setVisibility(View.VISIBLE);
        ErrorStatusViewModel viewModel = this.viewModel;
        int errorStatus = viewModel.getScore();

        // Set gradient background based on error status
        Drawable gradientDrawable = CommonUtils.getGradientDrawable(this.context, errorStatus);
        ImageView gradientView = this.gradientView;
        gradientView.setBackground(gradientDrawable);
    }

    // Method Purpose: Handles click events for the completion button
    // Parameter view (View) is used to identify which view was clicked
    @Override
    public final void onClick(View view) {
        // Only the bottom button with id fix_button_view is handled. The item reveal is stopped
        // before logging and moving on, so no animation keeps running on the list.
        int viewId = view.getId();
        int doneId = R.id.fix_button_view;

        if (viewId == doneId) {
            SemLog.i("DashBoard.AutoFix", "onDoneButtonClick");
            DetailListAdapter detailAdapter = adapter;
            detailAdapter.animating = false;
            detailAdapter.animatedView.clearAnimation();
            int screenId = R.string.screenID_ScoreBoard_Result;
            String screenIdStr = context.getString(screenId);

            int eventId = R.string.eventID_ScoreBoardItem_DoneButton;
            String eventIdStr = context.getString(eventId);

            SALogger.insertEventLog(screenIdStr, eventIdStr);
            openNextFragment();
        }
    }

    // Method Purpose: Fills the detail list, animated while in checking state
    // Parameters: None
    public final void startChecking() {
        // The reveal is animated only when the header is checking (state 2). For example, after
        // recreation the state is 1 and the list is filled at once.
        boolean isAnimated = false;
        int normalQScore = 2;
        int state1 = this.state;
        if (state1 == normalQScore) {
            isAnimated = true;
        }

        // withAnimate if in checking state
        DetailListAdapter detailAdapter = adapter;
        ArrayList list = detailAdapter.items;
        Log.i("DashBoard.AutoFixAdapter", "startChecking withAnimate? " + isAnimated);
        // The list is cleared in both paths, so calling this again rebuilds the list instead of
        // appending duplicates.
        list.clear();
        if (isAnimated) {
            detailAdapter.checkFinished = false;
            detailAdapter.animating = true;
            // DetailRevealRunnable is given the same handler it is posted to; Handler() with no
            // arguments is bound to the calling thread's looper.
            Handler handler = new Handler();
            handler.post(new DetailRevealRunnable(detailAdapter, handler));
        } else {
            if (!detailAdapter.listReady) {
                detailAdapter.listReady = true;
                detailAdapter.f();
            }
            // The list is sorted after every insertion, so it stays in DetailItem's natural order
            // throughout. Ids for which createItem returns null are skipped.
            for (Integer itemId : detailAdapter.itemIds) {
                DetailItem item = detailAdapter.createItem(itemId, false);
                if (item != null) {
                    list.add(item);
                    Collections.sort(list);
                }
            }
            detailAdapter.f();
            // Only the static path marks the check finished and swaps the empty view for the
            // recycler view. When layoutHolder is null, the views stay as setupAdapter left them.
            detailAdapter.checkFinished = true;
            ListLayoutHolder layoutHolder = detailAdapter.layoutHolder;
            if (layoutHolder != null) {
                ((LinearLayout) layoutHolder.view.findViewById(R.id.empty_view)).setVisibility(View.GONE);
                ((RecyclerView) layoutHolder.view.findViewById(R.id.recycler_view)).setVisibility(View.VISIBLE);
            }
        }

        // dont show the done button
        if (isAnimated) {
            doneButton.setVisibility(View.GONE);
        } else {
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the helper for the header summary text, colored by the issue count.
     *
     * @return TextAnimationController for managing the summary text animation
     */
    public final TextAnimationController createDetailHelper() {
        View contentView = this.contentView;
        int contentViewId = R.id.content;
        ConstraintLayout detailView = contentView.findViewById(contentViewId);

        // Create appropriate text summary and color based on issue count
        TextAnimationController textHelper;
        ErrorStatusViewModel viewModel = this.viewModel;
        int iErrStatus = viewModel.countIssuesByMask(32671);

        // DcScpmHelper's primary and secondary fields swap roles between the two branches. With
        // issues, primary holds the issue gradient colors and secondary is cast to a TextView.
        // Without issues, secondary holds the great-score colors and primary is cast to a
        // LinearLayout. Either way the gradient is applied now only when the helper already
        // carries non-empty text.
        if (iErrStatus > 0) {
            DcScpmHelper dcScpmHelper = new DcScpmHelper(this.context, detailView);
            Context context = this.context;
            int[] issuesGradientColors = CommonUtils.getIssuesGradientColors(context);
            dcScpmHelper.primary = issuesGradientColors;
            if (dcScpmHelper.secondary != null) {
                String text = (String) dcScpmHelper.text;
                if (text != null && !text.isEmpty()) {
                    GradientHelper.applyTextGradient((TextView) dcScpmHelper.secondary, (int[]) dcScpmHelper.primary);
                }
            }
            textHelper = dcScpmHelper;
        } else {
            DcScpmHelper dcScpmHelper = new DcScpmHelper(this.context, (ViewGroup) detailView);
            Context gradientContext = this.context;
            int[] greatColors = CommonUtils.getGreatGradientColors(gradientContext);
            dcScpmHelper.secondary = greatColors;
            String text = (String) dcScpmHelper.text;
            if (text != null && !text.isEmpty()) {
                LinearLayout layout = (LinearLayout) dcScpmHelper.primary;
                if (layout != null) {
                    GradientHelper.applyLayoutGradient(layout, (String) dcScpmHelper.text, (int[]) dcScpmHelper.secondary);
                }
            }
            textHelper = dcScpmHelper;
        }
        return textHelper;
    }

    /**
     * Returns the appropriate summary text based on the number of issues found.
     *
     * @return formatted string with issue count and description
     */
    public final String getSummaryText() {
        ErrorStatusViewModel viewModel = this.viewModel;
        // Example: 3 issues selects the plural form for 3 and formats it with 3. Zero issues falls
        // back to the plain optimized string.
        int issuesCount = viewModel.countIssuesByMask(32671);

        String summaryString;
        if (issuesCount > 0) {
            Context context = this.context;
            Resources resources = context.getResources();
            int pluralsRes = R.plurals.sb_detail_status_issues_need_your_attention;

            // Parameter issuesCount (int) is used to select appropriate plural string for issue count display
            Object[] formatArgs = new Object[1];
            formatArgs[0] = issuesCount;
            summaryString = resources.getQuantityString(pluralsRes, issuesCount, formatArgs);
        } else {
            Context context2 = this.context;
            int stringRes = R.string.optimized;
            String optimizedString = context2.getString(stringRes);
            summaryString = optimizedString;
        }

        return summaryString;
    }

    @Override
    public final void setupListeners() {
        // The bottom sheet is attached to the activity, not to the fragment view. If it or its
        // button is missing, doneButton stays unset.
        bottomSheet = FloatingBottomLayoutAttacher.attach(this.requireActivity(), R.layout.floating_bottom_one_button);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);

        if (bottomSheet != null) {
            FloatingBottomLayoutAttacher.bindScrollable(bottomSheet, recyclerView, false);

            ContainedButtonView contained_button = bottomSheet.fixButton;
            if (contained_button != null) {
                ErrorStatusViewModel viewModel = this.viewModel;

                int totalIssues = viewModel.countIssuesByMask(32671);

                // The label depends on the issues remaining under mask 32671: continue when any
                // are counted, done otherwise.
                int buttonTextResId = totalIssues > 0 ? R.string.sb_bottom_button_continue : R.string.sb_detail_done;
                contained_button.setText(buttonTextResId);

                contained_button.setOnClickListener(this);
                doneButton = contained_button;
            }
        }
    }

    @Override
    public final void setupData() {
        viewModel.getStatusLiveData().e(getViewLifecycleOwner(), statusObserver);
    }

    @Override
    public final void setupAdapter() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Initially hide the recycler view and show empty view
            View rootView = this.rootView;
            // The empty view stays shown and the recycler view hidden until startChecking fills
            // the list without animation.
            View emptyViewContainer = rootView.findViewById(R.id.empty_view);
            emptyViewContainer.setVisibility(View.VISIBLE);

            View recyclerView2 = rootView.findViewById(R.id.recycler_view);
            RecyclerView recyclerView = (RecyclerView) recyclerView2;

            // Set up recycler view
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);

                DcLinearLayoutManager layoutManager = new DcLinearLayoutManager(1);
                this.layoutManager = layoutManager;
                recyclerView.setLayoutManager(layoutManager);

                recyclerView.D0(true);

                adapter = new DetailListAdapter(activity, this);

                // Register observers for all primary item types
                Iterator<Integer> iterator = ItemIdLists.primaryItemIds.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    Integer itemId = iterator.next();
                    int intValue = itemId;

                    // Parameter itemId (Integer) is used to identify which adapter to register the observer for
                    DetailListAdapter detailAdapter = adapter;

                    // Parameter adapter (DetailListAdapter) is used to register a lifecycle observer
                    // Parameter getViewLifecycleOwner() is used to get the view lifecycle
                    v3.q_2 lifecycleOwner = getViewLifecycleOwner();
                    SuspiciousItemAdapter itemAdapter =
                            detailAdapter.owner.itemsById.get(intValue);

                    v3.y_2 holder2;
                    if (itemAdapter != null) {
                        holder2 = itemAdapter.holder;
                    } else {
                        holder2 = null;
                    }

                    // start listening to the live data
                    if (holder2 == null) {
                        continue;
                    }

                    holder2.e(lifecycleOwner, detailAdapter.observer);
                }

                recyclerView.setAdapter(adapter);

                // Set initial padding
                if (getActivity() instanceof ScrollListener) {
                    // The bottom padding starts at the app bar height and is updated later by
                    // onPaddingChanged. The cast assumes that an activity implementing
                    // ScrollListener is a BaseScrollActivity.
                    int topInset = ((BaseScrollActivity) getActivity()).getAppBarHeight();
                    adapter.paddingBottom = topInset;
                }
            }
        }
    }

    @Override
    public final void onPaddingChanged(int paddingBottom) {
        // The adapter is null until setupAdapter creates it, so padding changes that arrive
        // earlier are dropped.
        if (adapter != null) {
            adapter.paddingBottom = paddingBottom;
        }
    }
}
