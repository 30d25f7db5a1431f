/*
 * Backs up and restores per-app sleep restrictions together with the app power switch and adaptive
 * battery settings, all carried in one AppPowerData. collectData reads restriction items of the
 * current user from the shared AppRestrictDb cache, filters them and adds the two settings.
 * writeToXml serializes the settings under AppPowerSettings and the items under ForcedAppStandby.
 * readFromXml parses those same paths back into HeaderItems. restoreData first re-resolves each
 * package's uid on this device, then applies sleep, deep sleep and never-sleep restrictions in
 * three separate passes, and records each skipped item through logRestrictSkip.
 */
package app.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import helper.AdaptiveBatteryHelper;
import power.AppPowerHelper;
import helper.BatteryHelper;
import app.battery.BatteryDBUtils;
import helper.PackageUidResolver;

import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;

import app.format.FormatUtils;
import app.analytics.util.NamedContext;
import debug.test.TestPreferenceHandler;
import device.scpm.PrefsStore;
import util.common.CommonUtils;
import restrictitem.AppItem;
import restrictitem.HeaderItem;
import restrictitem.ListItem;
import restrictdb.AppRestrictDb;
import bnrmodel.AppPowerData;
import anomaly.AnomalyReasons;
import log.util.LogUtils;
import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Backup module for Forced App Standby (FAS) restrictions, never-sleep apps
 * and the app power / adaptive battery settings.
 */
public final class FasBackupModule implements BackupModule {

    /**
     * Records a skipped restriction restore in the "BnrAppRestriction" dump.
     */
    public static void logRestrictSkip(NamedContext context, String reason) {
        // A new handler is built on each call, and the reason is stored with the current
        // wall-clock time. restoreData calls this for restrictions it does not apply.
        new TestPreferenceHandler(context)
                .saveDump("BnrAppRestriction", reason, System.currentTimeMillis());
    }

    /**
     * Keeps only the items of the current mode that are backup targets.
     * <ul>
     *   <li><b>onData</b>: the reason must be one of reasons 2, 1, 14, 15 or 4 and the
     *       level must not be above 4.</li>
     *   <li><b>offData</b>: the reason must be reason 9.</li>
     * </ul>
     * Every dropped item is logged.
     */
    public static ArrayList filterBackupTargets(List list, int curMode, boolean onData) {
        // Items are never modified; kept items are added in input order. Every element of list
        // must be an AppItem, or the cast below throws.
        ArrayList filteredList = new ArrayList();
        String[] reasons = AnomalyReasons.reasons;
        for (ListItem listItem : (List<ListItem>) list) {
            AppItem item = (AppItem) listItem;
            boolean isBackupItem = false;
            // Integer division of uniqueId by 100000 gives the user part that is compared to
            // curMode. For example, uniqueId 1010123 gives 10, so it is kept only when curMode is
            // 10; items of other users are dropped.
            if ((item.uniqueId / 100000) == curMode) {
                if (onData) {
                    String reason = listItem.getReason();
                    // The level test is the same as level <= 4, so levels 2 and 4 pass and level 5
                    // fails. Because equals is called on the constants, a null reason simply fails
                    // the test.
                    if ((reasons[2].equals(reason) || reasons[1].equals(reason) || reasons[14].equals(reason) || reasons[15].equals(reason) || reasons[4].equals(reason)) && (item.level < 4 || item.level == 4)) {
                        isBackupItem = true;
                    }
                } else {
                    // For off data only reasons[9] counts, and the level is not checked.
                    isBackupItem = reasons[9].equals(listItem.getReason());
                }
            }
            if (isBackupItem) {
                filteredList.add(listItem);
            } else {
                // Each dropped item gets its own warning line showing the computed user part next
                // to curMode, which shows why it was rejected.
                Log.w("BnrModuleFas", "isOn:" + onData + ", " + item.level + ", " + item.packageName + ", " + item.uniqueId + " is not backup target, " + listItem.getType() + ", " + (item.uniqueId / 100000) + ", " + curMode + ", " + listItem.getReason());
            }
        }
        return filteredList;
    }

    /**
     * Reads {@code <item name="...">} entries ({@code package_name} / {@code mode} /
     * {@code level} / {@code reason}) into the current {@link HeaderItem}; a {@code reason}
     * entry completes the item, adds it to {@code saveList} and starts a fresh one.
     * Errors on a single node are logged and skipped.
     */
    public static void parseFasList(ArrayList saveList, NodeList list) {
        // A null list leaves saveList unchanged.
        if (list != null) {
            // One HeaderItem collects fields across consecutive nodes, and only a reason node
            // closes it. Its package_name, mode and level nodes must therefore come before its
            // reason. A trailing group without a reason is never added.
            HeaderItem data = new HeaderItem();
            for (int idx = 0; idx < list.getLength(); idx++) {
                try {
                    Node item = list.item(idx);
                    String nodeName = CommonUtils.getNameAttribute(item);
                    if ("package_name".equals(nodeName)) {
                        data.packageName = item.getTextContent();
                    } else if ("mode".equals(nodeName)) {
                        data.mode = CommonUtils.getIntContent(item, 0);
                    } else if ("level".equals(nodeName)) {
                        data.level = CommonUtils.getIntContent(item, 0);
                    } else if ("reason".equals(nodeName)) {
                        data.reason = item.getTextContent();
                        // The reason is stored twice because the deep-sleep restore pass reads
                        // reasonLabel, while the other passes call getReason().
                        data.reasonLabel = item.getTextContent();
                        saveList.add(data);
                        data = new HeaderItem();
                    }
                } catch (DOMException | NumberFormatException | NullPointerException e) {
                    Log.w("BnrModuleFas", "parseFasList err", e);
                }
            }
        }
    }

    @Override
    public Object readFromXml(BackupXmlParser parser) {
        // Both settings default to true, so a backup without an AppPowerSettings element restores
        // both as enabled.
        AppPowerData data = new AppPowerData();
        data.switchChecked = true;
        data.adaptiveBatteryChecked = true;
        data.itemList = new ArrayList();
        ArrayList saveList = new ArrayList();
        try {
            // Each path has its own try block, so a failure here still lets the settings below be
            // parsed. Items already added before a failure are kept.
            NodeList list = parser.selectNodes("/BackupElements/ForcedAppStandby/App/item");
            parseFasList(saveList, list);
        } catch (Exception e) {
            Log.w("BnrModuleFas", "getFasListFromXml err", e);
        }
        // Replaces the empty list assigned above; every element here is a HeaderItem.
        data.itemList = saveList;
        try {
            NodeList list = parser.selectNodes("/BackupElements/AppPowerSettings/item");
            if (list != null) {
                for (int idx = 0; idx < list.getLength(); idx++) {
                    Node item = list.item(idx);
                    String nodeName = CommonUtils.getNameAttribute(item);
                    // Both checks run on every node. Nodes with other names are ignored, and a
                    // repeated name overwrites the earlier value.
                    if ("app_power_switch_checked".equals(nodeName)) {
                        data.switchChecked = CommonUtils.getBooleanContent(item);
                        SemLog.d("BnrModuleFas", "getAppPowerSettingsXml isAppPowerSwitchChecked:" + data.switchChecked);
                    }
                    if ("adaptive_battery_checked".equals(nodeName)) {
                        data.adaptiveBatteryChecked = CommonUtils.getBooleanContent(item);
                        SemLog.d("BnrModuleFas", "getAppPowerSettingsXml isAdaptiveBatteryChecked:" + data.adaptiveBatteryChecked);
                    }
                }
            }
        } catch (Exception e) {
            Log.w("BnrModuleFas", "getAppPowerSwitchXml err", e);
        }
        return data;
    }

    @Override
    public Object collectData(Context context) {
        Log.i("BnrModuleFas", "buildDataModelFromDb");
        AppPowerData appPowerData = new AppPowerData();
        appPowerData.switchChecked = true;
        appPowerData.adaptiveBatteryChecked = true;
        appPowerData.itemList = new ArrayList();
        AppRestrictDb db = new AppRestrictDb(context);
        // This id is compared against uniqueId / 100000 in filterBackupTargets.
        int curMode = LogUtils.getCurrentUserId();

        // Reload the database cache whenever it is empty before querying.
        ConcurrentHashMap cache = AppRestrictDb.cache;
        // The emptiness check runs before each query, so a cache that is empty after the first
        // query is reloaded before the second one.
        if (cache.isEmpty()) { db.reload(); }
        // Type 1 items are filtered as on data, and type 0 items as off data.
        List fasOnData = AppRestrictDb.queryByType(1);
        if (cache.isEmpty()) { db.reload(); }
        List fasOffData = AppRestrictDb.queryByType(0);
        ArrayList fasOnList = filterBackupTargets(fasOnData, curMode, true);
        Log.i("BnrModuleFas", "Backup fasOnData size:" + fasOnList.size());
        ArrayList fasOffList = filterBackupTargets(fasOffData, curMode, false);
        Log.i("BnrModuleFas", "Backup fasOffData size:" + fasOffList.size());
        ArrayList saveList = new ArrayList();
        // On items come first and off items after; writeToXml keeps this order.
        saveList.addAll(fasOnList);
        saveList.addAll(fasOffList);
        appPowerData.itemList = saveList;

        // Load app power switch settings.
        ContentResolver resolver = context.getContentResolver();
        String spcmSwitchValue = BatteryDBUtils.getValue(resolver, "spcm_switch", null);
        // If spcm_switch is missing or empty, a value is derived: "3" when
        // appsleep_in_other_country is "1", otherwise "1". Either way the switch then counts as
        // checked.
        if (TextUtils.isEmpty(spcmSwitchValue)) {
            spcmSwitchValue = "1".equals(BatteryDBUtils.getValue(resolver, "appsleep_in_other_country", "0")) ? "3" : "1";
        }
        // Only "1" and "3" mean checked. For example, a stored "0" or "2" gives false. The value
        // is never null here, because of the fallback above.
        boolean switchChecked = spcmSwitchValue.equals("1") || spcmSwitchValue.equals("3");
        appPowerData.switchChecked = switchChecked;
        // Load adaptive battery setting.
        boolean adaptiveBatteryChecked = AdaptiveBatteryHelper.isEnabled(context);
        appPowerData.adaptiveBatteryChecked = adaptiveBatteryChecked;
        StringBuilder message = new StringBuilder();
        FormatUtils.logBooleanMessage(message.append("AppPowerSwitchChecked:").append(appPowerData.switchChecked).append(", AdaptiveBatteryChecked:"), appPowerData.adaptiveBatteryChecked, "BnrModuleFas");
        return appPowerData;
    }

    @Override
    public boolean writeToXml(BackupXmlWriter serializer, Object data) {
        AppPowerData appPowerData = (AppPowerData) data;
        // The && chain stops writing settings at the first failed call, and the remaining calls in
        // this group are skipped.
        boolean retval = (serializer.startElement("AppPowerSettings")
                && serializer.writeItem("boolean", "app_power_switch_checked", String.valueOf(appPowerData.switchChecked))
                && serializer.writeItem("boolean", "adaptive_battery_checked", String.valueOf(appPowerData.adaptiveBatteryChecked))
                && serializer.endElement("AppPowerSettings")) & true;
        ArrayList saveList = appPowerData.itemList;
        // The non-short-circuit &= still opens ForcedAppStandby even if the settings group failed.
        retval &= serializer.startElement("ForcedAppStandby");
        for (ListItem item : (ArrayList<ListItem>) saveList) {
            // Within one App the && chain stops at the first failed write. The outer & still keeps
            // retval false for later items and continues with the next item. Each element must be
            // an AppItem.
            retval = (serializer.startElement("App")
                    && serializer.writeItem("String", "package_name", ((AppItem) item).packageName)
                    && serializer.writeItem("int", "mode", String.valueOf(item.getType()))
                    && serializer.writeItem("int", "level", String.valueOf(((AppItem) item).level))
                    && serializer.writeItem("String", "reason", item.getReason())
            ) & retval;
            // endElement("App") is called even when the writes above failed.
            retval &= serializer.endElement("App");
        }
        // The closing element is always written, because & evaluates both sides.
        return retval & serializer.endElement("ForcedAppStandby");
    }

    @Override
    public boolean restoreData(NamedContext context, Object data) {
        final String[] reasons = AnomalyReasons.reasons;
        AppPowerData appPowerData = (AppPowerData) data;
        Log.i("BnrModuleFas", "restoreDbFromDataModel");
        // This pass must run first, because every later canRestrict and restrict call uses the
        // uniqueId set here. It overwrites any value read from the backup with the uid looked up
        // by package name on this device.
        for (ListItem listItem : (ArrayList<ListItem>) appPowerData.itemList) {
            AppItem item = (AppItem) listItem;
            int uniqueId = PackageUidResolver.getUid(context, item.packageName, 0);
            SemLog.d("BnrModuleFas", item.packageName + "/ " + uniqueId);
            item.uniqueId = uniqueId;
        }
        AppRestrictUtil appRestrictUtil = new AppRestrictUtil(context);

        for (ListItem listItem : (ArrayList<ListItem>) appPowerData.itemList) {
            // only sleep restore. (deep sleep and never sleep process below)
            if (listItem.getType() == 1) {
                AppItem item = (AppItem) listItem;
                // Level 2 type 1 items are the sleep entries; level 4 entries are handled in the
                // deep sleep pass.
                if (item.level == 2) {
                    if (appRestrictUtil.canRestrict(1, item.packageName, item.uniqueId)) {
                        String reason = listItem.getReason();
                        // Only reasons[2] and reasons[4] count as manual. Any other reason is
                        // skipped here and recorded in the dump.
                        boolean isManual = reasons[2].equals(reason) || reasons[4].equals(reason);
                        SemLog.i("BnrModuleFas", "restore sleeping apps: " + item.packageName + " / " + item.uniqueId + " data.getLevel()" + item.level + " reason()=" + listItem.getReason() + ", isManual:" + isManual);

                        // Only manually restricted apps are put back to sleep.
                        if (isManual == false) {
                            Log.e("BnrModuleFas", "U OS Model && !isManual => Failed to make sleep !!! : " + item.uniqueId + "  " + item.packageName);
                            logRestrictSkip(context, "skipSleep pkg=" + item.packageName
                                    + ", uniqueId=" + item.uniqueId
                                    + ", reason=uosNonManual");
                        } else {
                            // isManual is always true at this point, since non-manual items were
                            // skipped above.
                            appRestrictUtil.restrict(1, 1, isManual, item.packageName, item.uniqueId);
                        }
                    } else {
                        Log.e("BnrModuleFas", "canRestrict return false => Failed to make sleep !!! : " + item.uniqueId + "  " + item.packageName);
                        logRestrictSkip(context, "skipSleep pkg=" + item.packageName
                                + ", uniqueId=" + item.uniqueId
                                + ", reason=canRestrict false");
                    }
                }
            }
        }

        // only deep sleep restore
        if (BatteryHelper.isSupportManualDeepSleep()) {
            for (ListItem listItem : (ArrayList<ListItem>) appPowerData.itemList) {
                if (listItem.getType() == 1) {
                    AppItem item = (AppItem) listItem;
                    if (item.level == 4) {
                        // This package is excluded before canRestrict is asked, and it is only
                        // logged, not written to the dump.
                        if ("com.sec.android.easyMover".equals(item.packageName)) {
                            Log.e("BnrModuleFas", "SmartSwitch is not target for restore of deep sleeping, so we do not restore smart switch!!");
                            continue;
                        } else if (appRestrictUtil.canRestrict(0, item.packageName, item.uniqueId)) {
                            // Items from readFromXml are HeaderItems and pass this check. Any
                            // other AppItem that passes canRestrict is left unrestricted, with no
                            // log entry.
                            if (listItem instanceof HeaderItem) {
                                HeaderItem headerItem = (HeaderItem) listItem;
                                String reason = headerItem.reasonLabel;
                                // Unlike the sleep pass, non-manual items are still restricted
                                // here, with isManual false.
                                boolean isManual = reasons[2].equals(reason) || reasons[4].equals(reason);
                                SemLog.i("BnrModuleFas", "restore deep sleeping apps: " + item.packageName + " / " + item.uniqueId + " data.getLevel()" + item.level + " reason=" + headerItem.reasonLabel + ", isManual:" + isManual);
                                appRestrictUtil.restrict(0, 1, isManual, item.packageName, item.uniqueId);
                            }
                        } else {
                            Log.e("BnrModuleFas", "canRestrict return false => Failed to make deep sleep !!! : " + item.uniqueId + "  " + item.packageName);
                            logRestrictSkip(context, "skipDeepSleep pkg=" + item.packageName
                                    + ", uniqueId=" + item.uniqueId
                                    + ", reason=canRestrict false");
                        }
                    }
                }
            }
        } else {
            Log.e("BnrModuleFas", "not supportManualDeepSleep()");
            logRestrictSkip(context, "skipDeepSleep reason=notSupportManualDeepSleep");
        }

        // only never sleep restore
        for (ListItem listItem : (ArrayList<ListItem>) appPowerData.itemList) {
            // Every type 0 item is restored as never sleep with isManual true. Its level and
            // reason are not checked.
            if (listItem.getType() == 0) {
                AppItem item = (AppItem) listItem;
                if (appRestrictUtil.canRestrict(3, item.packageName, item.uniqueId)) {
                    appRestrictUtil.restrict(3, 1, true, item.packageName, item.uniqueId);
                } else {
                    Log.e("BnrModuleFas", "canRestrict return false => Failed to make never sleep !!! : " + item.uniqueId + "  " + item.packageName);
                    logRestrictSkip(context, "skipNeverSleep pkg=" + item.packageName
                            + ", uniqueId=" + item.uniqueId
                            + ", reason=canRestrict false");
                }
            }
        }

        // Restore app power settings.
        SharedPreferences.Editor editor = PrefsStore.getInstance(context).editor;
        // Resets lastBatteryGraphDataLoadedTime to 0; apply writes the preference asynchronously.
        editor.putLong("lastBatteryGraphDataLoadedTime", 0L);
        editor.apply();
        AppPowerHelper.setSwitchChecked(context, appPowerData.switchChecked);
        // true is written as 1 and false as 0 to the global adaptive_battery_management_enabled
        // setting.
        int newMode = appPowerData.adaptiveBatteryChecked ? 1 : 0;
        Settings.Global.putInt(context.getContentResolver(), "adaptive_battery_management_enabled", newMode);
        // Returns true even when items were skipped; skipped items show up only in the logs and
        // the dump.
        return true;
    }
}
