/*
 * Saves and restores the power saving mode settings for backup. collectData reads live Global and
 * System settings plus per-feature item objects into one PowerSavingData. writeToXml turns each
 * field into a named item under a PowerSaving element, and readFromXml hands those items to
 * parseNodes, which fills a fresh PowerSavingData by matching the same names. restoreData applies
 * that object in order: the adaptive setting, per-feature change logging, the master switch
 * through MpsmSettings, and finally the stored refresh-rate, screen-off and dark-mode values. Item
 * names in writeToXml and parseNodes must stay identical, or that value is silently dropped on
 * restore.
 */
package app.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.samsung.android.util.SemLog;

import app.analytics.util.NamedContext;
import app.format.FormatUtils;
import app.glance.TaggedHolder;
import app.powermode.AdaptiveChargeReceiver;
import app.powermode.AppPowerCheckItem;
import app.powermode.AppUsageCheckItem;
import app.powermode.AodItem;
import app.powermode.AutoBrightnessHandler;
import app.powermode.BackgroundAppHandler;
import app.powermode.CoverRefreshRateItem;
import app.powermode.CpuLimitItem;
import app.powermode.DeviceProtectionCheckItem;
import app.powermode.ExtremeBatteryToggle;
import app.powermode.ItemSetCollection;
import app.powermode.PowerModeItemM;
import app.powermode.PowerModeItemO;
import app.powermode.DisplayHandler;
import app.powermode.MpsmSettings;
import app.powermode.RefreshRateToggle;
import app.powermode2.PowerMode5GUtils;
import debug.test.TestPreferenceHandler;
import velvalia.EbsUtils;
import settings.DarkModeBackup;
import app.compat.DcFeatureConfig;
import app.feature.AiPowerSavingSetter;
import model.PowerSavingData;
import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;
import util.common.CommonUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no fields: every method builds its own helper objects, so calls share nothing except the
 * PowerSavingData handed from one to the next.
 */
public final class PowerSavingModule implements BackupModule {

    /**
     * Fills data from item nodes by their name attribute. Nodes with no name and names not listed
     * here are skipped, and fields with no matching node keep whatever value they already had. If
     * a name appears twice, the later node's value wins. A null list returns at once with data
     * unchanged.
     */
    public static void parseNodes(PowerSavingData data, NodeList nodeList) {
        if (nodeList == null) return;
        for (int i = 0; i < nodeList.getLength(); ++i) {
            Node node = nodeList.item(i);
            String name = CommonUtils.getNameAttribute(node);
            if (name == null) continue;
            if ("power_mode_master_switch_checked".equals(name)) {
                data.powerModeMasterSwitchChecked = CommonUtils.getBooleanContent(node);
                SemLog.d("BnrModulePowerSaving", "parseData isPowerModeMasterSwitchChecked:" + data.powerModeMasterSwitchChecked);
            } else if ("power_mode_adaptive_supported".equals(name)) {
                data.adaptiveSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_adaptive_checked".equals(name)) {
                data.adaptiveChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_aod_supported".equals(name)) {
                data.aodSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_aod_checked".equals(name)) {
                data.aodChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_cpu_limit_supported".equals(name)) {
                data.cpuLimitSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_cpu_limit_checked".equals(name)) {
                data.cpuLimitChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_brightness_supported".equals(name)) {
                data.brightnessSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_brightness_checked".equals(name)) {
                data.brightnessChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_5g_supported".equals(name)) {
                data.fiveGSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_5g_checked".equals(name)) {
                data.fiveGChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_refresh_rate_supported".equals(name)) {
                data.refreshRateSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_refresh_rate_checked".equals(name)) {
                data.refreshRateChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_backup_refresh_rate".equals(name)) {
                // The two refresh-rate values, the screen-off time and the four dark-mode values
                // are read as ints. Every other listed name is read as a boolean, matching the
                // type labels writeToXml uses.
                data.backupRefreshRate = CommonUtils.getIntContent(node, 0);
            } else if ("power_mode_backup_refresh_rate_cover".equals(name)) {
                data.backupRefreshRateCover = CommonUtils.getIntContent(node, 0);
            } else if ("power_mode_screen_timeout_supported".equals(name)) {
                data.screenTimeoutSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_screen_timeout_checked".equals(name)) {
                data.screenTimeoutChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_backup_screen_off_time".equals(name)) {
                data.backupScreenOffTime = CommonUtils.getIntContent(node, 0);
            } else if ("power_mode_show_notification_supported".equals(name)) {
                data.showNotificationSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_show_notification_checked".equals(name)) {
                data.showNotificationChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_dark_mode_supported".equals(name)) {
                data.darkModeSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_dark_mode_checked".equals(name)) {
                data.darkModeChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_last_secure_ui_night_mode_backup".equals(name)) {
                // These four values travel to restoreData, which writes them back only when none
                // of them is -1.
                data.lastSecureUiNightModeBackup = CommonUtils.getIntContent(node, 0);
            } else if ("power_mode_night_mode_backup".equals(name)) {
                data.nightModeBackup = CommonUtils.getIntContent(node, 0);
            } else if ("power_mode_night_theme_backup".equals(name)) {
                data.nightThemeBackup = CommonUtils.getIntContent(node, 0);
            } else if ("power_mode_night_theme_scheduled_backup".equals(name)) {
                data.nightThemeScheduledBackup = CommonUtils.getIntContent(node, 0);
            } else if ("power_mode_mpsm_supported".equals(name)) {
                data.mpsmSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_mpsm_checked".equals(name)) {
                data.mpsmChecked = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_ebs_supported".equals(name)) {
                data.ebsSupported = CommonUtils.getBooleanContent(node);
            } else if ("power_mode_ebs_checked".equals(name)) {
                data.ebsChecked = CommonUtils.getBooleanContent(node);
            }
        }
    }


    @Override
    public final Object readFromXml(BackupXmlParser reader) {
        PowerSavingData data = new PowerSavingData();
        // Any exception from selecting or parsing is logged and swallowed, so the caller always
        // gets a PowerSavingData back, holding whatever fields were parsed before the failure.
        try {
            // Selects the item children of the PowerSaving element that writeToXml opens, under
            // the BackupElements root.
            parseNodes(data, reader.selectNodes("/BackupElements/PowerSaving" + "/item"));
        } catch (Exception e) {
            Log.w("BnrModulePowerSaving", "getNodeList err", e);
        }
        return data;
    }

    /**
     * Reads the current state feature by feature. AI, AOD, 5G, refresh rate, MPSM and EBS are
     * marked supported only when their device check passes; otherwise both of their flags are left
     * unassigned. CPU, brightness, screen timeout and dark mode are marked supported on every
     * device. The notification pair is never assigned here, so it is written with whatever
     * PowerSavingData starts with.
     */
    @Override
    public final Object collectData(Context context) {
        Log.i("BnrModulePowerSaving", "buildDataModelFromDb");
        PowerSavingData data = new PowerSavingData();

        SparseArray supportSet = new SparseArray<>();
        supportSet.put(8, new AppUsageCheckItem(context, 0));
        supportSet.put(1, new CpuLimitItem(context));
        supportSet.put(2, new AodItem(context));
        supportSet.put(3, new AppPowerCheckItem(context));
        supportSet.put(5, new AppUsageCheckItem(context, 1));
        supportSet.put(6, new RefreshRateToggle(context));
        supportSet.put(7, new CoverRefreshRateItem(context));
        supportSet.put(4, new AdaptiveChargeReceiver(context));
        supportSet.put(12, new ExtremeBatteryToggle(context));
        supportSet.put(0, new AutoBrightnessHandler(context));
        supportSet.put(10, new DeviceProtectionCheckItem(context));
        supportSet.put(11, new BackgroundAppHandler(context));
        supportSet.put(14, new PowerModeItemM(context));
        supportSet.put(15, new PowerModeItemO(context));

        // Power mode master switch
        data.powerModeMasterSwitchChecked = 1 == Settings.Global.getInt(context.getContentResolver(), "low_power", 0);
        // The master switch counts as on only when the global low_power value is exactly 1; a
        // missing setting reads as 0 and so as off.
        Log.i("BnrModulePowerSaving", "powerMode:" + data.powerModeMasterSwitchChecked);

        // AI
        if (DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")) {
            // restoreData checks both this same AI property and adaptiveSupported before touching
            // the adaptive setting.
            data.adaptiveSupported = true;
            data.adaptiveChecked = Settings.Global.getInt(context.getContentResolver(), "adaptive_power_saving_setting", 0) != 0;
        }
        Log.i("BnrModulePowerSaving", "ai supported:" + data.adaptiveSupported + ", checked:" + data.adaptiveChecked);

        // AOD
        AodItem aod = new AodItem(context);
        // The checked state is read only for a supported AOD item, so an unsupported device never
        // queries it.
        if (aod.isSupported()) {
            data.aodSupported = true;
            data.aodChecked = aod.isChecked();
        }
        Log.i("BnrModulePowerSaving", "aod supported:" + data.aodSupported + ", checked:" + data.aodChecked);

        // CPU
        CpuLimitItem cpu = new CpuLimitItem(context);
        // CPU limit and brightness are always recorded as supported; only their checked state
        // comes from the item.
        data.cpuLimitSupported = true;
        data.cpuLimitChecked = cpu.isChecked();
        Log.i("BnrModulePowerSaving", "cpu supported:" + data.cpuLimitSupported + ", checked:" + data.cpuLimitChecked);

        // Brightness
        AutoBrightnessHandler brightness = new AutoBrightnessHandler(context);
        data.brightnessSupported = true;
        data.brightnessChecked = brightness.isChecked();
        Log.i("BnrModulePowerSaving", "brightness supported:" + data.brightnessSupported + ", checked:" + data.brightnessChecked);

        // 5G
        DarkModeBackup darkModeBackup = new DarkModeBackup();
        darkModeBackup.resolver = context.getContentResolver();
        int modeBackup = darkModeBackup.getInt(1, "psm_5G_mode");
        // A -1 from getInt for psm_5G_mode is treated as an uninitialized setting. A dump entry is
        // recorded with the raw Global string, then a sparse array with key 1 set to the device's
        // default 5G mode and key 2 set to 1 is stored under psm_5G_mode. This write runs before
        // the 5G support check, so collecting a backup can change settings.
        if (modeBackup == -1) {
            Log.i("PowerMode5G", "need to init : psm_5G_mode");
            new TestPreferenceHandler(context).saveDump("PowerMode5G",
                    "PSM_5G_MODE : " + Settings.Global.getString((darkModeBackup.resolver), "psm_5G_mode") + ", need to init",
                    System.currentTimeMillis());
            SparseIntArray psm5GModeArray = new SparseIntArray();
            psm5GModeArray.append(1, PowerMode5GUtils.getDefault5GMode(context));
            psm5GModeArray.append(2, 1);
            darkModeBackup.putSparseArray("psm_5G_mode", psm5GModeArray);
        }
        // 5G counts as checked only when get5GSettingValue returns exactly 1.
        if (PowerMode5GUtils.isSupport5G(context)) {
            data.fiveGSupported = true;
            data.fiveGChecked = PowerMode5GUtils.get5GSettingValue(context) == 1;
        }
        Log.i("BnrModulePowerSaving", "5G supported:" + data.fiveGSupported + ", checked:" + data.fiveGChecked);

        // RefreshRate
        RefreshRateToggle refreshRate = new RefreshRateToggle(context);
        CoverRefreshRateItem coverRR = new CoverRefreshRateItem(context);
        if (refreshRate.isSupported()) {
            data.refreshRateSupported = true;
            data.refreshRateChecked = refreshRate.isChecked();
            // backupRefreshRate comes from the item's own settings store under
            // sem_power_mode_refresh_rate; restoreData passes it back through logBackupChange.
            data.backupRefreshRate = refreshRate.settingsStore.getInt(0, "sem_power_mode_refresh_rate");
            // The cover-screen rate is read only when both the main and cover items report
            // support; otherwise backupRefreshRateCover keeps its initial value.
            if (coverRR.isSupported())
                data.backupRefreshRateCover = coverRR.settingsStore.getInt(0, "sem_power_mode_refresh_rate_cover");
        }
        Log.i("BnrModulePowerSaving", "RefreshRate supported:" + data.refreshRateSupported + ", checked:" + data.refreshRateChecked
                + ", backup:" + data.backupRefreshRate + ", backup:" + data.backupRefreshRateCover);

        // ScreenOffTime
        ContentResolver resolver = context.getContentResolver();
        data.screenTimeoutSupported = true;
        // A missing screen_time_out_tag reads as -1 and is treated as 1. Example: absent gives -1,
        // which is logged and becomes 1, so screenTimeoutChecked is true; a stored 0 gives false.
        int tag = Settings.Global.getInt(resolver, "screen_time_out_tag", -1);
        if (tag == -1) {
            SemLog.d("PowerModeScreenTimeOut", "getSettingValue : " + tag);
            tag = 1;
        }
        data.screenTimeoutChecked = tag == 1;
        // This value is read from System rather than Global settings; a missing value is stored as
        // -1.
        data.backupScreenOffTime = Settings.System.getInt(resolver, "backup_screen_off_timeout", -1);
        Log.i("BnrModulePowerSaving", "ScreenTimeout supported:" + data.screenTimeoutSupported + ", checked:" + data.screenTimeoutChecked
                + ", backup:" + data.backupScreenOffTime);

        // DarkMode
        BackgroundAppHandler darkModeItem = new BackgroundAppHandler(context);
        // Dark mode takes both its checked state and the four stored night-mode values from
        // BackgroundAppHandler. Each key string here is also the XML item name and the key that
        // restoreBackupValue receives.
        data.darkModeSupported = true;
        data.darkModeChecked = darkModeItem.isChecked();
        data.lastSecureUiNightModeBackup = darkModeItem.getBackupValue("power_mode_last_secure_ui_night_mode_backup");
        data.nightModeBackup = darkModeItem.getBackupValue("power_mode_night_mode_backup");
        data.nightThemeBackup = darkModeItem.getBackupValue("power_mode_night_theme_backup");
        data.nightThemeScheduledBackup = darkModeItem.getBackupValue("power_mode_night_theme_scheduled_backup");
        Log.i("BnrModulePowerSaving", "DarkMode supported:" + data.darkModeSupported + ", checked:" + data.darkModeChecked
                + ", backup last_secure_ui_night_mode_power_mode:" + data.lastSecureUiNightModeBackup
                + ", backup ui_night_mode:" + data.nightModeBackup
                + ", backup display_night_theme:" + data.nightThemeBackup
                + ", backup display_night_theme_scheduled:" + data.nightThemeScheduledBackup);

        // MPSM
        AdaptiveChargeReceiver mpsm = new AdaptiveChargeReceiver(context);
        // MPSM state is read from AdaptiveChargeReceiver only when it reports support. restoreData
        // uses mpsmChecked to decide whether the master switch may be applied.
        if (mpsm.isSupported()) {
            data.mpsmSupported = true;
            data.mpsmChecked = mpsm.isChecked();
        }
        Log.i("BnrModulePowerSaving", "mpsm supported:" + data.mpsmSupported + ", checked:" + data.mpsmChecked);

        // EBS
        ExtremeBatteryToggle ebs = new ExtremeBatteryToggle(context);
        // EBS support comes from EbsUtils applied to the item's appContext, not from an
        // isSupported call on the item.
        if (EbsUtils.shouldEnableEbs(ebs.appContext)) {
            data.ebsSupported = true;
            data.ebsChecked = ebs.isChecked();
        }
        FormatUtils.logBooleanMessage(new StringBuilder().append("Ebs supported:").append(data.ebsSupported).append(", checked:"), data.ebsChecked, "BnrModulePowerSaving");

        return data;
    }

    @Override
    public final boolean writeToXml(BackupXmlWriter writer, Object o) {
        // o must be a PowerSavingData, such as collectData or readFromXml return; any other type
        // throws ClassCastException here.
        PowerSavingData data = (PowerSavingData) o;
        // Items are written in one && chain. The first writer call that returns false stops the
        // chain, so later items and the closing endElement are skipped and the method returns
        // false. Values are String.valueOf text: true or false for booleans, decimal digits for
        // ints.
        if (writer.startElement("PowerSaving")
                // powerMode
                && writer.writeItem("boolean", "power_mode_master_switch_checked", String.valueOf(data.powerModeMasterSwitchChecked))
                // AI
                && writer.writeItem("boolean", "power_mode_adaptive_supported", String.valueOf(data.adaptiveSupported))
                && writer.writeItem("boolean", "power_mode_adaptive_checked", String.valueOf(data.adaptiveChecked))
                // AOD
                && writer.writeItem("boolean", "power_mode_aod_supported", String.valueOf(data.aodSupported))
                && writer.writeItem("boolean", "power_mode_aod_checked", String.valueOf(data.aodChecked))
                // CPU
                && writer.writeItem("boolean", "power_mode_cpu_limit_supported", String.valueOf(data.cpuLimitSupported))
                && writer.writeItem("boolean", "power_mode_cpu_limit_checked", String.valueOf(data.cpuLimitChecked))
                // Brightness
                && writer.writeItem("boolean", "power_mode_brightness_supported", String.valueOf(data.brightnessSupported))
                && writer.writeItem("boolean", "power_mode_brightness_checked", String.valueOf(data.brightnessChecked))
                // 5G
                && writer.writeItem("boolean", "power_mode_5g_supported", String.valueOf(data.fiveGSupported))
                && writer.writeItem("boolean", "power_mode_5g_checked", String.valueOf(data.fiveGChecked))
                // RefreshRate
                && writer.writeItem("boolean", "power_mode_refresh_rate_supported", String.valueOf(data.refreshRateSupported))
                && writer.writeItem("boolean", "power_mode_refresh_rate_checked", String.valueOf(data.refreshRateChecked))
                && writer.writeItem("int", "power_mode_backup_refresh_rate", String.valueOf(data.backupRefreshRate))
                && writer.writeItem("int", "power_mode_backup_refresh_rate_cover", String.valueOf(data.backupRefreshRateCover))
                // ScreenOffTime
                && writer.writeItem("boolean", "power_mode_screen_timeout_supported", String.valueOf(data.screenTimeoutSupported))
                && writer.writeItem("boolean", "power_mode_screen_timeout_checked", String.valueOf(data.screenTimeoutChecked))
                && writer.writeItem("int", "power_mode_backup_screen_off_time", String.valueOf(data.backupScreenOffTime))
                // Notification
                && writer.writeItem("boolean", "power_mode_show_notification_supported", String.valueOf(data.showNotificationSupported))
                && writer.writeItem("boolean", "power_mode_show_notification_checked", String.valueOf(data.showNotificationChecked))
                // DarkMode
                && writer.writeItem("boolean", "power_mode_dark_mode_supported", String.valueOf(data.darkModeSupported))
                && writer.writeItem("boolean", "power_mode_dark_mode_checked", String.valueOf(data.darkModeChecked))
                && writer.writeItem("int", "power_mode_last_secure_ui_night_mode_backup", String.valueOf(data.lastSecureUiNightModeBackup))
                && writer.writeItem("int", "power_mode_night_mode_backup", String.valueOf(data.nightModeBackup))
                && writer.writeItem("int", "power_mode_night_theme_backup", String.valueOf(data.nightThemeBackup))
                && writer.writeItem("int", "power_mode_night_theme_scheduled_backup", String.valueOf(data.nightThemeScheduledBackup))
                // MPSM
                && writer.writeItem("boolean", "power_mode_mpsm_supported", String.valueOf(data.mpsmSupported))
                && writer.writeItem("boolean", "power_mode_mpsm_checked", String.valueOf(data.mpsmChecked))
                // EBS
                && writer.writeItem("boolean", "power_mode_ebs_supported", String.valueOf(data.ebsSupported))
                && writer.writeItem("boolean", "power_mode_ebs_checked", String.valueOf(data.ebsChecked))
                && writer.endElement("PowerSaving")) return true;
        return false;
    }

    /**
     * Applies a PowerSavingData to this device in a fixed order: the adaptive setting, change
     * logging, the master switch, stored backup values, then dark mode. Returns true whether or
     * not each step took effect.
     */
    @Override
    public final boolean restoreData(NamedContext context, Object o) {
        PowerSavingData data = (PowerSavingData) o;
        Log.i("BnrModulePowerSaving", "restoreDbFromDataModel");

        // AI
        boolean aiRestored = false;
        // Adaptive saving is restored only when this device has the AI property and the backup
        // says its source supported it, and it is written only when the local value differs.
        // Example: local off and backup checked gives newValue 1, so enable runs, 1 is put and
        // dc_psm_manual_flag is reset. If local and backup are both on, nothing is written and the
        // fail line is logged.
        if (DcFeatureConfig.isPropertyEnabled("support.ai.powersaving") && data.adaptiveSupported) {
            boolean isOnLocal = Settings.Global.getInt(context.getContentResolver(), "adaptive_power_saving_setting", 0) != 0;
            int newValue = data.adaptiveChecked ? 1 : 0;
            if (isOnLocal != ((newValue) == 1)) {
                if (newValue == 1) {
                    // When turning adaptive saving on, AiPowerSavingSetter.enable runs before the
                    // setting itself is written.
                    AiPowerSavingSetter.enable(context);
                }
                Settings.Global.putInt(context.getContentResolver(), "adaptive_power_saving_setting", newValue);
                // dc_psm_manual_flag is reset to 0 on every actual change, whether adaptive saving
                // turns on or off.
                Settings.Global.putInt(context.getContentResolver(), "dc_psm_manual_flag", 0);
                FormatUtils.logBooleanMessage(new StringBuilder().append("ai restore result - "), data.adaptiveChecked, "BnrModulePowerSaving");
                aiRestored = true;
            }
        }
        // Unsupported, not present in the backup or already in the backed-up state
        if (!aiRestored) {
            // The fail line logs, in order, the property check, the backup's supported flag and
            // the current local value, then the backup's checked flag.
            FormatUtils.logBooleanMessage(new StringBuilder().append("ai restore fail - ")
                            .append(DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")).append(", ")
                            .append(data.adaptiveSupported).append(" / ")
                            .append(Settings.Global.getInt(context.getContentResolver(), "adaptive_power_saving_setting", 0) != 0)
                            .append(" , "),
                    data.adaptiveChecked, "BnrModulePowerSaving");
        }

        // Logging
        TaggedHolder log = new TaggedHolder(context, 10);
        // Each call receives a fresh item plus the backed-up supported and checked flags. The
        // cover refresh-rate call reuses the main refresh-rate flags, and only the MPSM call
        // passes false as the last argument.
        log.logPowerModeChange(AodItem.class.getSimpleName(), new AodItem(context), data.aodSupported, data.aodChecked, true);
        log.logPowerModeChange(CpuLimitItem.class.getSimpleName(), new CpuLimitItem(context), data.cpuLimitSupported, data.cpuLimitChecked, true);
        AutoBrightnessHandler brightness = new AutoBrightnessHandler(context);
        log.logPowerModeChange(AutoBrightnessHandler.class.getSimpleName(), brightness, data.brightnessSupported, data.brightnessChecked, true);
        AppPowerCheckItem fiveG = new AppPowerCheckItem(context);
        log.logPowerModeChange(AppPowerCheckItem.class.getSimpleName(), fiveG, data.fiveGSupported, data.fiveGChecked, true);
        RefreshRateToggle refreshRate = new RefreshRateToggle(context);
        log.logPowerModeChange(RefreshRateToggle.class.getSimpleName(), refreshRate, data.refreshRateSupported, data.refreshRateChecked, true);
        CoverRefreshRateItem coverRefreshRate = new CoverRefreshRateItem(context);
        log.logPowerModeChange(CoverRefreshRateItem.class.getSimpleName(), coverRefreshRate, data.refreshRateSupported, data.refreshRateChecked, true);
        DeviceProtectionCheckItem screenTimeout = new DeviceProtectionCheckItem(context);
        log.logPowerModeChange(DeviceProtectionCheckItem.class.getSimpleName(), screenTimeout, data.screenTimeoutSupported, data.screenTimeoutChecked, true);
        BackgroundAppHandler darkMode = new BackgroundAppHandler(context);
        log.logPowerModeChange(BackgroundAppHandler.class.getSimpleName(), darkMode, data.darkModeSupported, data.darkModeChecked, true);
        AdaptiveChargeReceiver mpsm = new AdaptiveChargeReceiver(context);
        log.logPowerModeChange(AdaptiveChargeReceiver.class.getSimpleName(), mpsm, data.mpsmSupported, data.mpsmChecked, false);
        ExtremeBatteryToggle ebs = new ExtremeBatteryToggle(context);
        log.logPowerModeChange(ExtremeBatteryToggle.class.getSimpleName(), ebs, data.ebsSupported, data.ebsChecked, true);

        // Power mode master switch
        MpsmSettings manager = new MpsmSettings();
        // MpsmSettings is assembled by direct field assignment and setters. Items, the dump
        // handler, itemSet and displayHandler are all in place before getCurrentState, isApplied
        // and applyPowerMode are called below.
        manager.items = null;
        manager.mode = "1";
        manager.context = context;
        // These are the same fourteen keyed items collectData builds. The same SparseArray
        // reference goes to the manager, its ItemSetCollection and its DisplayHandler.
        SparseArray items = new SparseArray<>();
        items.put(8, new AppUsageCheckItem(context, 0));
        items.put(1, new CpuLimitItem(context));
        items.put(2, new AodItem(context));
        items.put(3, new AppPowerCheckItem(context));
        items.put(5, new AppUsageCheckItem(context, 1));
        items.put(6, new RefreshRateToggle(context));
        items.put(7, new CoverRefreshRateItem(context));
        items.put(4, new AdaptiveChargeReceiver(context));
        items.put(12, new ExtremeBatteryToggle(context));
        items.put(0, new AutoBrightnessHandler(context));
        items.put(10, new DeviceProtectionCheckItem(context));
        items.put(11, new BackgroundAppHandler(context));
        items.put(14, new PowerModeItemM(context));
        items.put(15, new PowerModeItemO(context));
        manager.items = items;
        TestPreferenceHandler dumpHandler = new TestPreferenceHandler();
        dumpHandler.context = context;
        manager.setDumpHandler(dumpHandler);
        manager.mode = "10";
        manager.itemSet = new ItemSetCollection(items);
        manager.displayHandler = new DisplayHandler(context, items);
        FormatUtils.logBooleanMessage(new StringBuilder().append("PowerMode restore: current-").append(manager.getCurrentState()).append(" => after-"), data.powerModeMasterSwitchChecked, "BnrModulePowerSaving");
        // The master switch is applied unless the backup had MPSM checked and the switch on while
        // the manager reports not applied. Example: mpsmChecked true, master true and isApplied
        // false means it is skipped and logged. mpsmChecked false with master true calls
        // applyPowerMode(true). Master false always calls applyPowerMode(false).
        if (!data.mpsmChecked || !data.powerModeMasterSwitchChecked || manager.isApplied()) {
            manager.applyPowerMode(data.powerModeMasterSwitchChecked);
        } else
            FormatUtils.logBooleanMessage(new StringBuilder().append("PowerMode restore: fail - ").append(data.mpsmChecked).append(", ").append(data.powerModeMasterSwitchChecked).append(", "), !manager.isApplied(), "BnrModulePowerSaving");

        TaggedHolder holder = new TaggedHolder(context, 10);
        // The stored refresh-rate and screen-off values are handed back after the master switch
        // step; the screen-off value goes through DeviceProtectionCheckItem.
        holder.logBackupChange(RefreshRateToggle.class.getSimpleName(), new RefreshRateToggle(context), data.backupRefreshRate);
        holder.logBackupChange(CoverRefreshRateItem.class.getSimpleName(), new CoverRefreshRateItem(context), data.backupRefreshRateCover);
        holder.logBackupChange(DeviceProtectionCheckItem.class.getSimpleName(), new DeviceProtectionCheckItem(context), data.backupScreenOffTime);

        // Dark-mode values are restored only as a complete set: if any of the four is -1, none is
        // written. Example: 2, 1, 0, -1 skips all four.
        if (!(data.lastSecureUiNightModeBackup == -1 || data.nightModeBackup == -1 || data.nightThemeBackup == -1 || data.nightThemeScheduledBackup == -1)) {
            BackgroundAppHandler darkModeItem = new BackgroundAppHandler(context);
            holder.restoreBackupValue(BackgroundAppHandler.class.getSimpleName(), darkModeItem, "power_mode_last_secure_ui_night_mode_backup", data.lastSecureUiNightModeBackup);
            holder.restoreBackupValue(BackgroundAppHandler.class.getSimpleName(), darkModeItem, "power_mode_night_mode_backup", data.nightModeBackup);
            holder.restoreBackupValue(BackgroundAppHandler.class.getSimpleName(), darkModeItem, "power_mode_night_theme_backup", data.nightThemeBackup);
            holder.restoreBackupValue(BackgroundAppHandler.class.getSimpleName(), darkModeItem, "power_mode_night_theme_scheduled_backup", data.nightThemeScheduledBackup);
        }
        // Returns true on every path, including when the adaptive or master switch steps were
        // skipped.
        return true;
    }
}
