/*
 * Shows the security panel: a status title with a colored progress bar, the last scan date, a
 * description and a check button whose role depends on whether security optimization is activated.
 * onCreate creates the helpers and onCreateView inflates and wires the views. onActivityCreated
 * subscribes to the activity-scoped SecurityViewModel so that finished status loads refresh the
 * title and color. onResume refreshes the date, button and status each time the screen returns.
 * Before activation, the description carries EULA links and the button activates the feature;
 * after activation, the button starts the scan activity, which an incoming intent extra can also
 * start.
 */
package com.samsung.android.sm.security;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SemSystemProperties;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ExtraIntentHandler;
import com.samsung.android.sm.common.helper.DateFormatUtils;
import com.samsung.android.sm.common.helper.DeviceSecurityChecker;
import com.samsung.android.sm.common.util.FeatureUtils;
import com.samsung.android.sm.common.util.NetworkUtils;
import com.samsung.android.sm.common.progress.security.SecurityProgressBar;
import com.samsung.android.sm.common.view.FixButtonView;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.sm.security.model.trigger.SecurityBridgeReceiver;
import com.samsung.android.sm.security.data.SecurityEvent;
import com.samsung.android.sm.security.data.SecurityLiveResult;
import com.samsung.android.sm.security.status.SecurityStatusProvider;
import com.samsung.android.sm.security.status.optimize.SecurityOptimizeHelper;
import com.samsung.android.sm.security.viewmodel.SecurityViewModel;
import com.samsung.android.util.SemLog;

import lib.common.app.support.feature.config.FeatureChecker;

import java.text.SimpleDateFormat;

public class PanelShieldFragment extends Fragment implements View.OnClickListener {
    private FixButtonView checkButton;
    private Context context;
    private SecurityOptimizeHelper optimizeHelper;
    private TextView descriptionText;
    private DeviceSecurityChecker securityChecker;
    private SecurityProgressBar progressBar;
    private SecurityViewModel viewModel;
    private String logTag = "PanelShieldFragment";
    private String screenId;
    private View rootView;
    private TextView lastScanDateText;
    private TextView securityTitleText;

    public static PanelShieldFragment newInstance() {
        return new PanelShieldFragment();
    }

    public void handleOptimizeIntent(Intent intent) {
        // The anonymous subclass overrides execute, so the call at the end runs this body directly
        // with the given intent. A scan starts only when the intent carries a true "security
        // optimize" extra and optimization is activated. The extra is then removed, so handling
        // the same intent again does not start a second scan.
        new ExtraIntentHandler() {
            @Override
            public void execute(Intent intent2, String str) {
                if (intent2 != null && intent2.getBooleanExtra("security optimize", false) && new SecurityOptimizeHelper(PanelShieldFragment.this.context).isActivated()) {
                    SemLog.d(PanelShieldFragment.this.logTag, "doExecute");
                    if (PanelShieldFragment.this.optimizeHelper.isActivated()) {
                        PanelShieldFragment.this.startScanActivity();
                    }
                    intent2.removeExtra("security optimize");
                }
            }
        }.execute(intent, "security optimize");
    }

    private void startScanActivity() {
        // Starts the scan screen with a fade transition and logs the event under screenId, so
        // screenId must already be set.
        startActivityForResult(new Intent(getActivity(), SecurityAnimScanActivity.class), 0);
        getActivity().overridePendingTransition(R.anim.common_anim_fade_in, R.anim.common_anim_fade_out);
        AnalyticsLogger.insertEventLog(this.screenId, getString(R.string.eventID_SecurityMainItem_ScanPhone));
    }

    /**
     * Movement method that handles taps on clickable spans itself. A single shared instance is
     * created on the first getInstance call.
     */
    private static class ClickableSpanMovement extends LinkMovementMethod {
        private static ClickableSpanMovement instance;

        public static MovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickableSpanMovement();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // Actions 1 and 0 are MotionEvent.ACTION_UP and ACTION_DOWN. Every other action goes
            // straight to LinkMovementMethod.
            if (action == 1 || action == 0) {
                // Converts the touch point to text coordinates by removing padding and adding
                // scroll. The line and character offset under the finger come from these
                // coordinates.
                int x = ((int) motionEvent.getX()) - textView.getTotalPaddingLeft();
                int y = ((int) motionEvent.getY()) - textView.getTotalPaddingTop();
                int scrollX = x + textView.getScrollX();
                int scrollY = y + textView.getScrollY();
                Layout layout = textView.getLayout();
                int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
                ClickableSpan[] clickableSpanArr = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
                // On down, the first span's range is selected to show it pressed. On up, the
                // selection is cleared and the span's onClick fires. In both cases the event is
                // consumed. A touch outside any span clears the selection and falls through to the
                // parent.
                if (clickableSpanArr.length != 0) {
                    if (action == 1) {
                        Selection.removeSelection(spannable);
                        clickableSpanArr[0].onClick(textView);
                    } else {
                        Selection.setSelection(spannable, spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]));
                    }
                    return true;
                }
                Selection.removeSelection(spannable);
            }
            return super.onTouchEvent(textView, spannable, motionEvent);
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    private void updateLastScanDate() {
        long lastScanTime = new SecurityStatusProvider(this.context).getLastScanTime();
        // Example: a lastScanTime of 0 shows the never-scanned text. A scan earlier today gives
        // equal formatDate results, so only its time is shown. A scan on an earlier day is shown
        // as a yyyy.MM.dd date.
        String string = lastScanTime == 0 ? this.context.getString(R.string.security_never_scanned) : DateFormatUtils.formatDate(this.context, System.currentTimeMillis()).equals(DateFormatUtils.formatDate(this.context, lastScanTime)) ? DateFormatUtils.formatTime(this.context, lastScanTime) : new SimpleDateFormat("yyyy.MM.dd").format(Long.valueOf(lastScanTime));
        this.lastScanDateText.setText(this.context.getString(R.string.security_last_scan_date_chn, String.format("%s", string)));
    }

    private void sendWidgetUpdate() {
        // Marks optimization activated before broadcasting, so later isActivated checks see the
        // new state. The package and class make the broadcast explicit to SecurityBridgeReceiver
        // in this app.
        this.optimizeHelper.setActivated(true);
        Intent intent = new Intent("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE");
        intent.setPackage(this.context.getPackageName());
        intent.setClass(this.context.getApplicationContext(), SecurityBridgeReceiver.class);
        this.context.sendBroadcast(intent);
    }

    private void updateCheckButton() {
        // When activated, the description loses its click listener and its text and button label
        // follow the tablet feature flag. The early returns keep the EULA link setup for the
        // inactive case only.
        if (this.optimizeHelper.isActivated()) {
            this.descriptionText.setOnClickListener(null);
            if (FeatureChecker.isEnabled("screen.res.tablet")) {
                this.descriptionText.setText(R.string.fix_now_description_security_text_tablet);
                this.checkButton.setText(R.string.security_check_device_security_tablet);
                return;
            } else {
                this.descriptionText.setText(R.string.fix_now_description_security_text);
                this.checkButton.setText(R.string.security_check_device_security_phone);
                return;
            }
        }
        setupDescriptionLink();
        this.checkButton.setText(R.string.security_eula_activate);
    }

    private void applyUrlSpans(TextView textView) {
        // Each URLSpan with a non-null URL is replaced by one whose click opens the EULA activity
        // instead of the URL. A StyleSpan(1), which is Typeface.BOLD, is added over the same
        // range. Removing the old span first keeps it from also handling the click. Spans with a
        // null URL are left unchanged.
        Spannable spannable = this.optimizeHelper.getEulaSpannable();
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            String url = urlSpan.getURL();
            if (url != null) {
                int spanStart = spannable.getSpanStart(urlSpan);
                int spanEnd = spannable.getSpanEnd(urlSpan);
                spannable.removeSpan(urlSpan);
                spannable.setSpan(new URLSpan(url) {
                    @Override
                    public void onClick(View view) {
                        PanelShieldFragment.this.openEulaMessage();
                    }
                }, spanStart, spanEnd, 0);
                spannable.setSpan(new StyleSpan(1), spanStart, spanEnd, 0);
            }
        }
        textView.setText(spannable);
        // The custom movement method is needed so taps on these spans run their onClick and show
        // the pressed highlight.
        textView.setMovementMethod(ClickableSpanMovement.getInstance());
    }

    private void updateSecurityStatus() {
        SemLog.d(this.logTag, "setSecurityStatus");
        // Maps the state to a title and a progress color code. STATE_EULA_INACTIVATED gets the
        // same at-risk treatment as STATE_ATIMALWARE_AT_RISK, and any state not listed shows the
        // good title.
        switch (new SecurityStatusProvider(this.context).getSecurityState()) {
            case STATE_EULA_UNCONFIRMED:
                this.securityTitleText.setText(R.string.security_deactivated_string);
                this.progressBar.setProgressBarColor(0);
                break;
            case STATE_EULA_INACTIVATED:
            case STATE_ATIMALWARE_AT_RISK:
                this.securityTitleText.setText(R.string.security_status_title_at_risk);
                this.progressBar.setProgressBarColor(2);
                break;
            case STATE_ATIMALWARE_DETECTED:
                this.securityTitleText.setText(R.string.security_status_title_unsafe);
                this.progressBar.setProgressBarColor(3);
                break;
            default:
                this.securityTitleText.setText(R.string.security_status_title_good);
                this.progressBar.setProgressBarColor(1);
                break;
        }
        // After the switch, a compromised device or the property being exactly "false" overrides
        // any state with the unsafe title. The default "NONE" means a missing property does not
        // trigger this.
        if (this.securityChecker.isDeviceCompromised() || "false".equals(SemSystemProperties.get("security.tima.safe_mode", "NONE"))) {
            this.securityTitleText.setText(R.string.security_status_title_unsafe);
            this.progressBar.setProgressBarColor(3);
        }
    }

    private void initAllViews(boolean attachToRoot) {
        SemLog.d(this.logTag, "initAllViews");
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Any views in the activity's fragment container are removed before inflating. With
        // attachToRoot false, as onCreateView passes, the container only supplies layout params
        // and the returned root is attached by the fragment manager.
        ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(R.id.panel_shield_fragment_container);
        if (viewGroup != null) {
            viewGroup.removeAllViewsInLayout();
        }
        this.rootView = inflater.inflate(R.layout.security_panel_shield_fragment, viewGroup, attachToRoot);
        this.securityTitleText = (TextView) this.rootView.findViewById(R.id.tv_security_main_title_text);
        this.lastScanDateText = (TextView) this.rootView.findViewById(R.id.tv_last_scan_date);
        this.checkButton = (FixButtonView) this.rootView.findViewById(R.id.bt_check_security);
        this.descriptionText = (TextView) this.rootView.findViewById(R.id.fix_now_description_tv);
        this.checkButton.setOnClickListener(this);
        this.progressBar = (SecurityProgressBar) this.rootView.findViewById(R.id.security_progressbar);
        this.progressBar.setStatusBarStyle(SecurityProgressBar.STYLE_NORMAL);
        if (FeatureUtils.isPoweredByHidden()) {
            ((RelativeLayout) this.rootView.findViewById(R.id.panel_powered_by)).setVisibility(4);
        }
        // Handled after the views are wired, because a scan started here relies on screenId and
        // optimizeHelper being set.
        if (getActivity() != null) {
            handleOptimizeIntent(getActivity().getIntent());
        }
    }

    private void openEulaMessage() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(this.context, SecurityEulaMessageActivity.class);
        intent.putExtra("TermAndConditionCode", 0);
        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(603979776);
        // If no activity is found for this intent, the failure is only logged and nothing opens.
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.d(this.logTag, "Failed to open SecurityEulaMessageActivity(McAfee)");
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        SemLog.d(this.logTag, "onActivityCreated");
        super.onActivityCreated(bundle);
        // ViewModelProviders.of(activity) gives this activity's shared instance. The observer is
        // bound to the view lifecycle, so it stops receiving updates once the view is destroyed.
        this.viewModel = ViewModelProviders.of(getActivity()).get(SecurityViewModel.class);
        this.viewModel.getSecurityStatusData().observe(getViewLifecycleOwner(), new Observer<SecurityLiveResult<SecurityEvent>>() {
            @Override
            public void onChanged(SecurityLiveResult<SecurityEvent> securityLiveResult) {
                // Null results are skipped. Only the listed finished or threat statuses refresh
                // the title and color; all others are ignored.
                if (securityLiveResult != null) {
                    SemLog.i(PanelShieldFragment.this.logTag, "onChanged : " + securityLiveResult.status);
                    switch (securityLiveResult.status) {
                        case LOADING_COMPLETED:
                        case APP_THREAT_INFO_LOADED:
                        case APP_THREAT_DETECTED:
                        case KAP_THREAT_INFO_LOADED:
                        case KAP_THREAT_DETECTED:
                            PanelShieldFragment.this.updateSecurityStatus();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Initial load. onResume and onClick also reload, and each load reaches the observer
        // above.
        this.viewModel.loadSecurityStatus();
    }

    @Override
    public void onClick(View view) {
        SemLog.d(this.logTag, "onClick");
        if (view.getId() == R.id.bt_check_security) {
            // When activated, the button starts a scan. Otherwise the first press activates the
            // feature and broadcasts a widget update, then switches the button to its scan label
            // and reloads the status.
            if (this.optimizeHelper.isActivated()) {
                startScanActivity();
                return;
            }
            sendWidgetUpdate();
            updateCheckButton();
            this.viewModel.loadSecurityStatus();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SemLog.d(this.logTag, "onCreate");
        FragmentActivity activity = getActivity();
        // The context is the hosting activity. Every later method uses it and these two helpers,
        // so they depend on onCreate having run before onCreateView.
        this.context = activity;
        this.securityChecker = new DeviceSecurityChecker(activity);
        this.optimizeHelper = new SecurityOptimizeHelper(this.context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SemLog.d(this.logTag, "onCreateView");
        // screenId is set before initAllViews, because handleOptimizeIntent there may start a scan
        // that logs with it.
        this.screenId = getString(R.string.screenID_SecurityMain);
        initAllViews(false);
        return this.rootView;
    }

    @Override
    public void onResume() {
        SemLog.d(this.logTag, "onResume");
        super.onResume();
        // Re-enables the button and refreshes the date, button and status on every return, for
        // example after the scan activity finishes.
        this.checkButton.setClickable(true);
        updateLastScanDate();
        updateCheckButton();
        this.viewModel.loadSecurityStatus();
        AnalyticsLogger.insertScreenLog(this.screenId);
    }

    private void setupDescriptionLink() {
        this.descriptionText.setLinkTextColor(this.context.getResources().getColor(R.color.winset_description_web_link_textview_text_color_theme, this.context.getTheme()));
        this.descriptionText.setHighlightColor(this.context.getResources().getColor(R.color.weblink_color_press, this.context.getTheme()));
        applyUrlSpans(this.descriptionText);
        // Makes the text focusable on down and drops focusability on up (1) or cancel (3).
        // Returning false lets the movement method still receive every event.
        this.descriptionText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == 0) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                }
                if (motionEvent.getAction() == 3 || motionEvent.getAction() == 1) {
                    view.setFocusable(false);
                    view.setFocusableInTouchMode(false);
                }
                return false;
            }
        });
        // A tap anywhere on the description opens the EULA only while Wi-Fi or mobile data is
        // connected. Otherwise the listener is cleared, while the span links still work through
        // the movement method.
        if (NetworkUtils.isWifiConnected(this.context) || NetworkUtils.isMobileDataConnected(this.context)) {
            this.descriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PanelShieldFragment.this.openEulaMessage();
                }
            });
        } else {
            this.descriptionText.setOnClickListener(null);
        }
    }
}
