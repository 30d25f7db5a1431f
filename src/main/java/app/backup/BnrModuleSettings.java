/*
 * Backs up and restores a set of battery, charging, heat, screen-dim and background-restriction
 * settings, held as integers in a SettingsData. On backup, collectData reads each live value and
 * uses -1 when the device lacks the feature, and writeToXml writes the values as int items inside
 * a Settings element. On restore, readFromXml selects those items and parseData copies each known
 * name into the matching field. restoreData then writes each value back only when the device
 * supports the feature and the value is not -1. The item names in writeToXml and parseData must
 * stay identical for a value to survive the round trip.
 */
package app.backup;

import android.app.StatusBarManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.work.WorkRequest;

import battery.AdaptiveBatteryHelper;
import battery.BatteryProtectionSettings;

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.module.fence.a_2;
import com.samsung.android.sm.external.bnr.BnrSupportAdaptiveProtectionWorker;
import com.samsung.android.util.SemLog;

import app.analytics.util.AppUtils;
import app.analytics.util.NamedContext;

import java.util.concurrent.TimeUnit;

import app.format.FormatUtils;

import model.SettingsData;

import notification.NotificationUtils;

import o6.n_2;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import performance.LowHeatModeSupport;

import platform.AdRestrictionHelper;
import platform.AdRestrictionSetting;
import app.device.DeviceVersion;
import app.compat.DcFeatureConfig;
import platform.InstalledPackageUtils;

import device.scpm.PrefsStore;

import work.WorkRequestBuilder;

import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;

import util.common.CommonUtils;

public final class BnrModuleSettings implements BackupModule {
    /**
     * Compares each node's name attribute with the seven item names that writeToXml emits and
     * stores the parsed integer in the matching field. Nodes whose name is null or unknown are
     * skipped, and a null list leaves the model untouched. Any item missing from the backup
     * therefore keeps whatever value SettingsData starts with.
     */
    public static void parseData(SettingsData dataModel, NodeList nodeL) {
        if (nodeL != null) {
            for (int index = 0; index < nodeL.getLength(); index++) {
                Node node = nodeL.item(index);
                String attr = CommonUtils.getNameAttribute(node);
                if (attr != null) {
                    StringBuilder stringBuilder;
                    int i;
                    // Each branch only chooses the field and the log prefix, and the shared log
                    // call after the chain prints the chosen value. For example, an item named
                    // maximum_threshold that parses to 80 sets maximumThreshold to 80 and logs 80.
                    if ("fast_charging".equals(attr)) {
                        dataModel.adaptiveFastCharging = CommonUtils.getIntContent(node, 0);
                        stringBuilder = new StringBuilder("parseData : data.adaptiveFastCharging = ");
                        i = dataModel.adaptiveFastCharging;
                    } else if ("sem_low_heat_mode".equals(attr)) {
                        dataModel.lowHeatMode = CommonUtils.getIntContent(node, 0);
                        stringBuilder = new StringBuilder("parseData : data.lowHeatMode = ");
                        i = dataModel.lowHeatMode;
                    } else if ("fast_wireless_charging".equals(attr)) {
                        dataModel.fastWirelessCharging = CommonUtils.getIntContent(node, 0);
                        stringBuilder = new StringBuilder("parseData : data.fastWirelessCharging = ");
                        i = dataModel.fastWirelessCharging;
                    } else if ("protect_battery".equals(attr)) {
                        dataModel.protectBattery = CommonUtils.getIntContent(node, 0);
                        stringBuilder = new StringBuilder("parseData : data.protectBattery = ");
                        i = dataModel.protectBattery;
                    } else if ("maximum_threshold".equals(attr)) {
                        dataModel.maximumThreshold = CommonUtils.getIntContent(node, 0);
                        stringBuilder = new StringBuilder("parseData : data.maximumThreshold = ");
                        i = dataModel.maximumThreshold;
                    } else if ("auto_dim_screen".equals(attr)) {
                        dataModel.autoDimScreen = CommonUtils.getIntContent(node, 0);
                        stringBuilder = new StringBuilder("parseData : data.autoDimScreen = ");
                        i = dataModel.autoDimScreen;
                    } else if ("intelligence_frequent_alert_app_detection".equals(attr)) {
                        dataModel.intelligenceFrequentAlertAppDetection = CommonUtils.getIntContent(node, 0);
                        stringBuilder = new StringBuilder("parseData : data.intelligentFrequentAlertAppDetection = ");
                        i = dataModel.intelligenceFrequentAlertAppDetection;
                    } else {
                        // Unrecognised names jump past the log call below, since stringBuilder and
                        // i are assigned only by a matching branch.
                        continue;
                    }
                    FormatUtils.logIntMessage(stringBuilder, i, "BnrModuleSettings");
                }
            }
        }
    }

    @Override
    public Object readFromXml(BackupXmlParser xmlReader) {
        SettingsData dataModel = new SettingsData();
        // Any exception from selecting or parsing is logged and swallowed. The caller still gets a
        // model, holding whichever fields were set before the failure.
        try {
            parseData(dataModel, xmlReader.selectNodes("/BackupElements/Settings/item"));
        } catch (Exception e) {
            Log.w("BnrModuleSettings", "getNodeList err", e);
        }
        return dataModel;
    }

    @Override
    public Object collectData(Context context) {
        SettingsData data = new SettingsData();

        Log.i("BnrModuleSettings", "buildDataModelFromDb");

        int fcSetting = -1;
        if (AdaptiveBatteryHelper.isFastChargingSupported()) {
            // The fallback of 1 applies only when the system setting was never written. The System
            // key adaptive_fast_charging is stored under the XML name fast_charging.
            fcSetting = Settings.System.getInt(context.getContentResolver(), "adaptive_fast_charging", 1);
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not have fast charging, so we do not backup!!");
        }

        a_2.q(fcSetting,
                "getFastChargingSetting : result = ", "BnrModuleSettings");
        data.adaptiveFastCharging = fcSetting;

        int lowHeatModeSetting = -1;
        if (LowHeatModeSupport.isLowHeatModeSupported()) {
            // Low heat mode is read from the Global table rather than System, with 0 as the
            // fallback.
            lowHeatModeSetting = Settings.Global.getInt(context.getContentResolver(), "sem_low_heat_mode", 0);
        } else {
            Log.e("BnrModuleSettings", "This model does not support low heat mode, so we do not backup!!");
        }

        a_2.q(lowHeatModeSetting,
                "getLowHeatModeSetting : result = ", "BnrModuleSettings");
        data.lowHeatMode = lowHeatModeSetting;

        int fwcSetting = -1;
        if (AdaptiveBatteryHelper.isFastWirelessChargingSupported()) {
            fwcSetting = Settings.System.getInt(context.getContentResolver(), "wireless_fast_charging", 1);
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not support fast wireless charging, so we do not backup!!");
        }

        a_2.q(fwcSetting,
                "getFastWirelessChargingSetting : result = ", "BnrModuleSettings");
        data.fastWirelessCharging = fwcSetting;

        int protectBatterySetting = -1;
        // Protect battery and the maximum threshold are read through BatteryProtectionSettings
        // rather than directly from a settings table, so their encoding is whatever that helper
        // returns.
        if (BatteryProtectionSettings.isNewProtectBatterySupported()) {
            protectBatterySetting = BatteryProtectionSettings.getProtectBattery(context);
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not support new protect battery, so we do not backup!!");
        }

        a_2.q(protectBatterySetting,
                "getProtectBatterySetting : result = ", "BnrModuleSettings");
        data.protectBattery = protectBatterySetting;

        int maximumThreshold = -1;
        if (BatteryProtectionSettings.isMaximumThresholdSupported()) {
            maximumThreshold = BatteryProtectionSettings.getMaximumThreshold(context);
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not support maximum custom threshold, so we do not backup!!");
        }

        a_2.q(maximumThreshold,
                "getMaximumThresholdSetting : result = ", "BnrModuleSettings");
        data.maximumThreshold = maximumThreshold;

        int autoDimScreenSetting = -1;
        if (AdaptiveBatteryHelper.isAutoDimScreenSupported(context)) {
            autoDimScreenSetting = Settings.Global.getInt(context.getContentResolver(), "auto_dim_screen", 1);
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not support auto dim screen, so we do not backup!!");
        }

        a_2.q(autoDimScreenSetting,
                "getAutoDimScreenSetting : result = ", "BnrModuleSettings");
        data.autoDimScreen = autoDimScreenSetting;

        int intelligenceFrequentAlertAppDetectionSetting = -1;
        if (AppUtils.isBgAdRestrictionSupported(context)) {
            // The uid from AdRestrictionHelper is passed to AdRestrictionSetting.getValue together
            // with the key BG_AD_RESTRICTION_BY_AI. restoreData repeats the same uid lookup when
            // it writes the value back.
            int uid = AdRestrictionHelper.getAdRestrictionUid(context);
            intelligenceFrequentAlertAppDetectionSetting = AdRestrictionSetting.getValue(
                    context.getContentResolver(),
                    "BG_AD_RESTRICTION_BY_AI",
                    0,
                    uid
            );
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not support intelligence frequent alert app detection, "
                            + "so we do not backup!!");
        }

        data.intelligenceFrequentAlertAppDetection = intelligenceFrequentAlertAppDetectionSetting;

        return data;
    }

    @Override
    public boolean writeToXml(BackupXmlWriter xmlWriter, Object dataModel) {
        // The cast assumes the object came from collectData or readFromXml of this class; any
        // other type throws ClassCastException.
        SettingsData data = (SettingsData) dataModel;

        Log.i("BnrModuleSettings", "writeToXml");

        // The && chain short-circuits: the first startElement or writeItem that returns false
        // skips every later write, including the closing endElement, and the method returns false.
        return xmlWriter.startElement("Settings")
                && xmlWriter.writeItem("int", "fast_charging", String.valueOf(data.adaptiveFastCharging))
                && xmlWriter.writeItem("int", "sem_low_heat_mode", String.valueOf(data.lowHeatMode))
                && xmlWriter.writeItem("int", "fast_wireless_charging", String.valueOf(data.fastWirelessCharging))
                && xmlWriter.writeItem("int", "protect_battery", String.valueOf(data.protectBattery))
                && xmlWriter.writeItem("int", "maximum_threshold", String.valueOf(data.maximumThreshold))
                && xmlWriter.writeItem("int", "auto_dim_screen", String.valueOf(data.autoDimScreen))
                && xmlWriter.writeItem("int", "intelligence_frequent_alert_app_detection", String.valueOf(data.intelligenceFrequentAlertAppDetection))
                && xmlWriter.endElement("Settings");
    }

    @Override
    public boolean restoreData(NamedContext context, Object dataModel) {
        // Each setting is restored in its own block, guarded by a support check, and a value of -1
        // is treated as no backup and skipped. Only the fast charging and background restriction
        // writes sit in try/catch, so an exception from any other block leaves the method. When
        // the method completes, it returns true however many settings were skipped.
        SettingsData data = (SettingsData) dataModel;

        if (AdaptiveBatteryHelper.isFastChargingSupported()) {
            FormatUtils.logIntMessage(new StringBuilder("Restore : adaptive fast charging backup data = "),
                    data.adaptiveFastCharging, "BnrModuleSettings");
            if (data.adaptiveFastCharging == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                try {
                    Settings.System.putInt(context.getContentResolver(), "adaptive_fast_charging", data.adaptiveFastCharging);
                } catch (Exception e) {
                    SemLog.e("BnrModuleSettings", "Failed to set KEY_FAST_CHARGING", e);
                }
            }
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not have fast charging, so we do not restore!!");
        }

        if (LowHeatModeSupport.isLowHeatModeSupported()) {
            FormatUtils.logIntMessage(new StringBuilder("Restore : low heat mode backup data = "),
                    data.lowHeatMode, "BnrModuleSettings");
            if (data.lowHeatMode == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                Settings.Global.putInt(context.getContentResolver(), "sem_low_heat_mode", data.lowHeatMode);

                // Only the exact value 1 counts as enabled. Any other restored value, including 0,
                // just removes the performance_profile icon.
                boolean enabled = data.lowHeatMode == 1;

                StatusBarManager sbm = (StatusBarManager) context.getSystemService("statusbar");
                if (enabled) {
                    // The icon is removed first in both branches, so for value 1 it is added again
                    // with the current drawable and label.
                    InstalledPackageUtils.removeIcon(sbm, "performance_profile");
                    InstalledPackageUtils.addIcon(sbm, "performance_profile",
                            R.drawable.ic_stat_sys_performance_profile,
                            context.getString(R.string.performance_optimization));
                } else {
                    InstalledPackageUtils.removeIcon(sbm, "performance_profile");
                }

                // The performance_optimization notification is cleared whether the mode was
                // restored as enabled or disabled.
                NotificationUtils.clearNotification(context, "performance_optimization");
            }
        } else {
            Log.e("BnrModuleSettings", "This model does not support low heat mode, so we do not restore!!");
        }

        if (AdaptiveBatteryHelper.isFastWirelessChargingSupported()) {
            FormatUtils.logIntMessage(new StringBuilder("Restore : fast wireless charging backup data = "),
                    data.fastWirelessCharging, "BnrModuleSettings");
            if (data.fastWirelessCharging == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                // The value is converted to a boolean, so any stored value other than 1 turns fast
                // wireless charging off.
                AdaptiveBatteryHelper.setFastWirelessCharging(context, data.fastWirelessCharging == 1);
            }
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not support fast wireless charging, so we do not restore!!");
        }

        if (BatteryProtectionSettings.isNewProtectBatterySupported()) {
            FormatUtils.logIntMessage(new StringBuilder("Restore : Protect battery backup data = "),
                    data.protectBattery, "BnrModuleSettings");
            if (data.protectBattery == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                // Two feature properties decide how the backed-up protect battery value is adapted
                // before it is written: user.owner, held as isMultiUser1, and
                // support.battery.protection, held as isDPMSupported.
                boolean isMultiUser1 = DcFeatureConfig.isPropertyEnabled("user.owner");
                boolean isDPMSupported =
                        DcFeatureConfig.isPropertyEnabled("support.battery.protection");

                // With support.battery.protection set and a One UI version above 35, the
                // key_have_ever_turn_on_battery_protection preference can force the value to 4. If
                // the key is absent and the backup value is 0, the result is 4. If the key is
                // present and false, the result is 4 whatever the backup. If the key is present
                // and true, the backup value is kept.
                if (isDPMSupported && DeviceVersion.getOneUiVersion() > 35) {
                    PrefsStore prefsStore = PrefsStore.getInstance(context);
                    boolean isEverChange = prefsStore
                            .preferences.contains("key_have_ever_turn_on_battery_protection");

                    boolean ever =
                            prefsStore.getBoolean("key_have_ever_turn_on_battery_protection");

                    if ((isEverChange && !ever) || (!isEverChange && data.protectBattery == 0)) {
                        Log.i("BnrModuleSettings", "Have ever changed battery protection, So restore battery value to 4(default)");
                        data.protectBattery = 4;
                    }
                }

                // This chain runs after the promotion above, so a value just set to 4 still passes
                // through it. Without the support property, any value above 1 is clamped, so 3
                // becomes 1. With the support property and user.owner off, 4 becomes 3. With both
                // on, 4 is kept, and a BnrSupportAdaptiveProtectionWorker request delayed by one
                // day is built and passed to n_2.A0(context).C.
                if (!isDPMSupported && data.protectBattery > 1) {
                    data.protectBattery = 1;
                    Log.i("BnrModuleSettings", "Downgrade one ui version, Change protect battery value to 1");
                } else if (isDPMSupported && !isMultiUser1 && data.protectBattery == 4) {
                    data.protectBattery = 3;
                    Log.i("BnrModuleSettings", "Multi user state, Change protect battery value to Basic");
                } else if (isDPMSupported && data.protectBattery == 4) {
                    Log.i("BnrModuleSettings", "One day later, you can check whether or not to support Velmelin");
                    WorkRequest workRequest = new WorkRequestBuilder(BnrSupportAdaptiveProtectionWorker.class, 0)
                            .setInitialDelay(1L, TimeUnit.DAYS).build();
                    n_2.A0(context).C(workRequest);
                }

                // The adjusted value is written with the backup-and-restore screen ID string,
                // whichever branch was taken above.
                BatteryProtectionSettings.setProtectBattery(context, context.getString(R.string.screenID_BackupAndRestore), data.protectBattery);
            }
        } else {
            Log.e("BnrModuleSettings", "This model does not support new protect battery, so we do not restore!!");
        }

        if (BatteryProtectionSettings.isMaximumThresholdSupported()) {
            FormatUtils.logIntMessage(new StringBuilder("Restore : Maximum threshold backup data = "),
                    data.maximumThreshold, "BnrModuleSettings");
            if (data.maximumThreshold == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                // The threshold is written exactly as stored, without any of the adjustment
                // applied to protect battery.
                BatteryProtectionSettings.setMaximumThreshold(context, context.getString(R.string.screenID_BackupAndRestore), data.maximumThreshold);
            }
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not support maximum custom threshold, so we do not restore!!");
        }

        // Support here is read from the support_auto_dim_screen boolean resource.
        if (context.getResources().getBoolean(R.bool.support_auto_dim_screen)) {
            if (data.autoDimScreen == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                // The value is normalised to 0 or 1: a restored 1 writes 1, and any other value,
                // such as 2, writes 0.
                boolean enabled = data.autoDimScreen == 1;
                Settings.Global.putInt(context.getContentResolver(), "auto_dim_screen", enabled ? 1 : 0);
            }
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not support auto dim screen, so we do not restore!!");
        }

        if (AppUtils.isBgAdRestrictionSupported(context)) {
            FormatUtils.logIntMessage(new StringBuilder("Restore : intelligence frequent alert app detection backup data = "),
                    data.intelligenceFrequentAlertAppDetection, "BnrModuleSettings");
            if (data.intelligenceFrequentAlertAppDetection == -1) {
                Log.e("BnrModuleSettings", "No backup data, so we can not restore");
            } else {
                try {
                    // The uid is looked up again on this device rather than taken from the backup.
                    // Any failure in the lookup or the write is logged and does not stop the
                    // remaining restore.
                    int uid = AdRestrictionHelper.getAdRestrictionUid(context);
                    AdRestrictionSetting.setValue(
                            context.getContentResolver(),
                            data.intelligenceFrequentAlertAppDetection,
                            uid
                    );
                } catch (Exception e) {
                    Log.e("BnrModuleSettings", "Failed to set BG_AD_RESTRICTION_BY_AI", e);
                }
            }
        } else {
            Log.e("BnrModuleSettings",
                    "This model does not have intelligence frequent alert app detection, "
                            + "so we do not restore!!");
        }

        return true;
    }
}
