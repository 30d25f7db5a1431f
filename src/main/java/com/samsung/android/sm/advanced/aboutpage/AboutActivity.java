/*
 * An about screen that shows the app version, reports whether a newer build is available, and
 * offers buttons to update the app, update the security engine and view open-source licenses. The
 * view model publishes AboutUpdateStatus values, and statusObserver passes them to
 * updateButtonStatus, which sets the status text, the update button and a loading spinner. An
 * engine update blanks and disables its button and shows a progress bar. The SecurityUpdater
 * callback then hides the bar and calls updateVersionInfo, which restores the button only while
 * that bar is hidden. After the first layout pass, a one-shot listener gives the three buttons one
 * shared width.
 */
package com.samsung.android.sm.advanced.aboutpage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseDetailThemeActivity;
import com.samsung.android.sm.common.utils.AppInfoUtils;
import com.samsung.android.sm.common.utils.LayoutUtils;
import com.samsung.android.sm.common.utils.NavigationHelper;
import com.samsung.android.sm.core.data.PkgUid;
import app.compat.DcFeatureConfig;
import com.samsung.android.sm.security.SecurityUpdater;
import com.samsung.android.sm.security.engine.policy.PolicyTextLoader;
import com.samsung.android.util.SemLog;

public class AboutActivity extends BaseDetailThemeActivity implements View.OnClickListener {
    private static final String LOG_TAG = "DC.AboutActivity";
    private TextView versionStatusText;
    private Button updateButton;
    private Button openSourceLicenseButton;
    private Button securityUpdateButton;
    private RelativeLayout securityContainer;
    private SeslProgressBar securityProgressBar;
    private ProgressBar versionLoadingBar;
    private SecurityUpdater securityManager;
    private PolicyTextLoader securityFeatureChecker;
    private Context context;
    private AboutViewModel aboutViewModel;
    private View contentView;

    // have to get screen size or screen layout after layout is complete
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            adjustButtonWidths();
            // Removing itself makes the width adjustment run once, so later layout passes don't
            // resize the buttons again.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    /**
     * Kept as a field so that onCreate registers a single observer instance, tied to this
     * activity's lifecycle.
     */
    private final Observer<AboutUpdateStatus> statusObserver = status -> onUpdateStateChanged(status);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before the layout is inflated, so the views below pick up the
        // about-page style.
        setTheme(R.style.AppTheme_AboutPage);

        // The application context serves string lookups, toasts and PolicyTextLoader, so none of
        // them hold on to this activity.
        context = getApplicationContext();
        setContentLayout(R.layout.about_main_activity);
        setTitle("");

        // This must follow setContentLayout, because it finds the pane views inside the inflated
        // layout.
        setPaneBackgrounds();
        aboutViewModel = ViewModelProviders.of(this).get(AboutViewModel.class);
        // LiveData delivers values only once the activity is started, so updateButtonStatus can't
        // run before the views below are looked up.
        aboutViewModel.getUpdateStatus().observe(this, statusObserver);

        securityFeatureChecker = new PolicyTextLoader(context);

        versionStatusText = findViewById(R.id.about_version_status);
        updateButton = findViewById(R.id.about_update_button);
        openSourceLicenseButton = findViewById(R.id.about_btn_open_source_license);
        securityContainer = findViewById(R.id.about_btn_security_container);
        securityUpdateButton = findViewById(R.id.about_btn_security_engine_update);
        securityProgressBar = findViewById(R.id.about_security_progress);
        versionLoadingBar = findViewById(R.id.about_version_loading);

        updateButton.setOnClickListener(this);
        openSourceLicenseButton.setOnClickListener(this);
        securityUpdateButton.setOnClickListener(this);
        // securityUpdateCallback is a field initializer and is already set when the object is
        // built, so it is non-null here even though it is declared further down.
        securityManager = new SecurityUpdater(this, securityUpdateCallback);
        // The result is discarded here; onUpdateButtonClick calls the same method and acts on its
        // boolean.
        aboutViewModel.isNetworkAvailable();
        
        contentView = findViewById(R.id.content);
        // Without a view with this id, no listener is added and the buttons keep their own widths.
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every start, so coming back from another screen refreshes the versions and
        // the security button.
        updateVersionInfo();

        // The security row shows only when the "security.remove" property is off and the policy
        // loader reports it available.
        final boolean visibleSecurity = !DcFeatureConfig.isPropertyEnabled("security.remove")
                && securityFeatureChecker.isAvailable();
        securityContainer.setVisibility(visibleSecurity ? View.VISIBLE : View.GONE);
        // This undoes the setClickable(false) in onClick, which stops repeated taps from opening
        // the license screen more than once while it starts.
        openSourceLicenseButton.setClickable(true);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_app_info);
        // Forces the app-info item to always appear in the action bar instead of the overflow
        // menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setContentDescription(getResources().getString(R.string.app_info_icon));
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.menu_app_info: {
                NavigationHelper.openAppInfo(this, new PkgUid(this.getPackageName()));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateVersionInfo() {
        TextView textView = findViewById(R.id.about_app_version);
        String appVersion = AppInfoUtils.getVersionName(this, getPackageName());
        // The security package's version is only logged; only this app's version is shown.
        String securityVersion = AppInfoUtils.getVersionName(this, "com.samsung.android.sm.devicesecurity");
        SemLog.d(LOG_TAG, "app version : " + appVersion + ", securityVersion : " + securityVersion);
        textView.setText(getString(R.string.version, appVersion));

        // Restores the text, enabled state and full opacity after an engine update blanked the
        // button and made it unclickable, once that update's progress is gone.
        if (securityProgressBar.getVisibility() != View.VISIBLE) {
            securityUpdateButton.setText(context.getString(R.string.security_engine_update));
            securityUpdateButton.setEnabled(true);
            securityUpdateButton.setClickable(true);
            securityUpdateButton.setAlpha(1.0f);
        }

        // This repeats the check in onStart, so the row also stays hidden when this runs from the
        // update callback.
        if (DcFeatureConfig.isPropertyEnabled("security.remove")) {
            SemLog.d(LOG_TAG, "remove security");
            securityContainer.setVisibility(View.GONE);
        }
    }

    private void onUpdateStateChanged(AboutUpdateStatus status) {
        // Null statuses are ignored, so the views keep their last state.
        if (status != null) {
            updateButtonStatus(status.getButtonStatus(), status.getUpdateResult());
        }
    }

    private void openGalaxyAppStore() {
        SemLog.d(LOG_TAG, "linkToGalaxyAppStore");
        final Intent intent = aboutViewModel.createGalaxyAppStoreIntent();
        // NEW_TASK opens the store in its own task, separate from this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no store activity can handle the intent, the failure is only logged and the user
            // sees nothing.
            SemLog.e(LOG_TAG, "linkToGalaxyAppStore : " + e);
        }
    }

    /**
     * The content width is halved in dual-pane mode, because the buttons fill only one pane.
     * Default and maximum widths come from fraction resources of that width. Every button then
     * gets the widest measured width, no smaller than the default and no larger than the maximum.
     * For example, with a default of 400 and a maximum of 600, a widest button of 450 gives all
     * three 450, and a widest of 700 gives all three 600.
     */
    private void adjustButtonWidths() {
        int width = contentView.getWidth();
        if (LayoutUtils.isDualPane(this)) {
            width /= 2;
        }

        // getFraction scales plain fractions by width, but "%p" fractions by the last argument, 1,
        // so these ratios must be plain fractions to follow the width.
        final int defaultWidth = (int) getResources().getFraction(
                R.fraction.winset_about_page_button_default_width_ratio, width, 1);
        final int maxWidth = (int) getResources().getFraction(
                R.fraction.winset_about_page_button_max_width_ratio, width, 1);

        final Button[] buttons = { updateButton, securityUpdateButton, openSourceLicenseButton };

        int largestWidth = defaultWidth;
        for (int i = 0; i < buttons.length; ++i) {
            // Measured widths exist only after a layout pass, which is why this runs from the
            // global layout listener.
            largestWidth = Integer.max(largestWidth, buttons[i].getMeasuredWidth());
        }

        int newWidth = largestWidth <= maxWidth ? largestWidth : maxWidth;
        for (int i = 0; i < buttons.length; ++i) {
            buttons[i].setWidth(newWidth);
        }
    }

    private void setPaneBackgrounds() {
        findViewById(R.id.content_start_pane).setBackgroundColor(
                getResources().getColor(R.color.winset_about_page_background_color, getTheme()));
        findViewById(R.id.content_end_pane).setBackgroundColor(
                getResources().getColor(R.color.winset_about_page_background_color, getTheme()));
    }

    private void showGalaxyAppsUpdateDialog() {
        final Intent intent = new Intent();
        // Opens this package's dialog activity by class name; that activity shows the confirm
        // dialog.
        intent.setClassName(this, "com.samsung.android.sm.advanced.aboutpage.NeedsGalaxyAppsUpdateDialog");
        intent.setPackage(this.getPackageName());
        startActivity(intent);
    }

    /**
     * Swaps the status text and the loading bar, so exactly one of them is visible.
     */
    private void showLoading(boolean shouldShow) {
        if (shouldShow) {
            versionStatusText.setVisibility(View.GONE);
            versionLoadingBar.setVisibility(View.VISIBLE);
        } else {
            versionLoadingBar.setVisibility(View.GONE);
            versionStatusText.setVisibility(View.VISIBLE);
        }
    }

    public void onUpdateButtonClick() {
        // The button's label decides its action: the update label is set only when a check finds
        // an update, and any other label is the retry text set for an unconnected network.
        if (updateButton.getText().equals(getResources().getString(R.string.device_security_update))) {
            openUpdateTarget();
        } else {
            // Retry network connection
            boolean isGNOConnected = aboutViewModel.isNetworkAvailable();

            // Only a failed check gives feedback here, as a toast.
            if (!isGNOConnected) {
                Toast.makeText(context, getResources().getText(R.string.about_no_network_connection),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    void openUpdateTarget() {
        if (aboutViewModel.needsGalaxyAppsUpdate()) {
            showGalaxyAppsUpdateDialog();
        } else {
            openGalaxyAppStore();
        }
    }

    /**
     * Status names are matched case-insensitively; an unknown status changes nothing. specialInfo
     * is read only for "update_check_completed".
     */
    public void updateButtonStatus(String buttonStatus, String specialInfo) {
        SemLog.i(LOG_TAG, "button status : " + buttonStatus);

        // Both statuses report the latest version and hide the button, so no error or retry is
        // offered.
        if ("network_disabled".equalsIgnoreCase(buttonStatus)
                || "no_galaxy_apps".equalsIgnoreCase(buttonStatus)) {
            versionStatusText.setText(R.string.guide_latest_version);
            updateButton.setVisibility(View.GONE);
            showLoading(false);
        } else if ("network_unconnected".equalsIgnoreCase(buttonStatus)) {
            // The unconnected message comes in a tablet wording and a phone wording, chosen by the
            // "screen.res.tablet" property.
            versionStatusText.setText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                    ? R.string.about_network_unconnected_tablet
                    : R.string.about_network_unconnected_phone);
            updateButton.setText(R.string.about_network_retry);
            updateButton.setVisibility(View.VISIBLE);
            showLoading(false);
        } else if ("update_check_started".equalsIgnoreCase(buttonStatus)) {
            showLoading(true);
            updateButton.setVisibility(View.GONE);
        } else if ("update_check_completed".equalsIgnoreCase(buttonStatus)) {
            SemLog.i(LOG_TAG, "updateResult : " + specialInfo);
            // The literal comes first, so a null specialInfo falls through to the latest-version
            // branch; only "2" shows the update button.
            if ("2".equals(specialInfo)) {
                versionStatusText.setText(R.string.guide_update_available);
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setText(R.string.device_security_update);
            } else {
                versionStatusText.setText(R.string.guide_latest_version);
                updateButton.setVisibility(View.GONE);
            }
            // The loading bar is hidden once the check ends or the network is unavailable.
            showLoading(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_update_button:
                onUpdateButtonClick();
                break;

            case R.id.about_btn_open_source_license:
                // The button stays unclickable until onStart re-enables it on return.
                openSourceLicenseButton.setClickable(false);
                Log.i(LOG_TAG, "Call about_open_source_license");
                Intent intent = new Intent();
                intent.setClass(this, AboutOpenSourceActivity.class);
                startActivity(intent);
                break;

            case R.id.about_btn_security_engine_update:
                // When the security update finishes, the updater calls
                // onUpdateFinished, which restores the button's status.
                securityUpdateButton.setText("");
                securityUpdateButton.setClickable(false);
                // updateVersionInfo checks this bar's visibility; while it is showing, refreshes
                // in onStart leave the button blank and disabled.
                securityProgressBar.setVisibility(View.VISIBLE);
                securityManager.startUpdate();
                break;

            default:
                SemLog.e(LOG_TAG, "onClick Wrong case!!");
                break;
        }
    }

    // Called by the security updater when an engine update finishes.
    private SecurityUpdater.Callback securityUpdateCallback = new SecurityUpdater.Callback() {
        @Override
        public void onUpdateFinished() {
            // Security update finished, you have to update button's status
            SemLog.d(LOG_TAG, "Security updateFinished");
            // The bar must be hidden before updateVersionInfo runs, because it restores the button
            // only when the bar is not visible; in the reverse order the button would stay blank.
            securityProgressBar.setVisibility(View.GONE);
            updateVersionInfo();
        }
    };
}
