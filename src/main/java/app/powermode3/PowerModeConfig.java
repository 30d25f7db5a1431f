package app.powermode3;

import android.content.Context;
import android.provider.Settings;
import android.util.SparseArray;

import com.samsung.android.hardware.SemBatteryUtils;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Power saving mode with its settings: whether it is on ("low_power"), which settings are chosen
 * (resultFactory) and applying them (chinaSetting). version names the caller. The disable reason
 * comes from the handler; 0 means power saving may be changed now. Callers hold the settings
 * list under one of several field names.
 */
public class PowerModeConfig {
    public Context context;
    public SparseArray settings;
    public SparseArray handlers;
    public SparseArray settingsMap;
    public SparseArray extras;
    public SparseArray actions;
    public SparseArray safeData;
    public SparseArray options;
    public SparseArray helpers;
    public String version = "1";
    public String stateCode;
    public String mode;
    public String actionId;
    public String buildStage;
    public String state;
    public String powerModeType;
    public PowerModeHandler handler;
    public PowerModeHandler modeHandler;
    public PowerModeHandler subHandler;
    public PowerModeHandler delegate;
    public ClearDataResultFactory resultFactory;
    public ClearDataResultFactory checkState;
    public ChinaSetting chinaSetting;
    public ChinaSetting regionSetting;
    public ChinaSetting controller;
    public ChinaSetting action;
    public ClearDataResultFactory factory;

    private final Set<Integer> pendingKeys = new LinkedHashSet<>();

    public SparseArray getSettingsList() {
        if (settings != null) return settings;
        if (handlers != null) return handlers;
        if (settingsMap != null) return settingsMap;
        if (extras != null) return extras;
        if (actions != null) return actions;
        if (options != null) return options;
        if (helpers != null) return helpers;
        return safeData;
    }

    private PowerModeHandler reasonHandler() {
        PowerModeHandler h = handler != null ? handler : modeHandler != null ? modeHandler : subHandler != null ? subHandler : delegate;
        if (h == null) {
            h = new PowerModeHandler(0);
            h.context = context;
            handler = h;
        }
        return h;
    }

    private ClearDataResultFactory factory() {
        if (resultFactory == null) {
            resultFactory = checkState != null ? checkState : factory != null ? factory : new ClearDataResultFactory(getSettingsList());
        }
        return resultFactory;
    }

    private ChinaSetting applier() {
        if (chinaSetting == null) {
            chinaSetting = regionSetting != null ? regionSetting
                    : controller != null ? controller : action != null ? action : new ChinaSetting(context, getSettingsList());
        }
        return chinaSetting;
    }

    public boolean isEnabled() {
        return Settings.Global.getInt(context.getContentResolver(), "low_power", 0) == 1;
    }

    public boolean isOn() {
        return isEnabled();
    }

    public boolean isPowerModeOn() {
        return isEnabled();
    }

    public ClearDataResultFactory getClearDataResultFactory() {
        return factory();
    }

    public void setClearDataResultFactory(ClearDataResultFactory factory) {
        this.resultFactory = factory;
    }

    public PowerModeHandler getPowerModeHandler() {
        return reasonHandler();
    }

    public void setPowerModeHandler(PowerModeHandler handler) {
        this.handler = handler;
    }

    public PowerModeHandler getMessageProvider() {
        return reasonHandler();
    }

    public void setMessageProvider(PowerModeHandler handler) {
        this.handler = handler;
    }

    public ClearDataResultFactory getStateReader() {
        return factory();
    }

    public void setStateReader(ClearDataResultFactory factory) {
        this.resultFactory = factory;
    }

    public ChinaSetting getSettingWriter() {
        return applier();
    }

    public void setSettingWriter(ChinaSetting setting) {
        this.chinaSetting = setting;
    }

    /** Power saving may be changed for this disable reason (0 only). */
    public boolean isModeEnabled(int reason) {
        return reason == 0;
    }

    /** The handler that tells the disable reason in force. */
    public PowerModeHandler getModeSetting() {
        return reasonHandler();
    }

    /** The handler that tells the disable reason in force, as getModeSetting. */
    public PowerModeHandler getModeProvider() {
        return reasonHandler();
    }

    /** The chosen sub-options, by id. */
    public ClearDataResultFactory getReasonFlags() {
        return factory();
    }

    /** Power saving may be changed for this disable reason, as isModeEnabled. */
    public boolean isAvailable(int reason) {
        return isModeEnabled(reason);
    }

    /** Power saving may be changed for this disable reason, as isModeEnabled. */
    public boolean getPwrMdEnabled(int reason) {
        return isModeEnabled(reason);
    }

    public int errorCode() {
        return reasonHandler().computeDisableReason();
    }

    public boolean isOptionSupported(int key) {
        return isSettingEnabled(key);
    }

    public void setOptionEnabled(int key, boolean on) {
        factory().setOption(context, key, on);
    }

    public void syncOption(int key) {
        handleSubOption(key);
    }

    public void setPowerMode(boolean on) {
        setPowerSaving(on);
    }

    public long getRutData() {
        return getDefaultRut();
    }

    public long getRutDetail() {
        return getAlternateRut();
    }

    /** Power saving may be changed now. */
    public boolean isAvailable() {
        return isSupported();
    }

    public void setPowerModeOn(boolean on) {
        setPowerSaving(on);
    }

    /** The setting under this id is chosen (and offered by the device). */
    public boolean isOptionEnabled(int key) {
        return factory().isEnabled(key);
    }

    public String getDisableModeMsg(int reason) {
        return getDisableMessage(reason);
    }

    public boolean getPowerModeState() {
        return isEnabled();
    }

    public boolean isPowerSavingOn() {
        return isEnabled();
    }

    /** The chosen settings. */
    public ClearDataResultFactory getModeSettings() {
        return factory();
    }

    /** The device offers the setting under this id. */
    public boolean isSettingEnabled(int key) {
        DebugIntentSender setting = factory().getAction(key);
        return setting != null && setting.isEnabledByDevice();
    }

    public boolean isSupported() {
        return reasonHandler().computeDisableReason() == 0;
    }

    public boolean isSupportable() {
        return isSupported();
    }

    public boolean isValid() {
        return isSupported();
    }

    /** Why power saving cannot be changed now, for a disable reason; empty for 0. */
    public String getDisableMessage(int reason) {
        switch (reason) {
            case 0:
                return "";
            case 1:
                return context.getString(R.string.power_saving_disabled_external_display);
            case 4:
            case 7:
                return context.getString(R.string.power_saving_disabled_device);
            default:
                return context.getString(R.string.power_saving_disabled_now);
        }
    }

    public String formatDisableReason(int reason) {
        return getDisableMessage(reason);
    }

    public String getReasonMessage(int reason) {
        return getDisableMessage(reason);
    }

    /** Turns power saving on or off and applies the chosen settings accordingly. */
    public void setPowerSaving(boolean on) {
        SemLog.i("PowerModeConfig", "setPowerSaving " + on + ", version " + version);
        Settings.Global.putInt(context.getContentResolver(), "low_power", on ? 1 : 0);
        applier().applyAll(on);
    }

    public void applyState(boolean on) {
        setPowerSaving(on);
    }

    public void applyPowerSaving(boolean on) {
        setPowerSaving(on);
    }

    /** Turns power saving on when it may be changed; true when it is on after. */
    public boolean enable() {
        if (!isSupported()) {
            return false;
        }
        setPowerSaving(true);
        return isEnabled();
    }

    /** Puts every setting back to its default choice, when asked to. */
    public void reset(boolean toDefaults) {
        SparseArray list = getSettingsList();
        if (!toDefaults || list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Object value = list.valueAt(i);
            if (value instanceof DebugIntentSender) {
                ((DebugIntentSender) value).restoreDefaults();
            }
        }
    }

    /** Applies one setting at once, as power saving stands. */
    public void handleSubOption(int key) {
        applier().apply(key, isEnabled());
    }

    /** Marks a setting whose choice changed, to be applied by apply(). */
    public void resetSetting(int key) {
        pendingKeys.add(key);
    }

    public void updateSetting(int key) {
        resetSetting(key);
    }

    public void applySettings() {
        apply();
    }

    public void apply() {
        boolean on = isEnabled();
        List<Integer> keys = new ArrayList<>(pendingKeys);
        pendingKeys.clear();
        for (int key : keys) {
            applier().apply(key, on);
        }
    }

    /** Remaining usage time in minutes with power saving, -1 when unknown. */
    public long getDefaultRut() {
        return SemBatteryUtils.getBatteryRemainingUsageTime(context, 1);
    }

    /** Remaining usage time in minutes with maximum saving, -1 when unknown. */
    public long getAlternateRut() {
        return SemBatteryUtils.getBatteryRemainingUsageTime(context, 2);
    }

    /** Remaining usage time with maximum saving on. */
    public long getRutValueOn() {
        return getAlternateRut();
    }

    /** Remaining usage time with power saving alone. */
    public long getRutValueOff() {
        return getDefaultRut();
    }

    public long getRutValue() {
        return getDefaultRut();
    }

    public long getRutStatus() {
        return getAlternateRut();
    }

    public long getEstimatedTime() {
        return getDefaultRut();
    }

    public long getSavingRemainTime() {
        return getDefaultRut();
    }

    public long getMaxSavingRemainTime() {
        return getAlternateRut();
    }

    /** Reports the current power mode type to the status log, as the weekly status log reads it. */
    public static void logStatus(Context context) {
        app.logging2.SALogger.insertStatusLog(context.getString(R.string.statusID_PowerMode_PowerModeType),
                base.common.shared.core.powermode.settings.ModeSettingsUtil.getPowerModeType(context));
    }
}
