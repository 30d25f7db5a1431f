/*
 * Backs up and restores per-app sleep restrictions together with two power switches, moving them
 * between the restriction database, a ScheduleModel and XML. On backup, collectData builds the
 * model from the restriction cache and settings, and writeToXml serialises it. On restore,
 * readFromXml rebuilds the model, whose entries come from parseFasList, and restoreData applies
 * it. The model's entries list holds Metrics objects: getCount() is the mode, timeout is the
 * level, getName() is the reason, and priority holds a uid.
 */
package app.backup;

import anomaly.AnomalyReasons;
import app.battery.AppPowerUtils;
import app.battery.BatterySettingUtils;
import app.battery.BatteryDBUtils;
import app.battery.FasUtils;
import app.battery.PowerSavingNudgeHelper;
import app.battery.SettingsPrefs;
import app.battery.usage.BatteryRestrictDao;
import app.battery5.BaseMetrics;
import app.battery5.ExtendedMetrics;
import app.battery5.Metrics;
import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;
import app.format.FormatUtils;
import app.compat.GlobalCompat;
import app.model.ScheduleModel;
import app.powermode3.PowerModeHandler;
import app.analytics.util.NamedContext;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class AppStandbyModule implements BackupModule {
    /**
     * Keeps a dump record, stamped with the current time, for each entry that restoreData skips.
     */
    public static void saveSkipLog(NamedContext taggedContextWrapper, String message) {
        PowerModeHandler powerModeHandler = new PowerModeHandler(taggedContextWrapper);
        long currentTimeMillis = System.currentTimeMillis();
        powerModeHandler.insertDumpRecord("BnrAppRestriction", message, currentTimeMillis);
    }

    /**
     * Keeps the entries of the given user that qualify for backup and logs each rejected one as a
     * warning. With isOn true, an entry needs one of the reasons at indexes 2, 1, 14, 15 or 4 and
     * a level of at most 4. With isOn false, it needs the reason at index 9. The result is a new
     * list, and the input list is left as it was.
     */
    public static ArrayList filterBackupTargets(List list, int userId, boolean isOn) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Metrics metrics = (Metrics) it.next();
            String[] reasons = AnomalyReasons.reasons;
            boolean isReasonMatched = true;
            // the user id is the uid divided by 100000
            boolean isSameUser = ((BaseMetrics) metrics).priority / 100000 == userId;
            boolean isTarget = false;
            if (isSameUser) {
                if (isOn) {
                    String name = metrics.getName();
                    // If the name matches none of the five reasons, the flag drops to false and
                    // the level check is skipped.
                    if (!reasons[2].equals(name) && !reasons[1].equals(name) && !reasons[14].equals(name) && !reasons[15].equals(name) && !reasons[4].equals(name)) {
                        isReasonMatched = false;
                    }
                    if (isReasonMatched) {
                        int level = ((BaseMetrics) metrics).timeout;
                        // This accepts levels 4 and below, and negative levels as well.
                        if (level < 4 || level == 4) {
                            isTarget = true;
                        }
                    }
                } else {
                    String offName = metrics.getName();
                    if (reasons[9].equals(offName)) {
                        isTarget = true;
                    }
                }
            }
            if (isTarget) {
                arrayList.add(metrics);
            } else {
                BaseMetrics baseMetrics = (BaseMetrics) metrics;
                StringBuilder sb = new StringBuilder("isOn:");
                sb.append(isOn);
                sb.append(", ");
                sb.append(baseMetrics.timeout);
                sb.append(", ");
                sb.append(baseMetrics.name);
                sb.append(", ");
                sb.append(baseMetrics.priority);
                sb.append(" is not backup target, ");
                sb.append(metrics.getCount());
                sb.append(", ");
                sb.append(baseMetrics.priority / 100000);
                sb.append(", ");
                sb.append(userId);
                sb.append(", ");
                sb.append(metrics.getName());
                Log.w("BnrModuleFas", sb.toString());
            }
        }
        return arrayList;
    }

    /**
     * Builds one entry from a run of item nodes and appends it when the "reason" item arrives, so
     * reason has to be the last item of each App. Items that come before it fill the pending
     * entry, and a field with no item keeps its default. A node with no name attribute, or a
     * number that will not parse, is logged and skipped without stopping the loop.
     */
    public static void parseFasList(ArrayList arrayList, NodeList nodeList) {
        ExtendedMetrics extendedMetrics = new ExtendedMetrics();
        for (int i = 0; i < nodeList.getLength(); i++) {
            try {
                Node item = nodeList.item(i);
                if ("package_name".equals(item.getAttributes().getNamedItem("name").getNodeValue())) {
                    extendedMetrics.name = item.getTextContent();
                } else if ("mode".equals(item.getAttributes().getNamedItem("name").getNodeValue())) {
                    extendedMetrics.count = Integer.parseInt(item.getTextContent());
                } else if ("level".equals(item.getAttributes().getNamedItem("name").getNodeValue())) {
                    extendedMetrics.timeout = Integer.parseInt(item.getTextContent());
                } else if ("reason".equals(item.getAttributes().getNamedItem("name").getNodeValue())) {
                    String textContent = item.getTextContent();
                    // Label and hint both hold the reason, and restoreData's deep-sleep pass reads
                    // it from hint.
                    extendedMetrics.label = textContent;
                    extendedMetrics.hint = textContent;
                    arrayList.add(extendedMetrics);
                    // A fresh object is started so the next App's fields do not overwrite the
                    // entry already added.
                    extendedMetrics = new ExtendedMetrics();
                }
            } catch (DOMException | NumberFormatException | NullPointerException e) {
                Log.w("BnrModuleFas", "parseFasList err", e);
            }
        }
    }

    @Override // app.backup.BackupModule
    public final Object readFromXml(BackupXmlParser backupXmlParser) {
        // Both switches start as true, so a backup that lacks AppPowerSettings items restores them
        // as enabled.
        ScheduleModel scheduleModel = new ScheduleModel();
        scheduleModel.isEnabled = true;
        scheduleModel.isRepeating = true;
        scheduleModel.entries = new ArrayList();
        ArrayList arrayList = new ArrayList();
        try {
            // A failure here leaves the list with whatever entries were parsed before it, and the
            // switch parsing below still runs.
            parseFasList(arrayList, backupXmlParser.selectNodes("/BackupElements/ForcedAppStandby/App/item"));
        } catch (Exception e) {
            Log.w("BnrModuleFas", "getFasListFromXml err", e);
        }
        scheduleModel.entries = arrayList;
        try {
            NodeList selectNodes = backupXmlParser.selectNodes("/BackupElements/AppPowerSettings/item");
            for (int i = 0; i < selectNodes.getLength(); i++) {
                Node item = selectNodes.item(i);
                // The two checks are independent ifs, so each item is tested against both names.
                if ("app_power_switch_checked".equals(item.getAttributes().getNamedItem("name").getNodeValue())) {
                    scheduleModel.isEnabled = Boolean.parseBoolean(item.getTextContent());
                    SemLog.d("BnrModuleFas", "getAppPowerSettingsXml isAppPowerSwitchChecked:" + scheduleModel.isEnabled);
                }
                if ("adaptive_battery_checked".equals(item.getAttributes().getNamedItem("name").getNodeValue())) {
                    scheduleModel.isRepeating = Boolean.parseBoolean(item.getTextContent());
                    SemLog.d("BnrModuleFas", "getAppPowerSettingsXml isAdaptiveBatteryChecked:" + scheduleModel.isRepeating);
                }
            }
        } catch (Exception e2) {
            Log.w("BnrModuleFas", "getAppPowerSwitchXml err", e2);
        }
        return scheduleModel;
    }

    @Override // app.backup.BackupModule
    public final Object collectData(Context context) {
        Log.i("BnrModuleFas", "buildDataModelFromDb");
        ScheduleModel scheduleModel = new ScheduleModel();
        scheduleModel.isEnabled = true;
        scheduleModel.isRepeating = true;
        scheduleModel.entries = new ArrayList();
        BatteryRestrictDao batteryRestrictDao = new BatteryRestrictDao(context);
        int userId = GlobalCompat.getCurrentUserId();
        // The cache is loaded only when empty, before each query, so the type lookups below run
        // against loaded data.
        if (BatteryRestrictDao.cache.isEmpty()) {
            batteryRestrictDao.loadFasData();
        }
        List onApps = BatteryRestrictDao.getAppsByType(1);
        if (BatteryRestrictDao.cache.isEmpty()) {
            batteryRestrictDao.loadFasData();
        }
        List offApps = BatteryRestrictDao.getAppsByType(0);
        // Type 1 apps are filtered as the on list and type 0 apps as the off list, and on entries
        // come first in the combined list.
        ArrayList onTargets = filterBackupTargets(onApps, userId, true);
        Log.i("BnrModuleFas", "Backup fasOnData size:" + onTargets.size());
        ArrayList offTargets = filterBackupTargets(offApps, userId, false);
        Log.i("BnrModuleFas", "Backup fasOffData size:" + offTargets.size());
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(onTargets);
        arrayList.addAll(offTargets);
        scheduleModel.entries = arrayList;
        ContentResolver contentResolver = context.getContentResolver();
        String value = BatteryDBUtils.getValue(contentResolver, "spcm_switch", null);
        // When spcm_switch is unset or empty, the value is derived from appsleep_in_other_country:
        // "1" there gives "3", and anything else, including the default "0", gives "1".
        if (TextUtils.isEmpty(value)) {
            value = "1".equals(BatteryDBUtils.getValue(contentResolver, "appsleep_in_other_country", "0")) ? "3" : "1";
        }
        // Only "1" and "3" mean enabled. For example, an unset spcm_switch with
        // appsleep_in_other_country "1" becomes "3", so the result is true, while a spcm_switch of
        // "0" gives false.
        scheduleModel.isEnabled = value.equals("1") || value.equals("3");
        scheduleModel.isRepeating = BatterySettingUtils.isAdaptiveBatteryEnabled(context);
        StringBuilder sb = new StringBuilder("AppPowerSwitchChecked:");
        sb.append(scheduleModel.isEnabled);
        sb.append(", AdaptiveBatteryChecked:");
        FormatUtils.logBooleanMessage(sb, scheduleModel.isRepeating, "BnrModuleFas");
        return scheduleModel;
    }

    @Override // app.backup.BackupModule
    public final boolean restoreData(NamedContext taggedContextWrapper, Object obj) {
        String[] reasons = AnomalyReasons.reasons;
        ScheduleModel scheduleModel = (ScheduleModel) obj;
        Log.i("BnrModuleFas", "restoreDbFromDataModel");
        Iterator it = scheduleModel.entries.iterator();
        // The saved priority belonged to the source device, so each entry's uid is looked up again
        // on this device with user 0 before any restriction call uses it.
        while (it.hasNext()) {
            Metrics metrics = (Metrics) it.next();
            BaseMetrics baseMetrics = (BaseMetrics) metrics;
            int packageUid = FasUtils.getPackageUid(taggedContextWrapper, baseMetrics.name, 0);
            SemLog.d("BnrModuleFas", baseMetrics.name + "/ " + packageUid);
            baseMetrics.priority = packageUid;
        }
        AppRestrictUtil appRestrictUtil = new AppRestrictUtil(taggedContextWrapper);
        Iterator it2 = scheduleModel.entries.iterator();
        while (it2.hasNext()) {
            Metrics metrics2 = (Metrics) it2.next();
            // Mode 1 with level 2 marks a sleeping app, and it is restricted with type 1 only
            // after canRestrict allows it for that package and uid.
            if (metrics2.getCount() == 1) {
                BaseMetrics baseMetrics2 = (BaseMetrics) metrics2;
                if (baseMetrics2.timeout == 2) {
                    SemAppRestrictionManager semAppRestrictionManager = (SemAppRestrictionManager) appRestrictUtil;
                    int uid = baseMetrics2.priority;
                    if (semAppRestrictionManager.canRestrict(1, baseMetrics2.name, uid)) {
                        String name = metrics2.getName();
                        boolean isManual = reasons[2].equals(name) || reasons[4].equals(name);
                        SemLog.i("BnrModuleFas", "restore sleeping apps: " + baseMetrics2.name + " / " + baseMetrics2.priority + " data.getLevel()" + baseMetrics2.timeout + " " + ("reason()=" + metrics2.getName()) + ", isManual:" + isManual);
                        // A reason outside indexes 2 and 4 is not restored, and only a dump record
                        // of the skip is kept.
                        if (!isManual) {
                            Log.e("BnrModuleFas", "U OS Model && !isManual => Failed to make sleep !!! : " + baseMetrics2.priority + "  " + baseMetrics2.name);
                            saveSkipLog(taggedContextWrapper, "skipSleep pkg=" + baseMetrics2.name + ", uniqueId=" + baseMetrics2.priority + ", reason=uosNonManual");
                        } else {
                            appRestrictUtil.restrict(1, 1, isManual, baseMetrics2.name, baseMetrics2.priority);
                        }
                    } else {
                        Log.e("BnrModuleFas", "canRestrict return false => Failed to make sleep !!! : " + baseMetrics2.priority + "  " + baseMetrics2.name);
                        saveSkipLog(taggedContextWrapper, "skipSleep pkg=" + baseMetrics2.name + ", uniqueId=" + baseMetrics2.priority + ", reason=canRestrict false");
                    }
                }
            }
        }
        ArrayList arrayList = scheduleModel.entries;
        // When manual deep sleep is not supported, the whole level-4 pass is skipped, and one
        // record is kept for it rather than one per app.
        if (!AppPowerUtils.supportManualDeepSleep()) {
            Log.e("BnrModuleFas", "not supportManualDeepSleep()");
            saveSkipLog(taggedContextWrapper, "skipDeepSleep reason=notSupportManualDeepSleep");
        } else {
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                Metrics metrics3 = (Metrics) it3.next();
                if (metrics3.getCount() == 1) {
                    BaseMetrics baseMetrics3 = (BaseMetrics) metrics3;
                    if (baseMetrics3.timeout == 4) {
                        // That one package is never put into deep sleep on restore, and no skip
                        // record is written for it.
                        if ("com.sec.android.easyMover".equals(baseMetrics3.name)) {
                            Log.e("BnrModuleFas", "SmartSwitch is not target for restore of deep sleeping, so we do not restore smart switch!!");
                        } else {
                            SemAppRestrictionManager semAppRestrictionManager2 = (SemAppRestrictionManager) appRestrictUtil;
                            int deepSleepUid = baseMetrics3.priority;
                            if (semAppRestrictionManager2.canRestrict(0, baseMetrics3.name, deepSleepUid)) {
                                // Only ExtendedMetrics carry the hint that holds the reason.
                                // Entries of other types pass canRestrict but are neither
                                // restricted nor logged.
                                if (metrics3 instanceof ExtendedMetrics) {
                                    String reason = ((ExtendedMetrics) metrics3).hint;
                                    boolean isManualDeepSleep = reasons[2].equals(reason) || reasons[4].equals(reason);
                                    SemLog.i("BnrModuleFas", "restore deep sleeping apps: " + baseMetrics3.name + " / " + baseMetrics3.priority + " data.getLevel()" + baseMetrics3.timeout + " reason=" + ((ExtendedMetrics) metrics3).hint + ", isManual:" + isManualDeepSleep);
                                    appRestrictUtil.restrict(0, 1, isManualDeepSleep, baseMetrics3.name, baseMetrics3.priority);
                                }
                            } else {
                                Log.e("BnrModuleFas", "canRestrict return false => Failed to make deep sleep !!! : " + baseMetrics3.priority + "  " + baseMetrics3.name);
                                saveSkipLog(taggedContextWrapper, "skipDeepSleep pkg=" + baseMetrics3.name + ", uniqueId=" + baseMetrics3.priority + ", reason=canRestrict false");
                            }
                        }
                    }
                }
            }
        }
        Iterator it4 = scheduleModel.entries.iterator();
        while (it4.hasNext()) {
            Metrics metrics4 = (Metrics) it4.next();
            // Every mode 0 entry is restored as never-sleeping with type 3 and is always flagged
            // as manual, whatever its reason or level.
            if (metrics4.getCount() == 0) {
                BaseMetrics baseMetrics4 = (BaseMetrics) metrics4;
                SemAppRestrictionManager semAppRestrictionManager3 = (SemAppRestrictionManager) appRestrictUtil;
                int neverSleepUid = baseMetrics4.priority;
                if (semAppRestrictionManager3.canRestrict(3, baseMetrics4.name, neverSleepUid)) {
                    appRestrictUtil.restrict(3, 1, true, baseMetrics4.name, baseMetrics4.priority);
                } else {
                    Log.e("BnrModuleFas", "canRestrict return false => Failed to make never sleep !!! : " + baseMetrics4.priority + "  " + baseMetrics4.name);
                    saveSkipLog(taggedContextWrapper, "skipNeverSleep pkg=" + baseMetrics4.name + ", uniqueId=" + baseMetrics4.priority + ", reason=canRestrict false");
                }
            }
        }
        SettingsPrefs settingsPrefs = SettingsPrefs.getInstance(taggedContextWrapper);
        // Zeroing this stored time is the only change here to the preferences, and apply() writes
        // it asynchronously.
        settingsPrefs.mEditor.putLong("lastBatteryGraphDataLoadedTime", 0L);
        settingsPrefs.mEditor.apply();
        PowerSavingNudgeHelper.setDisablerSwitch(taggedContextWrapper, scheduleModel.isEnabled);
        // The adaptive battery flag is written straight to the global setting as 1 or 0.
        Settings.Global.putInt(taggedContextWrapper.getContentResolver(), "adaptive_battery_management_enabled", scheduleModel.isRepeating ? 1 : 0);
        return true;
    }

    @Override // app.backup.BackupModule
    public final boolean writeToXml(BackupXmlWriter backupXmlWriter, Object obj) {
        ScheduleModel scheduleModel = (ScheduleModel) obj;
        // The && chain stops at the first failed write, so the items after a failure and the
        // closing tag of this block are not written.
        boolean powerSettingsWritten = backupXmlWriter.startElement("AppPowerSettings") && backupXmlWriter.writeItem("boolean", "app_power_switch_checked", String.valueOf(scheduleModel.isEnabled)) && backupXmlWriter.writeItem("boolean", "adaptive_battery_checked", String.valueOf(scheduleModel.isRepeating)) && backupXmlWriter.endElement("AppPowerSettings");
        ArrayList arrayList = scheduleModel.entries;
        boolean appsWritten = backupXmlWriter.startElement("ForcedAppStandby");
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Metrics metrics = (Metrics) it.next();
            // appsWritten comes last so that an earlier failure does not stop this app's writes,
            // while the failure still carries forward into the result.
            boolean appWritten = backupXmlWriter.startElement("App") && backupXmlWriter.writeItem("String", "package_name", ((BaseMetrics) metrics).name) && backupXmlWriter.writeItem("int", "mode", String.valueOf(metrics.getCount())) && backupXmlWriter.writeItem("int", "level", String.valueOf(((BaseMetrics) metrics).timeout)) && backupXmlWriter.writeItem("String", "reason", metrics.getName()) && appsWritten;
            // the element is always closed, even after a failed write
            appsWritten = backupXmlWriter.endElement("App") && appWritten;
        }
        // endElement is evaluated before the flags, so ForcedAppStandby is closed even when an
        // earlier write failed.
        return backupXmlWriter.endElement("ForcedAppStandby") && appsWritten && powerSettingsWritten;
    }
}
