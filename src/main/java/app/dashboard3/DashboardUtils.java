/*
 * Static helpers the dashboard uses to leave its own screen. Most of them start an activity by
 * intent and log ActivityNotFoundException instead of letting it escape, and isContactUsAvailable
 * only checks whether a contact screen can be resolved. showSuggestionSnackbar sends a dashboard
 * item either to its own intent or, when it has none, to a toast or a suggestion snackbar. That
 * snackbar is built by hand from SnackbarHelper and then queued through the shared SnackbarManager
 * singleton under that singleton's lock. The static SnackbarHelper.isCoordinator flag is set while
 * the method walks up to a parent view, and it is read right after, when the content layout is
 * configured.
 */
package app.dashboard3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.oneui.common.internal.util.MaxFontScaleRatio;
import androidx.appcompat.oneui.common.internal.util.TextViewHelperKt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.SemBlurCompat;
import androidx.fragment.app.FragmentActivity;

import app.compat.SmCompat;
import app.dashboard5.DashboardItem;
import app.dashboard5.DiagnosticsCategory;
import app.feature.FloatingFeatureUtils;
import app.monitor.SnackbarManager;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.LayoutResources;
import app.snackbar.RoundedOutlineProvider;
import app.snackbar.SnackbarHelper;
import app.snackbar.SnackbarRecord;
import app.snackbar.TimeoutRecord;
import na.ResourceHelper;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public abstract class DashboardUtils {
    /**
     * Starts the intent from the given context. A missing target is logged under the
     * DashBoard.Utils tag and the call returns normally, so callers get no signal that nothing
     * opened.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.e("DashBoard.Utils", "Unable to start activity: " + e.getMessage());
        }
    }

    /**
     * Opens the details of an app the scan found a threat in: the app's page in the system
     * settings, where it can be stopped or uninstalled.
     */
    public static void openThreatDetail(Context context, scandata.ScannedApp app) {
        // The package-scheme URI built from the scanned app's package name selects which app's
        // details page the settings action opens.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", app.packageName, null));
        // NEW_TASK lets this start from a non-Activity context, such as an application or service
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    public static boolean isContactUsAvailable(Context context) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("voc://view/contactUs"));
            PackageManager packageManager = context.getPackageManager();
            // Returns true only when the target package is installed and some activity resolves
            // the contact-us VIEW intent. getPackageInfo throws NameNotFoundException for a
            // missing package, and the catch turns that into false.
            return (packageManager.getPackageInfo("com.samsung.android.voc", PackageManager.GET_ACTIVITIES) == null || intent.resolveActivity(packageManager) == null) ? false : true;
        } catch (Exception unused) {
            SemLog.i("DashBoard.Utils", "ContactUs activity is not available");
            return false;
        }
    }

    /**
     * Opens the search screen of the settings intelligence package. The close transition is
     * applied only if that start succeeded; on failure both steps are skipped and a warning is
     * logged.
     */
    public static void launchSettingsSearch(FragmentActivity components) {
        Intent intent = new Intent();
        intent.setPackage("com.android.settings.intelligence");
        intent.setAction("com.android.settings.action.SETTINGS_SEARCH");
        try {
            components.startActivity(intent);
            components.overridePendingTransition(R.transition.activity_close_enter, R.transition.activity_close_exit);
        } catch (ActivityNotFoundException e) {
            SemLog.w("DashBoard.Utils", "launchSettingActivity " + e);
        }
    }

    /**
     * Sends the app's own settings action, limited to this package by setPackage, and passes
     * bundle as the activity options argument of startActivity.
     */
    public static void launchAlreToSettings(FragmentActivity components, Bundle bundle) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY");
        intent.setPackage(components.getPackageName());
        try {
            components.startActivity(intent, bundle);
        } catch (ActivityNotFoundException e) {
            SemLog.e("DashBoard.Utils", "Unable to start activity : " + e.getMessage());
        }
    }

    /**
     * Works like launchAlreToSettings but for any action string, always scoped to this app's
     * package so only its own activities can match.
     */
    public static void startActionActivity(FragmentActivity components, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(components.getPackageName());
        try {
            components.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.e("DashBoard.Utils", "Unable to start activity : " + e.getMessage());
        }
    }

    /**
     * Handles a tap on a dashboard item. If createIntent returns an intent, the item consumes it
     * itself when isAvailable and handleIntent both return true; otherwise the intent is started
     * with the from_smart_manager_dashboard extra. Without an intent, a null summary shows
     * nothing. A summary with no detail intent, or with no Activity content view, is shown as a
     * toast. Otherwise it appears in a suggestion snackbar whose button leads to the detail
     * intent.
     */
    public static void showSuggestionSnackbar(Context context, DashboardItem item) {
        Intent intent = item.createIntent();
        if (intent != null) {
            if (item.isAvailable(context) && item.handleIntent(intent)) {
                Log.i("DashBoard.Utils", "shouldStartActivityAfterUnlock");
                return;
            }
            intent.putExtra("from_smart_manager_dashboard", true);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                SemLog.e("DashBoard.Utils", "Unable to start activity : " + e.getMessage());
            }
            // DiagnosticsCategory items launched from an Activity get the compat transition, and
            // this runs even when the start failed and was only logged.
            if ((context instanceof Activity) && (item instanceof DiagnosticsCategory)) {
                SmCompat.overrideActivityTransition((Activity) context);
                return;
            }
            return;
        }
        String summary = item.getSummary();
        Intent detailIntent = item.getDetailIntent();
        if (summary == null) {
            return;
        }
        if (detailIntent == null) {
            Toast.makeText(context, summary, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only an Activity has a content view that can host the snackbar. Any other context leaves
        // this null and falls through to the toast at the end.
        View findViewById = context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
        if (findViewById != null) {
            View view = findViewById;
            SnackbarHelper.isCoordinator = false;
            ViewGroup coordinatorLayout = null;
            // Walk up the hierarchy to a CoordinatorLayout or the content frame that hosts the snackbar
            do {
                if (view instanceof CoordinatorLayout) {
                    SnackbarHelper.isCoordinator = true;
                    coordinatorLayout = (ViewGroup) view;
                    break;
                }
                // A FrameLayout that is not the content frame is remembered, but the walk
                // continues. So if no CoordinatorLayout or content frame is found, the outermost
                // FrameLayout on the path is used.
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        coordinatorLayout = (ViewGroup) view;
                        break;
                    }
                    coordinatorLayout = (ViewGroup) view;
                }
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            } while (view != null);
            // Reached only when neither a CoordinatorLayout nor any FrameLayout lies on the path
            // to the root.
            if (coordinatorLayout == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context snackbarContext = coordinatorLayout.getContext();
            // Inflating with the chosen parent but attachToRoot false gives the view proper layout
            // params without adding it; SnackbarHelper then takes it as its content.
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) LayoutInflater.from(snackbarContext)
                    .inflate(LayoutResources.sesl_layout_snackbar_suggest_include, coordinatorLayout, false);
            snackbarContentLayout.setIsCoordinatorLayoutParent(SnackbarHelper.isCoordinator);
            SnackbarHelper makeSuggest = new SnackbarHelper(snackbarContext, coordinatorLayout, snackbarContentLayout, snackbarContentLayout);
            // Type 0 later selects the suggest action frame as the background and skips forcing
            // the action button visible.
            makeSuggest.snackbarType = 0;
            ((SnackbarContentLayout) makeSuggest.view.getChildAt(0)).getMessageView().setText(summary);
            int textSize = DimenIds.design_snackbar_text_size;
            TextView messageView = ((SnackbarContentLayout) makeSuggest.view.getChildAt(0)).getMessageView();
            MaxFontScaleRatio ratio = MaxFontScaleRatio.LARGE;
            // Caps how far the message text scales with the user's font size, using the LARGE
            // ratio against the snackbar text dimension.
            TextViewHelperKt.checkMaxFontScale(messageView, textSize, ratio);
            snackbarContentLayout.C = true;
            snackbarContentLayout.B = Integer.valueOf(2);
            View backgroundView = snackbarContentLayout.w;
            // A null feature value is treated as FALSE. Blur is therefore tried only when the flag
            // exists and is not FALSE (case-insensitive), and only when the background view
            // exists.
            String transitionFlag = FloatingFeatureUtils.getString("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG");
            if (!"FALSE".equalsIgnoreCase(transitionFlag == null ? "FALSE" : transitionFlag) && backgroundView != null) {
                SemBlurCompat.CurveParameter curveParameter = new SemBlurCompat.CurveParameter(300, 0.5f, -15.0f, 0.0f, 255.0f, 33.8f, 153.7f);
                // The rounded outline clipping and the transparent tint are applied only when the
                // blur preset was accepted; otherwise the view keeps its normal background.
                if (SemBlurCompat.setBlurEffectPreset(snackbarContentLayout.w, 2, curveParameter, null, null, Integer.valueOf(1))) {
                    float radius = snackbarContentLayout.getContext().getResources().getDimensionPixelSize(DimenIds.sesl_design_snackbar_suggest_background_radius);
                    View blurView = snackbarContentLayout.w;
                    blurView.setOutlineProvider(new RoundedOutlineProvider(snackbarContentLayout, radius));
                    blurView.setClipToOutline(true);
                    // ColorStateList.valueOf(0) is fully transparent, so the blurred surface shows
                    // through instead of the tinted background.
                    backgroundView.setBackgroundTintList(ColorStateList.valueOf(0));
                    backgroundView.invalidate();
                }
            }
            makeSuggest.view.setAnimationMode(2);
            androidx.picker.features.composable.widget.a_2 detailAction = new androidx.picker.features.composable.widget.a_2(18, context, detailIntent);
            CharSequence text = snackbarContext.getText(R.string.suspend_dialog_setting_button);
            Button actionView = ((SnackbarContentLayout) makeSuggest.view.getChildAt(0)).getActionView();
            ((SnackbarContentLayout) makeSuggest.view.getChildAt(0))
                    .setBackground(makeSuggest.view.getResources()
                    .getDrawable(makeSuggest.snackbarType == 0 ? DrawableIds.sesl_snackbar_suggest_action_frame_mtrl
                    : DrawableIds.sem_snackbar_action_frame_mtrl));
            // The label comes from a string resource, so this branch is taken unless that resource
            // resolves to empty.
            if (!TextUtils.isEmpty(text)) {
                makeSuggest.hasAction = true;
                if (makeSuggest.snackbarType != 0) {
                    actionView.setVisibility(View.VISIBLE);
                }
                actionView.setText(text);
                actionView.setOnClickListener(new androidx.picker.features.composable.widget.a_2(15, makeSuggest, detailAction));
                int actionTextSize = DimenIds.sesl_design_snackbar_text_size;
                TextViewHelperKt.checkMaxFontScale(actionView, actionTextSize, ratio);
                ((SnackbarContentLayout) makeSuggest.view.getChildAt(0)).getMessageView().setTextAlignment(5);
                ContentResolver contentResolver = snackbarContext.getContentResolver();
                // Button shapes follow the system show_button_background setting. A null resolver,
                // or a missing setting that defaults to 0, leaves them off.
                ResourceHelper.setButtonShapeEnabled(actionView,
                        contentResolver != null
                        && Settings.System.getInt(contentResolver, "show_button_background", 0) == 1);
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                makeSuggest.hasAction = false;
            }
            SnackbarManager snackbarManager = SnackbarManager.getInstance();
            // Flags 3 are FLAG_CONTENT_ICONS | FLAG_CONTENT_TEXT, and an action button adds
            // FLAG_CONTENT_CONTROLS (4), giving 7. With 0 passed as the original timeout, the
            // result comes from the user's accessibility timeout settings.
            int contentFlags = makeSuggest.hasAction ? 4 : 0;
            int recommendedTimeoutMillis = makeSuggest.accessibilityManager.getRecommendedTimeoutMillis(0, contentFlags | 3);
            SnackbarRecord snackbarRecord = makeSuggest.managerCallback;
            // Show or queue the snackbar, reusing a pending record for the same callback
            synchronized (snackbarManager.lock) {
                // Not showing yet: the pending record held in state gets this duration. An
                // existing pending record for the same callback is reused, so the snackbar is not
                // queued twice.
                if (!snackbarManager.isCurrent(snackbarRecord)) {
                    TimeoutRecord nextRecord = (TimeoutRecord) snackbarManager.state;
                    if (nextRecord != null && nextRecord.callback.get() == snackbarRecord) {
                        ((TimeoutRecord) snackbarManager.state).duration = recommendedTimeoutMillis;
                    } else {
                        snackbarManager.state = new TimeoutRecord(recommendedTimeoutMillis, snackbarRecord);
                    }
                    TimeoutRecord currentRecord = (TimeoutRecord) snackbarManager.context;
                    // If a snackbar is already showing and dispatchCallback returns true for it,
                    // the new one stays pending. Otherwise the current slot is cleared and
                    // dispatchNext shows it.
                    if (currentRecord != null && snackbarManager.dispatchCallback(currentRecord, 4)) {
                        return;
                    }
                    snackbarManager.context = null;
                    snackbarManager.dispatchNext();
                    return;
                }
                // Already showing: the duration is refreshed, and the timeout restarts by dropping
                // queued handler messages for this record before rescheduling it.
                TimeoutRecord currentRecord = (TimeoutRecord) snackbarManager.context;
                currentRecord.duration = recommendedTimeoutMillis;
                ((Handler) snackbarManager.handler).removeCallbacksAndMessages(currentRecord);
                snackbarManager.scheduleMessage((TimeoutRecord) snackbarManager.context);
            }
            return;
        }
        Toast.makeText(context, summary, Toast.LENGTH_SHORT).show();
    }
}
