/*
 * Drives the wireless power-sharing detail screen: a switch that turns sharing on or off, a
 * battery-limit row, and a status area with searching, connected or error content. onCreate builds
 * the helpers and registers an event receiver and a tx_battery_limit observer, and onDestroy
 * undoes them. onCreateView inflates the layout, reads the live sharing, connection and limit
 * values, and renders them through updateConnectedView. isTxActive, isRxConnected, isError and the
 * two error strings are the shared state that every render step reads; all but isTxActive are
 * saved across recreation.
 */
package priridex;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SeslToggleSwitch;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.m_2;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.util.SemLog;

import app.analytics.util.DeviceInfoUtils;
import app.automation.settings.DebugLogUtil;
import app.battery.deterioration.BatteryDeteriorationUtils;
import app.widget.util.WidgetUtilsKt;
import dalrerio.PririDexUtils;
import dalrerio.PririDexTurnOverMotion;
import app.compat.DcFeatureConfig;
import filter.DefaultFilter;
import app.floatingbottom.CallbackDispatcher;
import app.format.FormatUtils;
import app.glance2.AppHelper;
import notification.NotificationCanceller;
import app.observers.SwitchContentObserver;
import app.priridex.AppUtils;
import app.priridex.check.PririDexChecker;
import priridex.BatteryLimitSetter;
import com.samsung.android.sm.priridex.PririDexController;
import priridex.PririDexEvent;
import dalrerio.PririDexTxPreconditionManager;
import app.shared.MultiTaskHolder;
import anomaly.display.RangeUtils;
import analytics.SALogger;
import throttle.RequestThrottle;

/**
 * Listens to its own switch bar in two steps: onBeforeCheckedChanged can refuse a toggle, and
 * onSwitchChanged applies one that went through. Both listeners are attached in onCreateView after
 * the initial checked state is set, and they are removed in onDestroyView.
 */
public class PririDexDetailFragment extends Fragment implements SeslSwitchBar.OnSwitchChangeListener, SeslToggleSwitch.OnBeforeCheckedChangeListener {
    private static final String TAG = "DC.PririDexDetailFragment";
    /**
     * Set to the host activity in onCreate and replaced by getContext() in onCreateView. Every
     * receiver, observer and preference call goes through whichever value it currently holds.
     */
    public Context context;

    /** The context this fragment was attached with (name as the card animation reads it). */
    public Context getAppContext() {
        return context;
    }
    public PririDexTxPreconditionManager pririDexHelper;
    public PririDexChecker analytics;
    public BatteryLimitSetter utilsHelper;
    public PririDexUtils settings = new PririDexUtils();
    public DefaultFilter prefsHelper;
    /**
     * True only on a fresh instance. The cancel step in onCreateView clears it, and the saved
     * false value keeps that step from repeating after recreation.
     */
    public boolean firstStartScreen = true;

    /**
     * Whether sharing is on, read from analytics in onCreateView. It gates the controller's start
     * and stop and decides whether the limit row is dimmed.
     */
    public boolean isTxActive = false;
    /**
     * Whether a receiver is connected, taken from the sticky TX event in onCreateView. It selects
     * the connected or the searching layout.
     */
    public boolean isRxConnected = false;
    /**
     * When true, updateConnectedView ends by overlaying the error view built from errorMsgTitle
     * and errorMsgDesc.
     */
    public boolean isError = false;
    public PririDexController pririDexController;
    /** Follows whether the device lies face down while sharing; started and stopped with sharing. */
    public PririDexTurnOverMotion controller;
    public MultiTaskHolder presenter;
    /**
     * Watches the tx_battery_limit system setting from onCreate until onDestroy.
     */
    public final BatteryLimitObserver settingsObserver = new BatteryLimitObserver(this, new Handler());
    /**
     * Set to null once it is unregistered in onDestroy; the null check there depends on that.
     */
    public PririDexEventReceiver statusReceiver = new PririDexEventReceiver(this);

    public View rootView;
    public TextView pickerTitle;
    public TextView percentText;
    public TextView emptySpace;
    public LottieAnimationView lottieSearch;
    public ImageView connectionIcon;
    public TextView chargingStateText;
    public TextView searchDescTitle;
    public TextView searchDescCover;
    public LinearLayout searchDescListContainer;
    public SeslSwitchBar switchBar;

    public RoundedCornerLinearLayout pickerContainer;
    public RoundedCornerLinearLayout viLayoutContainer;
    public TextView listChildDesc;
    /**
     * Filled from AppUtils.createErrorInfo: errorMsgTitle is shown in chargingStateText and
     * errorMsgDesc in searchDescTitle.
     */
    public String errorMsgTitle;
    public String errorMsgDesc;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SemLog.d(TAG, "onCreate");
        // requireActivity throws when the fragment is not attached, so every helper built below
        // receives a non-null context.
        context = requireActivity();
        utilsHelper = new BatteryLimitSetter();
        // The cast requires the host to be a FragmentActivity.
        analytics = new PririDexChecker((FragmentActivity) context);
        pririDexHelper = new PririDexTxPreconditionManager(context);
        prefsHelper = new DefaultFilter(20);
        pririDexController = new PririDexController(context);
        controller = new PririDexTurnOverMotion(context);
        SemLog.d(TAG, "registerReceiver");
        // Paired with unregisterReceivers in onDestroy.
        pririDexHelper.registerReceivers();
        // Not exported: the app's own services send these events.
        context.registerReceiver(statusReceiver, new IntentFilter("com.samsung.android.sm.ACTION_POWER_SHARE_EVENT"), Context.RECEIVER_NOT_EXPORTED);
        // notifyForDescendants is false, so only this exact setting URI triggers settingsObserver.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor("tx_battery_limit"), false, settingsObserver);
    }

    /**
     * Restores the saved flags, inflates the layout as a detached view, reads the live state and
     * renders it. All view setup needs a non-null activity. Without one, rootView keeps its
     * earlier value (null on a first call), but a new presenter is still created.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int textRes;
        SemLog.d(TAG, "onCreateView");
        boolean rxConnected = false;
        // Saved values exist only on recreation. The isRxConnected value restored here is replaced
        // by the sticky broadcast reading below whenever an activity is present.
        if (bundle != null) {
            firstStartScreen = bundle.getBoolean("first_start_screen", false);
            isRxConnected = bundle.getBoolean("is_connected", false);
            isError = bundle.getBoolean("is_error", false);
            errorMsgTitle = bundle.getString("error_msg_title");
            errorMsgDesc = bundle.getString("error_msg_desc");
            StringBuilder loggerInfoStringBuilder = new StringBuilder("onCreateView: ").append(firstStartScreen);
            loggerInfoStringBuilder.append(isError);
            FormatUtils.logBooleanMessage(loggerInfoStringBuilder, isRxConnected, TAG);
        }
        // The flag is cleared before the two notifications are cancelled, so this runs once per
        // fresh instance.
        if (firstStartScreen) {
            firstStartScreen = false;
            NotificationCanceller.cancelNotification(context, 4000);
            NotificationCanceller.cancelNotification(context, 4001);
        }
        SemLog.d(TAG, "initAllViews");
        Activity activity = getActivity();
        if (activity != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Empties the activity's container first. Inflating with attachToRoot false only uses
            // the container for layout parameters and returns a detached rootView, which the
            // fragment framework adds itself.
            ViewGroup containerView = (ViewGroup) activity.findViewById(R.id.power_share_detail_fragment_container);
            if (containerView != null) {
                containerView.removeAllViewsInLayout();
            }
            context = getContext();
            rootView = inflater.inflate(R.layout.power_share_detail_fragment, containerView, false);
            isTxActive = analytics.isPririDexEnabled();
            // A null receiver returns the last sticky broadcast for this action without
            // registering anything, so there is nothing to unregister. Only a tx_event of 3 sets
            // rxConnected; a missing extra reads as -1 and leaves it false.
            Intent stickyIntent = context.registerReceiver(null, new IntentFilter("com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_TX_EVENT"), Context.RECEIVER_EXPORTED);
            if (stickyIntent != null && stickyIntent.getIntExtra("tx_event", -1) == 3) {
                rxConnected = true;
            }
            Log.d(TAG, "getIsRxConnected() : " + rxConnected);
            isRxConnected = rxConnected;
            viLayoutContainer = rootView.findViewById(R.id.vi_layout_container);
            pickerTitle = rootView.findViewById(R.id.picker_title_tv);
            percentText = rootView.findViewById(R.id.percent_tv);
            emptySpace = rootView.findViewById(R.id.empty_space);
            // Falls back to 30 when the setting was never written, which matches the picker's
            // lowest entry.
            int limit = Settings.System.getInt(context.getContentResolver(), "tx_battery_limit", 30);
            Log.i("PririDexUtils", "getBatteryLimit limit:" + limit);
            percentText.setText(WidgetUtilsKt.formatUsedPercentage(context, limit));
            lottieSearch = rootView.findViewById(R.id.lottie_search);
            connectionIcon = rootView.findViewById(R.id.iv_connection);
            chargingStateText = rootView.findViewById(R.id.tv_charging_state);
            searchDescTitle = rootView.findViewById(R.id.tv_search_desc_title);
            searchDescCover = rootView.findViewById(R.id.tv_search_desc_cover);
            searchDescListContainer = rootView.findViewById(R.id.tv_search_desc_list_container);
            listChildDesc = rootView.findViewById(R.id.tv_power_share_list_child_desc);
            // Fold devices get their own help text; all other devices use the network variant.
            if (DeviceInfoUtils.isFoldDevice()) {
                textRes = R.string.power_share_list_child_desc_network_fold;
            } else {
                textRes = R.string.power_share_list_child_desc_network;
            }
            listChildDesc.setText(textRes);
            TextView textView = (TextView) rootView.findViewById(R.id.detail_guide_desc_tv);
            Resources resources = context.getResources();
            if (!DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                textRes = R.string.power_share_detail_guide_phone;
            } else {
                textRes = R.string.power_share_detail_guide_tablet;
            }
            textView.setText(resources.getText(textRes));
            pickerContainer = rootView.findViewById(R.id.picker_container);
            pickerContainer.setRoundedCorners(15);
            // updateConnectedView toggles setEnabled on this container, and that decides whether
            // this click listener can fire.
            pickerContainer.setOnClickListener(new m_2(6, this));
            switchBar = rootView.findViewById(R.id.power_share_switch_bar);
            // The checked state is set before the listeners are attached, so the initial value
            // does not call setPririDexEnabled or log a switch event.
            switchBar.setChecked(isTxActive);
            switchBar.addOnSwitchChangeListener(this);
            switchBar.getSwitch().setOnBeforeCheckedChangeListener(this);
            switchBar.show();
            // Draws the connected or searching layout from the flags just read, then the error
            // overlay if isError was restored as true.
            updateConnectedView();
            if (getActivity() != null) {
                Intent intent = getActivity().getIntent();
                // Only a launch with this action carries an event in the message extra. Replacing
                // the intent afterwards keeps the same event from being applied again when the
                // view is recreated.
                if ("com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY".equals(intent.getAction())) {
                    setErrorStatus((PririDexEvent) intent.getSerializableExtra("message"));
                    getActivity().setIntent(new Intent());
                }
            }
            Context context3 = this.context;
            // Gives the animation container the help description for accessibility.
            BatteryDeteriorationUtils.setAnimationButtonAccessibility(context3, viLayoutContainer, lottieSearch, context3.getString(R.string.power_share_help_vi_description));
        }
        // Built after the view setup. onResume registers its observer, and onStop unregisters and
        // drops it.
        MultiTaskHolder presenter = new MultiTaskHolder(context, new CallbackDispatcher(5, this));
        this.presenter = presenter;
        return rootView;
    }

    /**
     * Undoes each registration made in onCreate before the fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        SemLog.d(TAG, "onDestroy");
        SemLog.d(TAG, "unregisterReceiver");
        pririDexHelper.unregisterReceivers();
        PririDexEventReceiver sizeKey = statusReceiver;
        // Clearing the field after unregistering makes this step a no-op if it is ever reached
        // with the receiver already gone.
        if (sizeKey != null) {
            context.unregisterReceiver(sizeKey);
            statusReceiver = null;
        }
        context.getContentResolver().unregisterContentObserver(settingsObserver);
        PririDexController pririDexController = this.pririDexController;
        // The controller is stopped and its listener and observer references cleared only while
        // sharing is active; otherwise the field keeps its instance.
        if (pririDexController != null && this.isTxActive) {
            pririDexController.stop();
            PririDexController pririDexController2 = this.pririDexController;
            pririDexController2.listener = null;
            pririDexController2.observer = null;
            this.pririDexController = null;
        }
        super.onDestroy();
    }

    /**
     * Detaches both switch listeners so the destroyed view cannot call back into this fragment;
     * onCreateView attaches them again.
     */
    @Override
    public final void onDestroyView() {
        SemLog.d(TAG, "onDestroyView");
        switchBar.removeOnSwitchChangeListener(this);
        switchBar.getSwitch().setOnBeforeCheckedChangeListener(null);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        PririDexController pririDexController = this.pririDexController;
        // Pairs with onResume, so the controller runs only while the screen is resumed and sharing
        // is active.
        if (pririDexController != null && this.isTxActive) {
            pririDexController.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rewinds the search animation to its first frame each time the screen comes back.
        lottieSearch.setProgress(0.0f);
        MultiTaskHolder presenter = this.presenter;
        // Null only if onCreateView has not run yet.
        if (presenter != null) {
            presenter.registerObserver();
        }
        PririDexController pririDexController = this.pririDexController;
        if (pririDexController != null && this.isTxActive) {
            pririDexController.start();
        }
        SALogger.sendScreenView(context.getString(R.string.screenID_PririDexDetail));
    }

    /**
     * Null error strings are left out; on restore, Bundle.getString returns null for the missing
     * keys, so the strings round-trip unchanged.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("first_start_screen", firstStartScreen);
        bundle.putBoolean("is_connected", isRxConnected);
        bundle.putBoolean("is_error", isError);
        String title = errorMsgTitle;
        if (title != null) {
            bundle.putString("error_msg_title", title);
        }
        String desc = errorMsgDesc;
        if (desc != null) {
            bundle.putString("error_msg_desc", desc);
        }
    }

    /**
     * Marks the detail screen as showing in the power_share preferences; onStop writes false to
     * the same key.
     */
    @Override
    public final void onStart() {
        super.onStart();
        SemLog.d(TAG, "onStart");
        // The key is spelled "veiw" and must match wherever the flag is
        // read. apply() writes asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("power_share", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showing_detail_veiw", true);
        editor.apply();
    }

    @Override
    public final void onStop() {
        SemLog.d(TAG, "onStop");
        SharedPreferences.Editor editor = context.getSharedPreferences("power_share", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showing_detail_veiw", false);
        editor.apply();
        // Unregisters the presenter's content observer from its ContentResolver and then clears
        // it. A later onStop finds null and skips the call.
        MultiTaskHolder presenter = this.presenter;
        if (presenter != null) {
            SwitchContentObserver switchContentObserver = (SwitchContentObserver) presenter.extra;
            if (switchContentObserver != null) {
                ((ContentResolver) presenter.secondary).unregisterContentObserver(switchContentObserver);
            }
            presenter.extra = null;
        }
        super.onStop();
    }

    /**
     * Runs only for changes that onBeforeCheckedChanged allowed. It pushes the new state to
     * analytics.setPririDexEnabled and logs 1 for on or 0 for off.
     */
    @Override // androidx.appcompat.widget.SeslSwitchBar.OnSwitchChangeListener
    public final void onSwitchChanged(SwitchCompat switchCompat, boolean isChecked) {
        DebugLogUtil.logWithFlag("onSwitchChanged isChecked : ", TAG, isChecked);
        analytics.setPririDexEnabled(isChecked);
        SALogger.sendEventWithValue(context.getString(R.string.screenID_PririDexDetail), context.getString(R.string.eventID_PririDex_Switch), isChecked ? 1L : 0L);
    }

    /**
     * Returns true to refuse the change. Turning on is refused with a toast while a block message
     * exists. A change in either direction is refused when RequestThrottle rejects
     * buffer_power_share. Otherwise false lets the switch move. The throttle is not consulted for
     * an attempt already blocked by the message.
     */
    @Override // androidx.appcompat.widget.SeslToggleSwitch.OnBeforeCheckedChangeListener
    public final boolean onBeforeCheckedChanged(SeslToggleSwitch switchCompat, boolean isChecked) {
        DebugLogUtil.logWithFlag("onBeforeCheckedChanged isChecked : ", TAG, isChecked);
        if (isChecked && pririDexHelper.getBlockMessage() != null) {
            Log.d(TAG, "Block Message : " + pririDexHelper.getBlockMessage());
            Toast.makeText(context, pririDexHelper.getBlockMessage(), Toast.LENGTH_SHORT).show();
            return true;
        } else if (!RequestThrottle.allowRequest("buffer_power_share")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks the help animation after state restore. A non-empty custom package supplies raw JSON
     * whose name depends on night mode; otherwise the built-in animation from getAnimationName is
     * used.
     */
    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (!BatteryLimitSetter.getCustomPackage(context).isEmpty()) {
            lottieSearch.d(AppHelper.readExternalRawJson(context, BatteryLimitSetter.getCustomPackage(context), RangeUtils.isNightMode(context) ? "power_sharing_help_dark" : "power_sharing_help_light"));
            return;
        }
        LottieAnimationView lottieAnimationView = lottieSearch;
        lottieAnimationView.setAnimation(BatteryLimitSetter.getAnimationName(context));
    }

    /**
     * Renders the status area and limit row from isRxConnected and isTxActive, then overlays the
     * error view when isError is set. The limit row is enabled only when no receiver is connected
     * and sharing is off; otherwise it is disabled and its texts are dimmed to 0.4 alpha.
     */
    public final void updateConnectedView() {
        if (isRxConnected) {
            SemLog.d(TAG, "rxConnectedView:" + isRxConnected);
            // With a custom package, the icon changes only if the package provides a
            // connected_light resource; the name actually loaded follows night mode.
            if (!BatteryLimitSetter.getCustomPackage(context).isEmpty()) {
                String customLightConnectedPath = BatteryLimitSetter.getCustomResource(context, "connected_light");
                if (!customLightConnectedPath.isEmpty()) {
                    ImageView imageView = connectionIcon;
                    Context context = this.context;
                    imageView.setImageDrawable(AppHelper.loadExternalDrawable(context, customLightConnectedPath, RangeUtils.isNightMode(context) ? "connected_dark" : "connected_light"));
                }
            } else {
                // Built-in connected icon: fold devices first, then flip devices, then a default.
                connectionIcon.setImageResource(DeviceInfoUtils.isFoldDevice() ? R.drawable.connected_q2 : DeviceInfoUtils.isFoldableFlip() ? R.drawable.connected_b2 : R.drawable.connected_default);
            }
            lottieSearch.setVisibility(View.GONE);
            connectionIcon.setVisibility(View.VISIBLE);
            emptySpace.setVisibility(View.VISIBLE);
            chargingStateText.setVisibility(View.VISIBLE);
            chargingStateText.setText(R.string.power_share_connected);
            searchDescListContainer.setVisibility(View.GONE);
            searchDescTitle.setText(R.string.power_share_connected_desc);
            searchDescCover.setVisibility(View.GONE);
            pickerContainer.setEnabled(false);
            pickerTitle.setAlpha(0.4f);
            percentText.setAlpha(0.4f);
        } else {
            SemLog.d(TAG, "txStatusView:" + isTxActive);
            // The phone text set first is immediately replaced by the foldable, tablet or phone
            // choice below.
            searchDescTitle.setText(R.string.power_share_search_desc_phone);
            if (DeviceInfoUtils.isFoldable()) {
                searchDescTitle.setText(context.getResources().getText(R.string.power_share_search_desc_foldable_device));
            } else {
                searchDescTitle.setText(context.getResources().getText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.power_share_search_desc_tablet : R.string.power_share_search_desc_phone));
            }
            searchDescListContainer.setVisibility(View.VISIBLE);
            searchDescCover.setVisibility(View.VISIBLE);
            chargingStateText.setText(R.string.power_share_progress_text);
            lottieSearch.setVisibility(View.VISIBLE);
            connectionIcon.setVisibility(View.GONE);
            emptySpace.setVisibility(View.GONE);
            // While sharing is on, the progress text shows and the limit cannot be changed.
            if (isTxActive) {
                chargingStateText.setVisibility(View.VISIBLE);
                pickerContainer.setEnabled(false);
                pickerTitle.setAlpha(0.4f);
                percentText.setAlpha(0.4f);
            } else {
                chargingStateText.setVisibility(View.GONE);
                pickerContainer.setEnabled(true);
                pickerTitle.setAlpha(1.0f);
                percentText.setAlpha(1.0f);
            }
        }
        // Runs last so the error content replaces what either branch above set.
        if (isError) {
            updateErrorStatusView();
        }
    }

    /**
     * Applies a sharing event to the error state. TX_ENABLED clears the error and returns without
     * redrawing. An event that is neither pending nor recoverable also clears it, but if
     * createErrorInfo still yields info the error is set again and drawn. When createErrorInfo
     * returns null, the view is left as it is. A null event skips the clear and goes straight to
     * createErrorInfo.
     */
    public final void setErrorStatus(PririDexEvent pririDexEvent) {
        SemLog.d(TAG, "setErrorStatus : " + pririDexEvent);
        if (pririDexEvent == PririDexEvent.TX_ENABLED) {
            isError = false;
            return;
        } else if (pririDexEvent != null && !pririDexEvent.isPending() && !pririDexEvent.isRecoverable()) {
            isError = false;
        }
        AppUtils uiErrorInfo = AppUtils.createErrorInfo(context, pririDexEvent);
        if (uiErrorInfo != null) {
            isError = true;
            errorMsgTitle = (String) uiErrorInfo.target;
            errorMsgDesc = (String) uiErrorInfo.source;
            updateErrorStatusView();
        }
    }

    /**
     * Overlays the error state: errorMsgDesc replaces the description, the animation and lists are
     * hidden, and chargingStateText shows errorMsgTitle. A null string displays as empty text.
     */
    public final void updateErrorStatusView() {
        SemLog.d(TAG, "updateErrorStatusView");
        searchDescTitle.setText(errorMsgDesc);
        searchDescListContainer.setVisibility(View.GONE);
        lottieSearch.setVisibility(View.GONE);
        searchDescCover.setVisibility(View.GONE);
        connectionIcon.setVisibility(View.VISIBLE);
        // With a custom package, a missing error_light entry or a null drawable leaves the
        // previous icon in place.
        if (!BatteryLimitSetter.getCustomPackage(context).isEmpty()) {
            String customErrorPath = BatteryLimitSetter.getCustomResource(context, "error_light");
            if (!customErrorPath.isEmpty()) {
                Context context = this.context;
                Drawable drawableFromRawFolder = AppHelper.loadExternalDrawable(context, customErrorPath, RangeUtils.isNightMode(context) ? "error_dark" : "error_light");
                if (drawableFromRawFolder != null) {
                    connectionIcon.setImageDrawable(drawableFromRawFolder);
                }
            }
        } else {
            // Built-in error icon by device type: fold first; then flip models, checked in the
            // order B6/B7, then B5, then the rest; then a default.
            connectionIcon.setImageResource(DeviceInfoUtils.isFoldDevice() ? R.drawable.error_default_q7 : DeviceInfoUtils.isFoldableFlip() ? DeviceInfoUtils.isB6OrB7Device() ? R.drawable.error_default_b7 : DeviceInfoUtils.isB5Device() ? R.drawable.error_default_b5 : R.drawable.error_default_b2b4 : R.drawable.error_default);
        }
        chargingStateText.setVisibility(View.VISIBLE);
        chargingStateText.setText(errorMsgTitle);
        emptySpace.setVisibility(View.VISIBLE);
    }
}
