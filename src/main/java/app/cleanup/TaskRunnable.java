/*
 * Runs one of several unrelated UI tasks chosen by kind. Each branch casts target to the type it
 * needs, so a mismatched pair fails with ClassCastException. The tasks cover refreshing a host
 * through SizeKey, sizing the resident-apps container, scrolling a restriction list to its end,
 * and handing a status dump to the UI thread. Others send accessibility signals to a text view,
 * animate a layout to wrap-content height, or start a header gradient transition. Any other kind
 * starts a policy service when settings and region require it. Both fields are final, so the
 * object can be posted more than once.
 */
package app.cleanup;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.battery.ui.AppRestrictionView;
import app.bridge.MultiTypeDelegate;
import app.menu.util.DashboardStatusUtils;
import app.menu.util.PreDrawAnimator;
import app.velmelin.utils.VelmelinUtils;
import app.settings2.FirstTabFragment;
import app.settings2.StatusDump;
import app.testmenu.MelvoTiaHost;
import app.ui2.TaskRunner;
import app.compat.DcFeatureConfig;
import app.battery.BatteryDBUtils;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.ProgressTextView;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom33;
import com.samsung.android.sm.ram.ui.ResidentAppsActivity;
import com.samsung.android.sm.score.ui.ScoreBoardActivity;
import animation.ColorEvaluator;
import app.ui.widget.ColorTransitionListener;
import scoreboard.AutoFixFragment;
import com.samsung.android.sm.cleaner.scpm.ScpmConstants;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Only the default branch reads this flag.
        boolean suggestPolicy = false;

        switch (kind) {
            case 0:
                SizeKey.refresh((MelvoTiaHost) target);
                return;
            case 1:
                ResidentAppsActivity residentAppsActivity = (ResidentAppsActivity) target;
                // Stretch the container over the remaining screen height when the list is nearly empty
                if (residentAppsActivity.displayItems.size() <= 1) {
                    // Space left for the container is the screen height minus header, bottom bar
                    // and bottom inset. For example, 2400 - 300 - 200 - 100 = 1800 px.
                    int availableHeight = residentAppsActivity.getResources().getDisplayMetrics().heightPixels
                            - residentAppsActivity.binding.headerView.getHeight()
                            - residentAppsActivity.binding.bottomView.getHeight()
                            - (int) residentAppsActivity.layoutInfo.bottomInset;
                    int descriptionHeight = residentAppsActivity.binding.descriptionView.getHeight();
                    // The stretched height is used only when it exceeds the bottom bar plus
                    // description. 1800 > 200 + 400 qualifies; otherwise -2 makes the container
                    // wrap its content.
                    if (availableHeight > residentAppsActivity.binding.bottomView.getHeight() + descriptionHeight) {
                        residentAppsActivity.binding.containerView.getLayoutParams().height = availableHeight;
                    } else {
                        residentAppsActivity.binding.containerView.getLayoutParams().height = -2;
                    }
                    // Changing the LayoutParams height in place does not trigger a relayout by
                    // itself.
                    residentAppsActivity.binding.containerView.requestLayout();
                }
                return;
            case 2:
                AppRestrictionView restrictionView = (AppRestrictionView) ((MultiTypeDelegate) target).delegate;
                // An empty list gives -1, and no scroll happens.
                int lastPosition = restrictionView.adapter.items.size() - 1;
                if (lastPosition >= 0) {
                    restrictionView.binding.recyclerView.K0(lastPosition);
                }
                return;
            case 3:
                FirstTabFragment firstTabFragment = (FirstTabFragment) target;
                StatusDump statusDump = firstTabFragment.statusRepository.getStatusDump();
                // An empty dump is replaced by the unavailable message. The dump is read on
                // whatever thread runs this task, and only the text goes to the UI thread.
                String message = statusDump.text.isEmpty() ? firstTabFragment.getString(R.string.sc_status_dump_unavailable) : statusDump.text;
                android.app.Activity hostActivity = firstTabFragment.getActivity();
                // A fragment without an activity drops the message.
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new TaskRunner(12, firstTabFragment, message));
                    return;
                }
                return;
            case 4:
                TextView detail = (TextView) target;
                detail.performAccessibilityAction(64, null);
                detail.sendAccessibilityEvent(4);
                return;
            case 5:
                ConstraintLayout constraintLayout = (ConstraintLayout) target;
                Custom33 interpolator = new Custom33();
                // The height is captured before switching to wrap content. The pre-draw listener
                // gets it with the interpolator and 200 ms, and runs once the new layout is
                // measured but before drawing.
                int height = constraintLayout.getHeight();
                ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                layoutParams.height = -2;
                constraintLayout.setLayoutParams(layoutParams);
                constraintLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawAnimator(constraintLayout, height, null, interpolator, 200L));
                return;
            case 6:
                AutoFixFragment autoFixFragment = (AutoFixFragment) target;
                ProgressTextView titleView = autoFixFragment.animatingHeaderTitle;
                // Nothing happens unless the title, gradient view and foreground view all exist.
                if (!(titleView == null || autoFixFragment.gradientView == null || autoFixFragment.gradientForegroundView == null)) {
                    int[] startColors = DashboardStatusUtils.gradientColorsFor(autoFixFragment.context, 90);
                    int[] endColors = DashboardStatusUtils.gradientColorsFor(autoFixFragment.context, 100);
                    ProgressTextView progressTitle = autoFixFragment.animatingHeaderTitle;
                    // The colors for 90 and 100 are animated only when both arrays have the same
                    // length of at least 2, starting after 700 ms and lasting 1000 ms. Otherwise
                    // the end gradient is applied at once.
                    if (!(progressTitle == null || startColors.length != endColors.length || startColors.length < 2)) {
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.setStartDelay(700);
                        animator.setDuration(1000);
                        animator.addUpdateListener(new ColorTransitionListener(startColors, new int[startColors.length], new ColorEvaluator(), endColors, progressTitle));
                        animator.start();
                    } else {
                        VelmelinUtils.applyTextGradient(progressTitle, endColors);
                    }
                    View view = autoFixFragment.gradientView;
                    ImageView foregroundView = autoFixFragment.gradientForegroundView;
                    foregroundView.setBackground(DashboardStatusUtils.gradientDrawableFor(autoFixFragment.context, 100));
                    // The foreground starts transparent at zero scale but VISIBLE, and the
                    // background view is fully opaque before the posted task receives both.
                    foregroundView.setAlpha(0.0f);
                    foregroundView.setScaleX(0.0f);
                    foregroundView.setScaleY(0.0f);
                    foregroundView.setVisibility(View.VISIBLE);
                    view.setAlpha(1.0f);
                    foregroundView.post(new app.dispatch.TaskRunnable(1, foregroundView, view));
                    return;
                }
                return;
            default:
                ScoreBoardActivity scoreBoardActivity = (ScoreBoardActivity) target;
                int mode = ScoreBoardActivity.DEFAULT_VALUE;
                Context applicationContext = scoreBoardActivity.getApplicationContext();
                ContentResolver contentResolver = applicationContext.getContentResolver();
                // A missing or empty spcm_switch is derived as "3" when appsleep_in_other_country
                // is "1", else "1". With neither key set it becomes "1".
                String spcmSwitch = BatteryDBUtils.getValue(contentResolver, "spcm_switch", null);
                if (TextUtils.isEmpty(spcmSwitch)) {
                    spcmSwitch = "1".equals(BatteryDBUtils.getValue(contentResolver, "appsleep_in_other_country", "0")) ? "3" : "1";
                }
                // The policy is suggested only when the switch is "1", appsleep_in_other_country
                // reads "0" (its default when unset) and the region check passes.
                if ("1".equals(spcmSwitch) && BatteryDBUtils.getValue(applicationContext.getContentResolver(), "appsleep_in_other_country", "0").equals("0") && DcFeatureConfig.isChinaRegion()) {
                    suggestPolicy = true;
                }
                Log.i("m", "needToSuggestPolicyInChina : " + suggestPolicy);
                if (suggestPolicy) {
                    // setPackage limits delivery to services of the package named by
                    // ScpmConstants.PKG_NAME.
                    Intent intent = new Intent();
                    intent.setPackage(ScpmConstants.PKG_NAME);
                    intent.putExtra("action", "com.samsung.android.sm.ACTION_CHECK_POLICY_FROM_LOOL");
                    intent.setAction("com.samsung.android.sm.ACTION_START_POLICY_IN_CHINA_SERVICE");
                    scoreBoardActivity.startService(intent);
                    return;
                }
                return;
        }
    }
}
