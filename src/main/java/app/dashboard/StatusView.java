/*
 * Drives the dashboard's status header, which covers the progress text, the animated status line,
 * the description, the fix button and the gradient background. updateViews reads the score and
 * per-category issue flags from a shared ErrorStatusViewModel, counts the categories that have
 * issues, and posts a message to the handler. handleMessage then shows either a scanning state, an
 * animated reveal or an immediate final state. updateStatus and updateBackground fill in text,
 * button label and background for the score values 0, 10, 90 and 100. Before any update, the view
 * fields, presenter and scoreState must be assigned and isVisible must be true.
 */
package app.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.CardFixButtonView;
import com.samsung.android.sm.common.visualeffect.ProgressTextView;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut33;
import com.samsung.android.sm.score.ui.animation.AnimatedLinearLayout;
import com.samsung.android.util.SemLog;

import text.StringUtils;
import app.battery.MultiTypeHandler;
import app.ui.DispatchClickListener;
import app.listeners.ListenerDispatcher;
import app.common.CommonUtils;
import app.dashboard2.ErrorStatusViewModel;
import app.dashboard2.ScoreResult;
import app.battery.usage.HashUtils;
import app.util.DisplayUtils;
import app.log.LogUtil;
import collections.CollectionUtils;
import na.ResourceHelper;
import messaging.MessageReceiver;
import app.util3.MiscUtils;
import app.compat.DcFeatureConfig;
import dashboard.model.CareReportSummaryData;
import v3.ViewModelFactory;

import java.util.Iterator;

public final class StatusView implements View.OnClickListener, MessageReceiver {
    /**
     * Both listeners wrap a CategoryAnimationTask for this view and differ only in the task mode,
     * 0 or 1. handleMessage uses this one for every score except 100.
     */
    public final AnimatorCallbackListener defaultAnimation;
    public CardFixButtonView fixButton;
    public final FragmentActivity fragment;
    public final AnimatorCallbackListener fullAnimation;
    /**
     * Gates updateViews and the 1001 and 1002 branches of handleMessage. Nothing in this class
     * sets it, so the owner must keep it current.
     */
    public boolean isVisible;
    /** Set while the status layout animates (its animation listener keeps it). */
    public boolean isAnimating;
    public AnimatedLinearLayout statusLayout;
    /**
     * Built with this object as its MessageReceiver. updateViews posts score messages to it
     * instead of changing the views directly.
     */
    public final MultiTypeHandler handler = new MultiTypeHandler(this);
    /**
     * The number of issue categories found by the last updateViews. updateStatus uses it to pick
     * the description text and the fix button label.
     */
    public int issueCount = 0;
    /**
     * When true, the immediate update (message 1002) is dropped. The animated update (1001) only
     * logs a warning and still runs.
     */
    public boolean scannedDelayed = false;
    public final String screenId;
    public ListenerDispatcher presenter;
    public CareReportSummaryData scoreState;
    public View contentView;
    public ConstraintLayout constraintLayout;
    public View gradientView;
    public TextView descriptionView;
    public ProgressTextView progressView;
    public final ErrorStatusViewModel viewModel;

    /**
     * The first activity supplies the Context and the screen id. The view model comes from the
     * second activity's ViewModelStore, so other code that uses the same store and default key
     * gets the same instance.
     */
    public StatusView(FragmentActivity dashboardFragment, FragmentActivity activity) {
        CategoryAnimationTask categoryAnimationTask = new CategoryAnimationTask(this, 0);
        this.fullAnimation = new AnimatorCallbackListener(0, this, categoryAnimationTask);
        CategoryAnimationTask categoryAnimationTask2 = new CategoryAnimationTask(this, 1);
        this.defaultAnimation = new AnimatorCallbackListener(0, this, categoryAnimationTask2);
        this.fragment = dashboardFragment;
        this.screenId = dashboardFragment.getString(R.string.screenID_ScoreBoard);
        v3.s0_2 viewModelStore = activity.getViewModelStore();
        ViewModelFactory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        z3.b_2 defaultCreationExtras = HashUtils.getDefaultCreationExtras(activity, viewModelStore, "store", defaultViewModelProviderFactory, "factory");
        w6.i_2 createProviderHolder = HashUtils.createProviderHolder(defaultCreationExtras, "defaultCreationExtras", viewModelStore, defaultViewModelProviderFactory, defaultCreationExtras);
        dm.d_2 kClass = MiscUtils.toKClass(ErrorStatusViewModel.class);
        String qualifiedName = kClass.j();
        if (qualifiedName != null) {
            // The key matches the ViewModelProvider default of prefix plus qualified class name,
            // which makes this lookup equivalent to a plain get() by class.
            this.viewModel = (ErrorStatusViewModel) createProviderHolder.t(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            return;
        }
        // Only reached when the class has no qualified name, meaning it is local or anonymous.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * On wide screens the drawable is chosen here. A score of 0 or 10 gets the issue-found grid,
     * 100 gets the great grid, and 90 or any other value, for example -1, gets the good grid.
     * Other screens delegate the choice to CommonUtils.getGradientDrawable.
     */
    public final void updateBackground(int score) {
        View view = this.gradientView;
        Context context = this.fragment;
        Drawable gradientDrawable = DisplayUtils.isWideScreen(context) ? (score == 0 || score == 10) ? context.getDrawable(R.drawable.gradient_bg_issue_found_grid) : score == 90 ? context.getDrawable(R.drawable.gradient_bg_good_grid) : score == 100 ? context.getDrawable(R.drawable.gradient_bg_great_grid) : context.getDrawable(R.drawable.gradient_bg_good_grid) : CommonUtils.getGradientDrawable(context, score);
        view.setBackground(gradientDrawable);
    }

    /**
     * Exits without changes when the result is null, the view is invisible, or the result is type
     * 4 with extra 2002. Only types 4 and 2 post a message. Any other type still updates
     * issueCount and then returns without touching the views.
     */
    public final void updateViews(ScoreResult scoreResult, boolean isAnimate) {
        ErrorStatusViewModel errorStatusViewModel;
        if (scoreResult == null) {
            Log.e("DashBoard.StatusView", "scoreResult null");
            return;
        }
        if (!this.isVisible) {
            Log.e("DashBoard.StatusView", "activity not visible");
            return;
        }
        int resultType = scoreResult.resultType;
        int extra = scoreResult.extra;
        // result type 4 with extra 2002 leaves the views unchanged
        if (resultType == 4) {
            if (2002 == extra) {
                return;
            }
        }
        int score = this.viewModel.getScore();
        // count the issue categories that currently report issues
        Iterator it = CollectionUtils.listOf(new Integer[]{12, 12288, 16, 3, 128, 2048}).iterator();
        int issueCategoryCount = 0;
        while (true) {
            boolean hasNext = it.hasNext();
            errorStatusViewModel = this.viewModel;
            if (!hasNext) {
                break;
            }
            if (errorStatusViewModel.hasIssues(((Number) it.next()).intValue())) {
                issueCategoryCount++;
            }
        }
        this.issueCount = issueCategoryCount;
        SemLog.d("DashBoard.StatusView", "updateViews, status : " + com.samsung.android.rubin.sdk.module.fence.a_2.t(resultType) + ", error status : " + score + ", isAnimate : " + isAnimate);
        Message message = new Message();
        // The score travels in arg1, so handleMessage works with the value read here even if the
        // view model changes before the message is handled.
        message.arg1 = score;
        if (resultType == 4) {
            // Type 4 maps to the scanning state (1000). Type 2 maps to the animated update (1001)
            // or the immediate update (1002), depending on isAnimate.
            message.what = 1000;
        } else {
            if (resultType != 2) {
                return;
            }
            message.what = isAnimate ? 1001 : 1002;
        }
        this.handler.sendMessage(message);
    }

    @Override // messaging.MessageReceiver
    public final void handleMessage(Message message) {
        int what = message.what;
        int score = message.arg1;
        if (what != 1000) {
            if (what != 1001) {
                if (what == 1002) {
                    if (!this.isVisible) {
                        Log.w("DashBoard.StatusView", "scannedDefault but activity is invisible");
                        return;
                    }
                    if (this.scannedDelayed) {
                        Log.w("DashBoard.StatusView", "scannedDefault but isScannedDelayed");
                        return;
                    } else {
                        updateStatus(score);
                        this.progressView.setVisibility(View.GONE);
                        // Animation is turned off before startAnimation, so the layout shows its
                        // new text without animating.
                        this.statusLayout.setAnimationEnabled(false);
                        this.statusLayout.startAnimation();
                        this.statusLayout.setVisibility(View.VISIBLE);
                        // An empty description stays hidden. For example, score 0 with issueCount
                        // 0 sets "" in updateStatus, so the description view is set to GONE.
                        if (this.descriptionView.length() != 0) {
                            this.descriptionView.setVisibility(View.VISIBLE);
                        } else {
                            this.descriptionView.setVisibility(View.GONE);
                        }
                        LogUtil.logWithPrefix(score, "updateFixNowBtn(), errorStatus : ", "DashBoard.StatusView");
                        // The button is hidden for 100 and -1, the same two scores for which
                        // updateStatus disables it.
                        if (score != 100 && score != -1) {
                            this.fixButton.setEnabled(true);
                            this.fixButton.setVisibility(View.VISIBLE);
                        } else {
                            this.fixButton.setEnabled(false);
                            this.fixButton.setVisibility(View.GONE);
                        }
                        updateBackground(score);
                        this.gradientView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                return;
            }
            if (!this.isVisible) {
                Log.w("DashBoard.StatusView", "scannedAnimation but activity is invisible");
                return;
            }
            if (this.scannedDelayed) {
                Log.w("DashBoard.StatusView", "scannedDefault but isScannedDelayed");
            }
            updateStatus(score);
            // A score of 100 runs the full animation task. Every other score runs the default
            // task.
            AnimatorCallbackListener listener = score == 100 ? this.fullAnimation : this.defaultAnimation;
            ResourceHelper.animateProgress(this.progressView, listener, new SineInOut33());
            return;
        }
        // Scanning state: only the progress view is visible, and the fix button is disabled as
        // well as hidden.
        this.progressView.setVisibility(View.VISIBLE);
        this.statusLayout.setVisibility(View.GONE);
        this.descriptionView.setVisibility(View.GONE);
        this.fixButton.setVisibility(View.GONE);
        this.fixButton.setEnabled(false);
        this.gradientView.setVisibility(View.GONE);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((DashboardFragment) this.presenter.target).onStatusClick();
    }

    /**
     * For summary types 1005 to 1007, returns HTML-parsed plural text in which the app count is
     * wrapped in a colored font tag. For any other type, it builds a styled title followed by a
     * description.
     */
    public final Spanned buildSummaryText() {
        final CareReportSummaryData careReportSummaryData = this.scoreState;
        int summaryType = careReportSummaryData.type;
        Context context = this.fragment;
        if (summaryType == 1005 || summaryType == 1006 || summaryType == 1007) {
            // toHexString gives the ARGB value, and substring(2) drops the alpha pair. For
            // example, 0xFF3E91FF becomes "ff3e91ff" and then "3e91ff" for the font color
            // attribute.
            String concat = StringUtils.concat("<b/><font color='#", Integer.toHexString(context.getColor(R.color.winset_description_web_link_textview_text_color_on_content_bg_theme)).substring(2), "'>");
            int appNumber = careReportSummaryData.appNumber;
            String summary;
            switch (careReportSummaryData.type) {
                case 1005:
                    // appNumber both selects the plural form and is inserted between the opening
                    // and closing font tags.
                    summary = context.getResources().getQuantityString(R.plurals.apps_to_put_sleep_type_not_used, appNumber, concat, Integer.valueOf(appNumber), "</font>");
                    break;
                case 1006:
                    summary = context.getResources().getQuantityString(R.plurals.apps_to_put_sleep_type_issue_founded, appNumber, concat, Integer.valueOf(appNumber), "</font>");
                    break;
                case 1007:
                    summary = context.getResources().getQuantityString(R.plurals.apps_to_put_sleep_type_frequent_alert, appNumber, concat, Integer.valueOf(appNumber), "</font>");
                    break;
                default:
                    summary = "";
                    break;
            }
            return HtmlCompat.fromHtml(summary, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
        String title = context.getString(R.string.care_report_update);
        // Devices with the tablet resource property get the tablet wording.
        String description = DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? context.getString(R.string.care_report_update_description_tablet) : context.getString(R.string.care_report_update_description);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int titleEnd = 0;
        if (title != null && !title.isEmpty()) {
            spannableStringBuilder.append((CharSequence) title);
            titleEnd = title.length();
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.CareReportStatusTextTitleStyle);
            if (titleEnd != -1) {
                // Text inserted at either edge of the span does not take the style.
                spannableStringBuilder.setSpan(textAppearanceSpan, 0, titleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (description != null && !description.isEmpty()) {
            // The description span starts at titleEnd, so it also covers the separating space. For
            // example, a 4-character title plus " " plus 8 characters gives a title span of 0 to 4
            // and a description span of 4 to 13.
            spannableStringBuilder.append((CharSequence) " ").append((CharSequence) description);
            int length = spannableStringBuilder.length();
            TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(context, R.style.CareReportStatusTextStyle);
            if (titleEnd != -1 && length != -1) {
                spannableStringBuilder.setSpan(textAppearanceSpan2, titleEnd, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Sets the description and the status layout's animatorType and text for scores 0, 10, 90 and
     * 100. Any other score, such as -1, leaves the texts as they were. In every case it still
     * updates the fix button and the background.
     */
    public final void updateStatus(final int score) {
        final Context context = this.fragment;
        if (score == 0) {
            TextView textView = this.descriptionView;
            int issueCount = this.issueCount;
            // An issueCount of 0 gives an empty description, 1 gives the single-issue text, and
            // any larger count gives the multi-issue text.
            textView.setText(issueCount != 0 ? issueCount != 1 ? context.getString(R.string.check_fix_multi_issue) : context.getString(R.string.check_fix_issue) : "");
            AnimatedLinearLayout animatedLinearLayout = this.statusLayout;
            String string = context.getString(R.string.dashboard_desc_issue_found);
            animatedLinearLayout.animatorType = score;
            animatedLinearLayout.text = string;
        } else if (score == 10) {
            TextView textView2 = this.descriptionView;
            int issueCount = this.issueCount;
            textView2.setText(issueCount != 0 ? issueCount != 1 ? context.getString(R.string.check_fix_multi_issue) : context.getString(R.string.check_fix_issue) : "");
            // The count of issues under this mask sets both the plural form and the number shown
            // in the status text.
            final int countIssuesByMask = this.viewModel.countIssuesByMask(32671);
            AnimatedLinearLayout animatedLinearLayout2 = this.statusLayout;
            String quantityString2 = context.getResources().getQuantityString(R.plurals.dashboard_desc_hmm, countIssuesByMask, Integer.valueOf(countIssuesByMask));
            animatedLinearLayout2.animatorType = score;
            animatedLinearLayout2.text = quantityString2;
        } else if (score != 90) {
            if (score == 100) {
                // scoreState must be non-null here. When it is available, the description becomes
                // the summary text from buildSummaryText and also becomes clickable.
                if (this.scoreState.isAvailable) {
                    this.descriptionView.setText(buildSummaryText());
                    this.descriptionView.setOnClickListener(new DispatchClickListener(2, this));
                } else {
                    TextView textView3 = this.descriptionView;
                    Resources resources = context.getResources();
                    textView3.setText(resources.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.dashboard_desc_your_tablet_is_running_smoothly : R.string.dashboard_desc_your_phone_is_running_smoothly));
                }
                AnimatedLinearLayout animatedLinearLayout3 = this.statusLayout;
                String string2 = context.getString(R.string.dashboard_desc_great);
                animatedLinearLayout3.animatorType = score;
                animatedLinearLayout3.text = string2;
            }
        } else {
            AnimatedLinearLayout animatedLinearLayout4 = this.statusLayout;
            String string3 = context.getString(R.string.dashboard_desc_good);
            animatedLinearLayout4.animatorType = score;
            animatedLinearLayout4.text = string3;
            this.descriptionView.setText(context.getString(R.string.optimize_memory));
        }
        // Scores 100 and -1 disable the button. For 0 and 10, the label is the check text when
        // issueCount is 0 and the fix-now text otherwise. Any other enabled score, such as 90,
        // uses the scoreboard fix label.
        if (score == 100 || score == -1) {
            this.fixButton.setEnabled(false);
        } else {
            this.fixButton.setEnabled(true);
            if (score == 0 || score == 10) {
                if (this.issueCount == 0) {
                    this.fixButton.setText(R.string.check_issues);
                } else {
                    this.fixButton.setText(R.string.fix_now);
                }
            } else {
                this.fixButton.setText(R.string.scoreboard_fix_now_btn);
            }
        }
        updateBackground(score);
    }
}
