/*
 * Backs up and restores a fixed set of battery and device settings through one SettingsBackupData
 * holder: cable and wireless fast charging, low heat mode, battery protection mode, maximum
 * threshold, auto dim screen and frequent alert app detection. On backup, collectData reads each
 * setting from system, global or secure settings or from JalviBexHelper, and writeToXml serializes
 * the holder as int items under a Settings element. On restore, readFromXml rebuilds the holder
 * with parseSettingItems, and restoreData writes each value back. Each setting uses -1 to mean
 * "not backed up". A setting is skipped when the backing-up device stored -1 for it or when the
 * restoring device lacks the feature.
 */
package app.backup;

import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;
import app.battery.JalviBexHelper;
import app.battery.BatterySettingUtils;
import app.battery.SettingsPrefs;
import app.battery.usage.HashUtils;
import app.util.StringUtils;
import app.compat.BuildVersion;
import app.compat.DcFeatureConfig;
import app.compat.HiddenApiCompat;
import app.compat.SmCompat;
import app.compat.UserUtils;
import app.model.SettingsBackupData;
import performance.PerformanceOptimization;
import app.format.GradientHelper;
import app.util.SmUtils;
import app.analytics.util.NamedContext;

import android.app.StatusBarManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.work.WorkRequest;

import com.samsung.android.lool.R;
import com.samsung.android.sm.external.bnr.BnrSupportAdaptiveProtectionWorker;
import com.samsung.android.util.SemLog;

import java.util.concurrent.TimeUnit;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps no fields of its own, so every call works only on the SettingsBackupData it is given or
 * creates.
 */
public final class SettingsBackupModule implements BackupModule {
    /**
     * Matches each node by its name attribute and parses its text as an int into the matching
     * field. Nodes with an unknown name are ignored, and if a name appears twice the later node
     * wins. These names must match the ones writeToXml uses, which differ from the system setting
     * keys; for example, the XML item fast_charging holds the adaptive_fast_charging setting.
     */
    public static void parseSettingItems(SettingsBackupData settingsBackupData, NodeList nodeList) {
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node item = nodeList.item(i);
            if (HashUtils.attributeEquals(item, "name", "fast_charging")) {
                // Integer.parseInt throws NumberFormatException on empty or non-numeric text. The
                // exception leaves this loop, so fields parsed before the bad node keep their
                // values and later nodes are not read.
                int parseInt = Integer.parseInt(item.getTextContent());
                settingsBackupData.adaptiveFastCharging = parseInt;
                StringUtils.appendAndLog(new StringBuilder("parseData : data.adaptiveFastCharging = "), settingsBackupData.adaptiveFastCharging, "BnrModuleSettings");
            } else if (HashUtils.attributeEquals(item, "name", "sem_low_heat_mode")) {
                int parseInt2 = Integer.parseInt(item.getTextContent());
                settingsBackupData.lowHeatMode = parseInt2;
                StringUtils.appendAndLog(new StringBuilder("parseData : data.lowHeatMode = "), settingsBackupData.lowHeatMode, "BnrModuleSettings");
            } else if (HashUtils.attributeEquals(item, "name", "fast_wireless_charging")) {
                int parseInt3 = Integer.parseInt(item.getTextContent());
                settingsBackupData.fastWirelessCharging = parseInt3;
                StringUtils.appendAndLog(new StringBuilder("parseData : data.fastWirelessCharging = "), settingsBackupData.fastWirelessCharging, "BnrModuleSettings");
            } else if (HashUtils.attributeEquals(item, "name", "protect_battery")) {
                int parseInt4 = Integer.parseInt(item.getTextContent());
                settingsBackupData.protectBattery = parseInt4;
                StringUtils.appendAndLog(new StringBuilder("parseData : data.protectBattery = "), settingsBackupData.protectBattery, "BnrModuleSettings");
            } else if (HashUtils.attributeEquals(item, "name", "maximum_threshold")) {
                int parseInt5 = Integer.parseInt(item.getTextContent());
                settingsBackupData.maximumThreshold = parseInt5;
                StringUtils.appendAndLog(new StringBuilder("parseData : data.maximumThreshold = "), settingsBackupData.maximumThreshold, "BnrModuleSettings");
            } else if (HashUtils.attributeEquals(item, "name", "auto_dim_screen")) {
                int parseInt6 = Integer.parseInt(item.getTextContent());
                settingsBackupData.autoDimScreen = parseInt6;
                StringUtils.appendAndLog(new StringBuilder("parseData : data.autoDimScreen = "), settingsBackupData.autoDimScreen, "BnrModuleSettings");
            } else if (HashUtils.attributeEquals(item, "name", "intelligence_frequent_alert_app_detection")) {
                int parseInt7 = Integer.parseInt(item.getTextContent());
                settingsBackupData.intelligentFrequentAlertAppDetection = parseInt7;
                StringUtils.appendAndLog(new StringBuilder("parseData : data.intelligentFrequentAlertAppDetection = "), settingsBackupData.intelligentFrequentAlertAppDetection, "BnrModuleSettings");
            }
        }
    }

    /**
     * Always returns a SettingsBackupData, even when selecting or parsing fails. After a failure,
     * only the fields set before the error hold backup values, and the rest keep what a new
     * SettingsBackupData starts with.
     */
    @Override // app.backup.BackupModule
    public final Object readFromXml(BackupXmlParser backupXmlParser) {
        SettingsBackupData settingsBackupData = new SettingsBackupData();
        try {
            parseSettingItems(settingsBackupData, backupXmlParser.selectNodes("/BackupElements/Settings/item"));
        } catch (Exception e) {
            // The exception is logged and not rethrown, so the caller receives the partly filled
            // holder.
            Log.w("BnrModuleSettings", "getNodeList err", e);
        }
        return settingsBackupData;
    }

    /**
     * Reads each setting only when the device supports it and stores -1 otherwise; restoreData
     * treats -1 as no data. When a supported setting was never written, the defaults are 1 for
     * both fast charging settings and auto dim, and 0 for low heat mode and alert app detection.
     */
    @Override // app.backup.BackupModule
    public final Object collectData(Context context) {
        SettingsBackupData settingsBackupData = new SettingsBackupData();
        Log.i("BnrModuleSettings", "buildDataModelFromDb");
        int fastChargingSetting;
        // Cable fast charging lives in Settings.System under adaptive_fast_charging, and an unset
        // value reads as 1.
        if (BatterySettingUtils.isFastCableChargingSupported()) {
            fastChargingSetting = Settings.System.getInt(context.getContentResolver(), "adaptive_fast_charging", 1);
        } else {
            Log.e("BnrModuleSettings", "This model does not have fast charging, so we do not backup!!");
            fastChargingSetting = -1;
        }
        com.samsung.android.rubin.sdk.module.fence.a_2.p(fastChargingSetting, "getFastChargingSetting : result = ", "BnrModuleSettings");
        settingsBackupData.adaptiveFastCharging = fastChargingSetting;
        int lowHeatModeSetting;
        // Low heat mode is kept in Settings.Global rather than Settings.System.
        if (PerformanceOptimization.isLowHeatModeSupported()) {
            lowHeatModeSetting = Settings.Global.getInt(context.getContentResolver(), "sem_low_heat_mode", 0);
        } else {
            Log.e("BnrModuleSettings", "This model does not support low heat mode, so we do not backup!!");
            lowHeatModeSetting = -1;
        }
        com.samsung.android.rubin.sdk.module.fence.a_2.p(lowHeatModeSetting, "getLowHeatModeSetting : result = ", "BnrModuleSettings");
        settingsBackupData.lowHeatMode = lowHeatModeSetting;
        int fastWirelessChargingSetting;
        // The settings key here is wireless_fast_charging, while the XML item is named
        // fast_wireless_charging.
        if (BatterySettingUtils.isFastWirelessChargingSupported()) {
            fastWirelessChargingSetting = Settings.System.getInt(context.getContentResolver(), "wireless_fast_charging", 1);
        } else {
            Log.e("BnrModuleSettings", "This model does not support fast wireless charging, so we do not backup!!");
            fastWirelessChargingSetting = -1;
        }
        com.samsung.android.rubin.sdk.module.fence.a_2.p(fastWirelessChargingSetting, "getFastWirelessChargingSetting : result = ", "BnrModuleSettings");
        settingsBackupData.fastWirelessCharging = fastWirelessChargingSetting;
        int protectBatterySetting;
        // Protection mode and threshold come from JalviBexHelper rather than a settings key. Each
        // has its own support check, so a device may back up one and store -1 for the other.
        if (JalviBexHelper.isProtectionAvailable()) {
            protectBatterySetting = JalviBexHelper.getProtectionMode(context);
        } else {
            Log.e("BnrModuleSettings", "This model does not support new protect battery, so we do not backup!!");
            protectBatterySetting = -1;
        }
        com.samsung.android.rubin.sdk.module.fence.a_2.p(protectBatterySetting, "getProtectBatterySetting : result = ", "BnrModuleSettings");
        settingsBackupData.protectBattery = protectBatterySetting;
        int maximumThresholdSetting;
        if (JalviBexHelper.isLevelSupported()) {
            maximumThresholdSetting = JalviBexHelper.getProtectionThreshold(context);
        } else {
            Log.e("BnrModuleSettings", "This model does not support maximum custom threshold, so we do not backup!!");
            maximumThresholdSetting = -1;
        }
        com.samsung.android.rubin.sdk.module.fence.a_2.p(maximumThresholdSetting, "getMaximumThresholdSetting : result = ", "BnrModuleSettings");
        settingsBackupData.maximumThreshold = maximumThresholdSetting;
        int autoDimScreenSetting;
        // Support is checked here through isAutoDimSupported, but restoreData checks the
        // support_auto_dim_screen resource instead.
        if (BatterySettingUtils.isAutoDimSupported(context)) {
            autoDimScreenSetting = Settings.Global.getInt(context.getContentResolver(), "auto_dim_screen", 1);
        } else {
            Log.e("BnrModuleSettings", "This model does not support auto dim screen, so we do not backup!!");
            autoDimScreenSetting = -1;
        }
        com.samsung.android.rubin.sdk.module.fence.a_2.p(autoDimScreenSetting, "getAutoDimScreenSetting : result = ", "BnrModuleSettings");
        settingsBackupData.autoDimScreen = autoDimScreenSetting;
        // Starts at -1 so the unsupported branch needs no assignment. Unlike the other settings,
        // this value is not passed to a_2.p.
        int alertAppDetectionSetting = -1;
        if (SmUtils.isBgAdRestrictionSupported(context)) {
            // Read as a secure setting for the main profile's user id rather than the calling
            // user, with 0 when unset.
            alertAppDetectionSetting = SmCompat.getSecureIntForUser(context.getContentResolver(), "BG_AD_RESTRICTION_BY_AI", 0, UserUtils.getMainProfileId(context));
        } else {
            Log.e("BnrModuleSettings", "This model does not support intelligence frequent alert app detection, so we do not backup!!");
        }
        settingsBackupData.intelligentFrequentAlertAppDetection = alertAppDetectionSetting;
        return settingsBackupData;
    }

    /**
     * Restores the settings in the same order as collectData. Only the cable fast charging and
     * alert app detection writes sit in try blocks; an exception from any other write leaves this
     * method and skips every setting after it.
     */
    @Override // app.backup.BackupModule
    public final boolean restoreData(NamedContext taggedContextWrapper, Object data) {
        // The cast expects a SettingsBackupData from readFromXml or collectData; any other type
        // throws ClassCastException.
        SettingsBackupData settingsBackupData = (SettingsBackupData) data;
        if (BatterySettingUtils.isFastCableChargingSupported()) {
            StringUtils.appendAndLog(new StringBuilder("Restore : adaptive fast charging backup data = "), settingsBackupData.adaptiveFastCharging, "BnrModuleSettings");
            if (settingsBackupData.adaptiveFastCharging == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                try {
                    Settings.System.putInt(taggedContextWrapper.getContentResolver(), "adaptive_fast_charging", settingsBackupData.adaptiveFastCharging);
                } catch (Exception e) {
                    SemLog.e("BnrModuleSettings", "Failed to set KEY_FAST_CHARGING", e);
                }
            }
        } else {
            Log.e("BnrModuleSettings", "This model does not have fast charging, so we do not restore!!");
        }
        if (PerformanceOptimization.isLowHeatModeSupported()) {
            StringUtils.appendAndLog(new StringBuilder("Restore : low heat mode backup data = "), settingsBackupData.lowHeatMode, "BnrModuleSettings");
            if (settingsBackupData.lowHeatMode == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                Settings.Global.putInt(taggedContextWrapper.getContentResolver(), "sem_low_heat_mode", settingsBackupData.lowHeatMode);
                // Only the value 1 counts as on, so any other stored value, such as 0 or 2, leaves
                // the performance_profile icon removed.
                boolean lowHeatModeOn = settingsBackupData.lowHeatMode == 1;
                StatusBarManager statusBarManager = (StatusBarManager) taggedContextWrapper.getSystemService("statusbar");
                if (lowHeatModeOn) {
                    HiddenApiCompat.removeStatusBarIcon(statusBarManager, "performance_profile");
                    HiddenApiCompat.setStatusBarIcon(statusBarManager, "performance_profile", R.drawable.ic_stat_sys_performance_profile, taggedContextWrapper.getString(R.string.performance_optimization));
                } else {
                    HiddenApiCompat.removeStatusBarIcon(statusBarManager, "performance_profile");
                }
                GradientHelper.updateSettingState(taggedContextWrapper, "performance_optimization");
            }
        } else {
            Log.e("BnrModuleSettings", "This model does not support low heat mode, so we do not restore!!");
        }
        if (BatterySettingUtils.isFastWirelessChargingSupported()) {
            StringUtils.appendAndLog(new StringBuilder("Restore : fast wireless charging backup data = "), settingsBackupData.fastWirelessCharging, "BnrModuleSettings");
            int fastWirelessCharging = settingsBackupData.fastWirelessCharging;
            if (fastWirelessCharging == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                // Passes a boolean, so only 1 enables fast wireless charging; any other stored
                // value, such as 0, disables it.
                BatterySettingUtils.setFastWirelessCharging(taggedContextWrapper, fastWirelessCharging == 1);
            }
        } else {
            Log.e("BnrModuleSettings", "This model does not support fast wireless charging, so we do not restore!!");
        }
        if (JalviBexHelper.isProtectionAvailable()) {
            StringUtils.appendAndLog(new StringBuilder("Restore : Protect battery backup data = "), settingsBackupData.protectBattery, "BnrModuleSettings");
            if (settingsBackupData.protectBattery == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                // The stored mode is adjusted in two stages before it is applied. First, the value
                // is forced to 4 when the device supports battery protection, first shipped with
                // an SDK level above 35, and its preferences show protection was never turned on.
                // Then at most one rule applies: without protection support, any value above 1
                // becomes 1; with support and a non-owner user, 4 becomes 3; with support and an
                // owner user, 4 is kept and a BnrSupportAdaptiveProtectionWorker request is built.
                // Example: a stored 2 on a device without support becomes 1, while a stored 0
                // stays 0.
                boolean isOwner = DcFeatureConfig.isPropertyEnabled("user.owner");
                boolean supportsProtection = DcFeatureConfig.isPropertyEnabled("support.battery.protection");
                boolean everTurnedOnProtection = SettingsPrefs.getInstance(taggedContextWrapper).getBoolean("key_have_ever_turn_on_battery_protection");
                // This override runs before the rules below, so a forced 4 can still become 3 for
                // a non-owner user.
                if (supportsProtection && BuildVersion.getFirstSdkInt() > 35 && !everTurnedOnProtection) {
                    Log.i("BnrModuleSettings", "Have ever changed battery protection, So restore battery value to 4(default)");
                    settingsBackupData.protectBattery = 4;
                }
                if (true != supportsProtection && settingsBackupData.protectBattery > 1) {
                    Log.i("BnrModuleSettings", "Downgrade one ui version, Change protect battery value to 1");
                    settingsBackupData.protectBattery = 1;
                } else if (supportsProtection && true != isOwner && settingsBackupData.protectBattery == 4) {
                    Log.i("BnrModuleSettings", "Multi user state, Change protect battery value to Basic");
                    settingsBackupData.protectBattery = 3;
                } else if (supportsProtection && settingsBackupData.protectBattery == 4) {
                    Log.i("BnrModuleSettings", "One day later, you can check whether or not to support Velmelin");
                    WorkRequest workRequest = ((n6.r_2) new n6.r_2(BnrSupportAdaptiveProtectionWorker.class, 0).e(1L, TimeUnit.DAYS)).b();
                    o6.m_2.U(taggedContextWrapper).x(workRequest);
                }
                // Applies whatever value the rules left, together with the backup-and-restore
                // screen id string.
                JalviBexHelper.setThresholdFromScreen(taggedContextWrapper, taggedContextWrapper.getString(R.string.screenID_BackupAndRestore), settingsBackupData.protectBattery);
            }
        } else {
            Log.e("BnrModuleSettings", "This model does not support new protect battery, so we do not restore!!");
        }
        if (JalviBexHelper.isLevelSupported()) {
            StringUtils.appendAndLog(new StringBuilder("Restore : Maximum threshold backup data = "), settingsBackupData.maximumThreshold, "BnrModuleSettings");
            int maximumThreshold = settingsBackupData.maximumThreshold;
            if (maximumThreshold == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                // Applied after the protection mode with the same screen id; the threshold is not
                // checked against the mode just restored.
                JalviBexHelper.setMaximumThreshold(taggedContextWrapper, taggedContextWrapper.getString(R.string.screenID_BackupAndRestore), maximumThreshold);
            }
        } else {
            Log.e("BnrModuleSettings", "This model does not support maximum custom threshold, so we do not restore!!");
        }
        // Support comes from the support_auto_dim_screen resource, so this branch can disagree
        // with the isAutoDimSupported check used during backup.
        if (taggedContextWrapper.getResources().getBoolean(R.bool.support_auto_dim_screen)) {
            int autoDimScreen = settingsBackupData.autoDimScreen;
            if (autoDimScreen == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                // Normalizes the value to 0 or 1: a stored 1 stays 1, and any other value, for
                // example 2, is written as 0.
                int autoDimValue = autoDimScreen == 1 ? 1 : 0;
                Settings.Global.putInt(taggedContextWrapper.getContentResolver(), "auto_dim_screen", autoDimValue);
            }
        } else {
            Log.e("BnrModuleSettings", "This model does not support auto dim screen, so we do not restore!!");
        }
        if (SmUtils.isBgAdRestrictionSupported(taggedContextWrapper)) {
            StringUtils.appendAndLog(new StringBuilder("Restore : intelligence frequent alert app detection backup data = "), settingsBackupData.intelligentFrequentAlertAppDetection, "BnrModuleSettings");
            if (settingsBackupData.intelligentFrequentAlertAppDetection == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                try {
                    // Written for the main profile's user id, the same one collectData read from.
                    // A failure here is logged, and the method still returns true.
                    SmCompat.setBgAdRestriction(taggedContextWrapper.getContentResolver(), settingsBackupData.intelligentFrequentAlertAppDetection, UserUtils.getMainProfileId(taggedContextWrapper));
                } catch (Exception e3) {
                    Log.e("BnrModuleSettings", "Failed to set BG_AD_RESTRICTION_BY_AI", e3);
                }
            }
        } else {
            Log.e("BnrModuleSettings", "This model does not have intelligence frequent alert app detection, so we do not restore!!");
        }
        // Returns true even when every setting was skipped or a guarded write failed.
        return true;
    }

    /**
     * Writes seven int items under one Settings element, each value, including -1, as its decimal
     * string. The && chain stops at the first call that returns false, so later items and the
     * closing endElement are not written and the result is false.
     */
    @Override // app.backup.BackupModule
    public final boolean writeToXml(BackupXmlWriter backupXmlWriter, Object obj) {
        SettingsBackupData settingsBackupData = (SettingsBackupData) obj;
        Log.i("BnrModuleSettings", "writeToXml");
        return backupXmlWriter.startElement("Settings") && backupXmlWriter.writeItem("int", "fast_charging", String.valueOf(settingsBackupData.adaptiveFastCharging)) && backupXmlWriter.writeItem("int", "sem_low_heat_mode", String.valueOf(settingsBackupData.lowHeatMode)) && backupXmlWriter.writeItem("int", "fast_wireless_charging", String.valueOf(settingsBackupData.fastWirelessCharging)) && backupXmlWriter.writeItem("int", "protect_battery", String.valueOf(settingsBackupData.protectBattery)) && backupXmlWriter.writeItem("int", "maximum_threshold", String.valueOf(settingsBackupData.maximumThreshold)) && backupXmlWriter.writeItem("int", "auto_dim_screen", String.valueOf(settingsBackupData.autoDimScreen)) && backupXmlWriter.writeItem("int", "intelligence_frequent_alert_app_detection", String.valueOf(settingsBackupData.intelligentFrequentAlertAppDetection)) && backupXmlWriter.endElement("Settings");
    }
}
