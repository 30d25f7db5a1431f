/*
 * Drives the fix screen through handler messages on BatteryIssueFixAnimActivity. 1002 marks an
 * animation as pending and schedules 1003 after the activity's delay, and 1003 runs the fix
 * animation. 1005 builds and starts a 0 to 100 progress animator whose end listener posts 1004.
 * 1004 finishes the activity and then applies the fix to the target packages: in fix mode 1 each
 * app is taken off the doze whitelist and restricted, and otherwise each app is either skipped as
 * filtered or grouped by issue type for a restriction update.
 */
package app.battery.issue;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.PathInterpolator;

import com.samsung.android.rubin.sdk.module.fence.a_2;
import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.battery.ui.issue.BatteryIssueFixAnimActivity;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;

import anomaly.AnomalyFilter;
import anomaly.AnomalyReasons;
import app.widget.util.WidgetUtilsKt;
import app.ui.AnimationUpdateDispatcher;
import app.battery2.FasObservableHolder;
import app.battery2.FasUpdateObservable;
import item.AppItem;
import power.AiPowerSavingSetter;
import app.anomaly.AnomalyAppLoader;
import restrict.AppRestrictor;
import debug.test.TestPreferenceHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FixAnimHandler extends Handler {
    public final BatteryIssueFixAnimActivity activity;

    public FixAnimHandler(BatteryIssueFixAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = BatteryIssueFixAnimActivity.MODE_NONE;
        BatteryIssueFixAnimActivity activity = this.activity;
        if (!AiPowerSavingSetter.isResumed(activity)) {
            SemLog.e("BatteryIssueFixAnimActivity", "handleMessage but activity is not resumed, so skip this animation");
        }
        switch (message.what) {
            case 1002:
                activity.animationPending = true;
                // The pending flag is set before the delayed 1003 is queued, so it is already true
                // while the delay runs.
                activity.animationHandler.sendEmptyMessageDelayed(1003, activity.getAnimationDelay());
                break;

            case 1003:
                activity.runFixAnimation();
                break;

            case 1004:
                // finish only requests closing, so the rest of this message still runs, using the
                // activity as a context.
                activity.finish();
                BatteryIssueFixAnimActivity animActivity = activity.activity;
                List appList = activity.targetPackages;
                AnomalyAppLoader loader = new AnomalyAppLoader();
                int actionType = activity.fixMode;
                // 1 in fix mode 1 and 0 otherwise; this value is passed as the state to every
                // updateAnomalyState call below.
                int i4 = actionType == 1 ? 1 : 0;
                if (actionType == 1) {
                    AppRestrictUtil restrictUtil = new AppRestrictUtil(activity.activity);
                    AppRestrictor restrictor = new AppRestrictor();
                    // If the activity reference or the list is null, mode 1 does nothing but still
                    // returns, so the grouping path below never runs in this mode.
                    if (animActivity != null && appList != null) {
                        Iterator iterator = appList.iterator();
                        while (iterator.hasNext()) {
                            AppItem item = (BatteryIssueEntity) iterator.next();
                            // Restriction and the state update happen only for apps whose
                            // whitelist removal returns true. Apps for which it returns false are
                            // left untouched.
                            if (item != null && restrictUtil.removeFromDozeWhitelist(item.packageName)) {
                                restrictor.applyRestriction(animActivity, item.packageName, item.uid);
                                AnomalyAppData data = new AnomalyAppData(item.packageName);
                                data.uid = item.uid;
                                loader.updateAnomalyState(animActivity, data, i4);
                            }
                        }
                    }
                    return;
                }

                // Entries 4 and 5 of this table are passed below as the log events for the two
                // groups.
                String[] logEvents = AnomalyReasons.reasons;
                ArrayList deepSleepList = new ArrayList();
                ArrayList abuseList = new ArrayList();

                // The filter is initialised once, before the per-app getHideReason calls.
                AnomalyFilter.init(activity.activity);
                Iterator it = appList.iterator();
                while (it.hasNext()) {
                    BatteryIssueEntity entity = (BatteryIssueEntity) it.next();
                    int issueType = entity.issueType;
                    int result = AnomalyFilter.getHideReason(activity.activity, issueType, entity.uid, entity.packageName, 0);
                    // Any nonzero hide reason filters the app. A filtered app gets a dump entry
                    // and an anomaly state update but is added to neither group.
                    boolean shouldFilter = result != 0;

                    if (shouldFilter) {
                        Log.e("BatteryIssueFixAnimActivity", entity.packageName + " should be whitelisted, so we skip to add FAS !!");

                        String logMessage = a_2.m(new StringBuilder("skipBeforeApply mode=DeepSleep, pkg=")
                                .append(entity.packageName).append(", uniqueId="), entity.uid, ", reason=shouldHideAnomaly");

                        BatteryIssueFixAnimActivity logContext = activity.activity;
                        if (logContext != null) {
                            TestPreferenceHandler handler = new TestPreferenceHandler(logContext);
                            // The dump is saved only when the activity reference is present, but
                            // the state update below still happens without it.
                            handler.saveDump("AnomalyFix", logMessage, System.currentTimeMillis());
                        }

                        AnomalyAppData data = new AnomalyAppData(entity.packageName);
                        data.uid = entity.uid;
                        loader.updateAnomalyState(activity.activity, data, i4);
                        continue;
                    }

                    // type 4 issues are applied separately
                    if (issueType == 4) {
                        abuseList.add(entity);
                    } else {
                        deepSleepList.add(entity);
                    }
                }

                // Each group is sent in a single call, and empty groups are skipped, so if every
                // app was filtered no restriction update is sent.
                if (!deepSleepList.isEmpty()) {
                    int defaultType = FasUpdateObservable.DEFAULT_TYPE;
                    String deepSleepLogEvent = logEvents[4];
                    FasObservableHolder.observable.updateRestriction(activity.activity, deepSleepList, 0, true, deepSleepLogEvent);
                }

                if (abuseList.isEmpty()) {
                    break;
                }
                int defaultType2 = FasUpdateObservable.DEFAULT_TYPE;
                String abuseLogEvent = logEvents[5];
                FasObservableHolder.observable.updateRestriction(activity.activity, abuseList, 0, true, abuseLogEvent);
                break;

            case 1005:
                // An existing animator is reused and only created when missing.
                if (activity.animator == null) {
                    activity.animator = new ValueAnimator();
                }
                BatteryIssueFixAnimActivity mainActivity = activity.activity;
                // The percentage text is reset to 0 before the animator starts, so the display
                // begins from zero.
                activity.binding.percentView.setText(WidgetUtilsKt.formatUsedPercentage(mainActivity, 0));
                activity.animator.setFloatValues(0.0f, 100.0f);
                activity.animator.setInterpolator(new PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f));
                // The duration grows with the number of targets: 3 packages give 3003 ms, and an
                // empty list gives 0.
                activity.animator.setDuration(activity.targetPackages.size() * 1001L);
                activity.animator.addUpdateListener(new AnimationUpdateDispatcher(10, activity));
                activity.animator.addListener(new FixAnimEndListener(activity));
                activity.animator.start();
                break;
        }
    }
}
