/*
 * Drives the dashboard status header. updateViews counts alert categories from the shared
 * ErrorStatusViewModel, stores the count and posts one message through the handler with the score
 * in arg1. handleMessage then shows a progress state or the scanned result, either faded in
 * through fadeOut or shown at once. updateStatus and updateBackground map the status to the
 * description, animated headline, fix button and background drawable. The public view fields are
 * used without null checks, so they must be assigned before any message is handled, and visible
 * gates both posting and the scanned messages.
 */
package scoreboard;

import android.content.Context;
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
import androidx.picker.widget.q_2;

import app.ui.callbacks.AnimatorCallback;
import app.floatingbottom.CallbackDispatcher;
import app.ebs.ui.ClickDispatcher;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.CardFixButtonView;
import com.samsung.android.sm.common.visualeffect.ProgressTextView;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut33;
import com.samsung.android.sm.score.ui.animation.AnimatedLinearLayout;
import com.samsung.android.util.SemLog;
import app.analytics.util.DisplayRefreshUtils;
import extras.ViewModelStore;
import app.compat.DcFeatureConfig;
import app.format.FormatUtils;
import lifecycle.ViewModelStoreOwner;
import messaging.WeakMessageTarget;
import anomaly.display.ViewModelProvider;
import glance.widget.util.ClassReference;
import app.dashboard2.ErrorStatusViewModel;
import app.dashboard2.ScoreResult;
import dashboard.model.CareReportSummaryData;
import app.menu.util.DashboardStatusUtils;
import app.glance2.AppHelperKt;
import types.AccessibilityHelper;
import viewmodel.DebugInfoFormatter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StatusView implements View.OnClickListener, WeakMessageTarget {
    /**
     * Message codes: 1000 shows the progress state, 1001 reveals the result through a fade, and
     * 1002 shows it at once.
     */
    private static final int MESSAGE_FIX_NEVER_CLICK = 1000;
    private static final int MESSAGE_SCANNED_ANIMATION = 1001;
    private static final int MESSAGE_SCANNED_DEFAULT = 1002;
    private static final String TAG = "DashBoard.StatusView";
    /**
     * Headline view; updateStatus stores its animatorType and text, and the message handling later
     * starts or reveals it.
     */
    public AnimatedLinearLayout animation;
    public View backgroundView;
    public ConstraintLayout constraintLayout;
    public TextView descriptionView;
    public CardFixButtonView fixButton;
    /**
     * Holds the activity given as context; every string, color and drawable in this class is read
     * from it.
     */
    public final FragmentActivity fragment;
    /**
     * Assigned from outside; while it is null, onClick does nothing.
     */
    public CallbackDispatcher clickAction;
    /**
     * Passed to fadeOut in the animated path; greatAnimation is chosen for status 100 and
     * goodAnimation for any other status.
     */
    public final AnimatorCallback goodAnimation;
    public View rootView;
    public final AnimatorCallback greatAnimation;
    public final String screenId;
    public ProgressTextView progressView;
    /**
     * Latest scan summary; buildDescription and the status-100 branch of updateStatus read it
     * without a null check, so it must be set before those run.
     */
    public CareReportSummaryData scanResult;
    /**
     * Must be true for updateViews to post anything and for the scanned messages to change the
     * views.
     */
    public boolean visible;
    public final q_2 handler = new q_2(this);
    public final ErrorStatusViewModel viewModel;
    /**
     * Count of alert categories with issues, recomputed on each accepted updateViews call and read
     * by updateStatus for the description and button text.
     */
    public int issueCount = 0;
    /**
     * When true, the default scanned message is dropped, while the animated one only logs and
     * carries on.
     */
    public boolean scannedDelayed = false;

    /**
     * context supplies resources and screenId; androidxLifecycleOwner supplies the view model
     * store and factory, so the ErrorStatusViewModel is scoped to that owner.
     */
    public StatusView(FragmentActivity context, FragmentActivity androidxLifecycleOwner) {
        this.greatAnimation = new AnimatorCallback(4, this, new ScanAnimationRunnable(this, 0));
        this.goodAnimation = new AnimatorCallback(4, this, new ScanAnimationRunnable(this, 1));
        this.fragment = context;
        this.screenId = context.getString(R.string.screenID_ScoreBoard);
        ViewModelStoreOwner viewModelStoreOwnerA = androidxLifecycleOwner.getViewModelStore();
        lifecycle.ViewModelFactory viewModelFactoryB = androidxLifecycleOwner.getDefaultViewModelProviderFactory();
        ViewModelStore viewModelStore = DebugInfoFormatter.createStore(androidxLifecycleOwner, viewModelStoreOwnerA, "store", viewModelFactoryB, "factory");
        ViewModelProvider viewModelProvider = DebugInfoFormatter.createProvider(viewModelStore, "defaultCreationExtras", viewModelStoreOwnerA, viewModelFactoryB, viewModelStore);
        ClassReference classReference = AccessibilityHelper.classReferenceOf(ErrorStatusViewModel.class);
        String qualifiedName = classReference.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the default-key format androidx ViewModelProvider uses for lookups by
        // class alone.
        this.viewModel = (ErrorStatusViewModel) viewModelProvider.get(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    /**
     * Used by updateStatus for status 100 when the scan result is available. Types 1005 to 1007
     * give HTML with a highlighted app count; any other type gives a styled title followed by a
     * message.
     */
    public final Spanned buildDescription() {
        String securityStatusMsg;
        String securityStatusDesc;
        int code = this.scanResult.type;
        int colorStart = 0;
        Context context = this.fragment;
        if (code == 1005 || code == 1006 || code == 1007) {
            String color = Integer.toHexString(context.getColor(R.color.winset_description_web_link_textview_text_color_on_content_bg_theme));
            // toHexString of an opaque ARGB color gives eight digits, and dropping the first two
            // leaves the RGB part, e.g. ff3e91ff becomes 3e91ff for the font tag.
            String substring = color.substring(2);
            int arg1 = this.scanResult.appNumber;
            String concat = FormatUtils.concatThreeStrings("<b/><font color='#", substring, "'>");
            switch (this.scanResult.type) {
                case 1005:
                    // The plural is chosen by appNumber and receives three arguments: the opening
                    // bold and font markup, the count and the closing tag, so the count shows bold
                    // in the theme color.
                    securityStatusDesc = context.getResources().getQuantityString(R.plurals.apps_to_put_sleep_type_not_used, arg1, concat, Integer.valueOf(arg1), "</font>");
                    break;
                case 1006:
                    securityStatusDesc = context.getResources().getQuantityString(R.plurals.apps_to_put_sleep_type_issue_founded, arg1, concat, Integer.valueOf(arg1), "</font>");
                    break;
                case 1007:
                    securityStatusDesc = context.getResources().getQuantityString(R.plurals.apps_to_put_sleep_type_frequent_alert, arg1, concat, Integer.valueOf(arg1), "</font>");
                    break;
                default:
                    securityStatusDesc = "";
                    break;
            }
            // Mode 0 is HtmlCompat's legacy parsing mode.
            return HtmlCompat.fromHtml(securityStatusDesc, 0);
        }
        String title = context.getString(R.string.care_report_update);
        // When the tablet property is on, the tablet wording of the message is used.
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            securityStatusMsg = context.getString(R.string.care_report_update_description_tablet);
        } else {
            securityStatusMsg = context.getString(R.string.care_report_update_description);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The title span covers positions 0 up to the title length; with a null or empty title,
        // colorStart stays 0 and no title style is applied.
        if (title != null && !title.isEmpty()) {
            spannableStringBuilder.append(title);
            colorStart = title.length();
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.CareReportStatusTextTitleStyle);
            if (colorStart != -1) {
                // Text appended at either edge does not take this style.
                spannableStringBuilder.setSpan(textAppearanceSpan, 0, colorStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (securityStatusMsg != null && !securityStatusMsg.isEmpty()) {
            // The body span starts at colorStart, so the separating space takes the body style:
            // title Update and message Done give Update Done, title style on 0..6 and body style
            // on 6..11.
            spannableStringBuilder.append(" ").append(securityStatusMsg);
            int end = spannableStringBuilder.length();
            TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(context, R.style.CareReportStatusTextStyle);
            if (colorStart != -1 && end != -1) {
                spannableStringBuilder.setSpan(textAppearanceSpan2, colorStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Fills the description, headline and fix button for a score status, then the background. A
     * status other than 0, 10, 90 or 100 leaves description and headline as they were and only
     * changes the button and background.
     */
    public final void updateStatus(int errorStatus) {
        String description = "";
        Context context = this.fragment;
        if (errorStatus == 0) {
            TextView textView = this.descriptionView;
            int issueCount = this.issueCount;
            // issueCount 0 leaves the description empty, 1 picks the single-issue text and
            // anything larger the multi-issue text; handleMessage later hides an empty
            // description.
            if (issueCount != 0) {
                if (issueCount != 1) {
                    description = context.getString(R.string.check_fix_multi_issue);
                } else {
                    description = context.getString(R.string.check_fix_issue);
                }
            }
            textView.setText(description);
            AnimatedLinearLayout animatedLinearLayout = this.animation;
            String desc = context.getString(R.string.dashboard_desc_issue_found);
            // Only stored here; the headline animation is run later by the message handling.
            animatedLinearLayout.animatorType = errorStatus;
            animatedLinearLayout.text = desc;
        } else if (errorStatus == 10) {
            TextView textView = this.descriptionView;
            int issueCount = this.issueCount;
            if (issueCount != 0) {
                if (issueCount != 1) {
                    description = context.getString(R.string.check_fix_multi_issue);
                } else {
                    description = context.getString(R.string.check_fix_issue);
                }
            }
            textView.setText(description);
            // The headline plural counts view model issues matching this mask, so its number can
            // differ from issueCount.
            int criticalIssueCount = this.viewModel.countIssuesByMask(32671);
            AnimatedLinearLayout animatedLinearLayout = this.animation;
            String desc = context.getResources().getQuantityString(R.plurals.dashboard_desc_hmm, criticalIssueCount, Integer.valueOf(criticalIssueCount));
            animatedLinearLayout.animatorType = errorStatus;
            animatedLinearLayout.text = desc;
        } else if (errorStatus == 90) {
            AnimatedLinearLayout animatedLinearLayout = this.animation;
            String desc = context.getString(R.string.dashboard_desc_good);
            animatedLinearLayout.animatorType = errorStatus;
            animatedLinearLayout.text = desc;
            this.descriptionView.setText(context.getString(R.string.optimize_memory));
        } else if (errorStatus == 100) {
            // With an available scan result the built description is shown and made clickable;
            // otherwise a tablet or phone running-smoothly message is shown, chosen by the tablet
            // property.
            if (this.scanResult.isAvailable) {
                this.descriptionView.setText(buildDescription());
                this.descriptionView.setOnClickListener(new ClickDispatcher(23, this));
            } else {
                this.descriptionView.setText(context.getResources().getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.dashboard_desc_your_tablet_is_running_smoothly : R.string.dashboard_desc_your_phone_is_running_smoothly));
            }
            AnimatedLinearLayout animatedLinearLayout = this.animation;
            String desc = context.getString(R.string.dashboard_desc_great);
            animatedLinearLayout.animatorType = errorStatus;
            animatedLinearLayout.text = desc;
        }
        // -1 and 100 disable the button; 0 and 10 show check-issues or fix-now by issueCount, and
        // 90 or any other status gets the scoreboard fix-now text.
        if (errorStatus == 100 || errorStatus == -1) {
            this.fixButton.setEnabled(false);
        } else {
            this.fixButton.setEnabled(true);
            if (errorStatus == 0 || errorStatus == 10) {
                if (this.issueCount == 0) {
                    this.fixButton.setText(R.string.check_issues);
                } else {
                    this.fixButton.setText(R.string.fix_now);
                }
            } else {
                this.fixButton.setText(R.string.scoreboard_fix_now_btn);
            }
        }
        updateBackground(errorStatus);
    }

    public final void updateBackground(int errorStatus) {
        // Without an activity no background is set. On wide screens 0 and 10 use the issue-found
        // grid, 100 the great grid, and 90 or any other status the good grid; on other screens
        // DashboardStatusUtils picks the drawable from the status.
        this.backgroundView.setBackground(this.fragment == null ? null
                : DisplayRefreshUtils.isWideScreen(this.fragment) ?
                errorStatus != 0 && errorStatus != 10 ? errorStatus == 90 ? this.fragment.getDrawable(R.drawable.gradient_bg_good_grid) : errorStatus == 100 ?
                this.fragment.getDrawable(R.drawable.gradient_bg_great_grid) : this.fragment.getDrawable(R.drawable.gradient_bg_good_grid) : this.fragment.getDrawable(R.drawable.gradient_bg_issue_found_grid) : DashboardStatusUtils.gradientDrawableFor(this.fragment, errorStatus));
    }

    /**
     * Turns a score result into one handler message whose arg1 carries the view model's score.
     * Nothing is posted for a null result, when not visible, for result type 4 with extra 2002, or
     * for a type other than 2 or 4.
     */
    public final void updateViews(ScoreResult scoreResult, boolean animationType) {
        if (scoreResult == null) {
            Log.e(TAG, "scoreResult null");
            return;
        }
        if (!this.visible) {
            Log.e(TAG, "activity not visible");
            return;
        }
        int resultStatus = scoreResult.resultType;
        int resultCode = scoreResult.extra;
        if (resultStatus != 4 || 2002 != resultCode) {
            ErrorStatusViewModel scoreboardViewModel = this.viewModel;
            int errorStatusA = scoreboardViewModel.getScore();
            // Each value is a mask checked with hasIssues; issueCount counts masks reporting any
            // issue, so if two of the six do, it becomes 2.
            List alerts = CollectionsKt.listOf(new Integer[]{12, 12288, 16, 3, 128, 2048});
            int issueCount = 0;
            for (Object next : alerts) {
                int i11 = ((Number) next).intValue();
                if (scoreboardViewModel.hasIssues(i11)) {
                    issueCount++;
                }
            }
            // Stored before the message is posted so updateStatus reads the new count; it is also
            // updated when the type then causes an early return.
            this.issueCount = issueCount;
            SemLog.d(TAG, "updateViews, status : " + com.samsung.android.rubin.sdk.module.fence.a_2.u(resultStatus) + ", error status : " + errorStatusA + ", isAnimate : " + animationType);
            Message message = new Message();
            message.arg1 = errorStatusA;
            // Type 4 shows progress; type 2 shows the result, animated only when animationType is
            // true.
            if (resultStatus == 4) {
                message.what = MESSAGE_FIX_NEVER_CLICK;
            } else if (resultStatus == 2) {
                if (animationType) {
                    message.what = MESSAGE_SCANNED_ANIMATION;
                } else {
                    message.what = MESSAGE_SCANNED_DEFAULT;
                }
            } else {
                return;
            }
            this.handler.sendMessage(message);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        // arg1 is the error status set in updateViews; the scanned cases check visible again
        // because it can change between posting and delivery.
        int errorStatus = message.arg1;
        switch (message.what) {
            case MESSAGE_FIX_NEVER_CLICK:
                // Progress state: only the progress view stays visible, and the fix button is also
                // disabled.
                this.progressView.setVisibility(View.VISIBLE);
                this.animation.setVisibility(View.GONE);
                this.descriptionView.setVisibility(View.GONE);
                this.fixButton.setVisibility(View.GONE);
                this.fixButton.setEnabled(false);
                this.backgroundView.setVisibility(View.GONE);
                break;
            case MESSAGE_SCANNED_ANIMATION:
                if (!this.visible) {
                    Log.w(TAG, "scannedAnimation but activity is invisible");
                    break;
                } else {
                    // In this path scannedDelayed only logs; the result is still shown.
                    if (this.scannedDelayed) {
                        Log.w(TAG, "scannedDefault but isScannedDelayed");
                    }
                    // updateStatus runs before the fade starts, so the text, button and background
                    // already hold the new status when the progress view fades out.
                    updateStatus(errorStatus);
                    AnimatorCallback callback = errorStatus == 100 ?
                            this.greatAnimation : this.goodAnimation;
                    AppHelperKt.fadeOut(this.progressView, callback, new SineInOut33());
                }
                break;
            case MESSAGE_SCANNED_DEFAULT:
                if (!this.visible) {
                    Log.w(TAG, "scannedDefault but activity is invisible");
                    break;
                } else {
                    if (this.scannedDelayed) {
                        Log.w(TAG, "scannedDefault but isScannedDelayed");
                        break;
                    } else {
                        updateStatus(errorStatus);
                        this.progressView.setVisibility(View.GONE);
                        // Animation is disabled before startAnimation here, whereas the animated
                        // path goes through fadeOut and its callback.
                        this.animation.setAnimationEnabled(false);
                        this.animation.startAnimation();
                        this.animation.setVisibility(View.VISIBLE);
                        // An empty description, e.g. status 0 with issueCount 0, is hidden rather
                        // than shown blank.
                        if (this.descriptionView.length() != 0) {
                            this.descriptionView.setVisibility(View.VISIBLE);
                        } else {
                            this.descriptionView.setVisibility(View.GONE);
                        }
                        com.samsung.android.rubin.sdk.module.fence.a_2.p(errorStatus, "updateFixNowBtn(), errorStatus : ", TAG);
                        // Same enabled rule as updateStatus, with the button also hidden for 100
                        // and -1.
                        if (errorStatus == 100 || errorStatus == -1) {
                            this.fixButton.setEnabled(false);
                            this.fixButton.setVisibility(View.GONE);
                        } else {
                            this.fixButton.setEnabled(true);
                            this.fixButton.setVisibility(View.VISIBLE);
                        }
                        updateBackground(errorStatus);
                        this.backgroundView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
        }
    }

    @Override
    public final void onClick(View v) {
        // With a dispatcher set, its receiver must be a DashboardFragment, or the cast throws
        // ClassCastException.
        CallbackDispatcher dispatcher = this.clickAction;
        if (dispatcher != null) {
            ((DashboardFragment) dispatcher.getReceiver()).startAutoFix();
        }
    }
}
