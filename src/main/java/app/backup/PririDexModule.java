/*
 * Backs up and restores the wireless power share setting and its battery limit. collectData reads
 * device support and the tx_battery_limit system setting. writeToXml writes two items under a
 * PririDex element, and readFromXml reads them back by name. restoreData applies the limit through
 * BatteryLimitSetter only when both this device and the backup's device supported power share,
 * logging each outcome to the logging provider.
 */
package app.backup;

import android.content.ContentValues;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.rubin.sdk.module.fence.a_2;
import com.samsung.android.util.SemLog;

import app.analytics.util.NamedContext;
import app.priridex.core.BatteryLimitSetter;
import model.PririDexData;
import app.compat.DcFeatureConfig;
import app.provider.contract.LoggingColumns;
import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;
import util.common.CommonUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class PririDexModule implements BackupModule {

    @Override
    public final Object readFromXml(BackupXmlParser reader) {
        PririDexData data = new PririDexData();
        try {
            // A missing element gives a null list, and an empty data object is returned.
            // Exceptions are logged, and the partly filled object is returned.
            NodeList nodeList = reader.selectNodes("/BackupElements/PririDex/item");
            if (nodeList == null) {
                return data;
            }
            for (int i = 0; i < nodeList.getLength(); ++i) {
                Node node = nodeList.item(i);
                String name = CommonUtils.getNameAttribute(node);
                if (name != null) {
                    if ("power.share.wirless".equals(name)) {
                        data.wirelessCharge = CommonUtils.getIntContent(node, 0);
                    } else if ("tx_battery_limit".equals(name)) {
                        data.txBatteryLimit = CommonUtils.getIntContent(node, 0);
                    }
                }
            }
            SemLog.i("BnrHelper", data.toString());
        } catch (Exception e) {
            Log.w("BnrModulePowerSharing", "getNodeList err", e);
        }
        return data;
    }

    @Override
    public final Object collectData(Context context) {
        PririDexData data = new PririDexData();
        // When power share is supported, wirelessCharge is 1 and the limit is the system
        // tx_battery_limit, or 30 if unset. Without support, the limit is stored as -1.
        if (DcFeatureConfig.isPropertyEnabled("power.share.wirless")) { // If the model support power share
            data.wirelessCharge = 1;
            int batteryLimit = Settings.System.getInt(context.getContentResolver(), "tx_battery_limit", 30);
            a_2.q(batteryLimit, "getBatteryLimit limit:", "PririDexUtils");
            data.txBatteryLimit = batteryLimit;
        } else {
            data.wirelessCharge = 0;
            data.txBatteryLimit = -1;
        }
        // timestamp holds whole seconds since the epoch; writeToXml does not write it, so it is
        // not carried through a backup file.
        data.timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        SemLog.d("BnrModulePowerSharing", data.toString());
        return data;
    }

    @Override
    public final boolean writeToXml(BackupXmlWriter writer, Object o) {
        PririDexData data = (PririDexData) o;
        // An unsupported source is only logged here. Its 0 flag and -1 limit are still written, so
        // restoreData can tell the case apart.
        if (data.wirelessCharge == 0) { // If the the model does not support power share
            SemLog.d("BnrModulePowerSharing", "writeToXml - Power share not support model");
        }
        SemLog.i("BnrHelper", data.toString());
        // wirelessCharge is an int, so the item labelled boolean holds the text 1 or 0, and
        // readFromXml reads it back with getIntContent.
        if (writer.startElement("PririDex")
                && writer.writeItem("boolean", "power.share.wirless", String.valueOf(data.wirelessCharge))
                && writer.writeItem("int", "tx_battery_limit", String.valueOf(data.txBatteryLimit))
                && writer.endElement("PririDex")) return true;
        return false;
    }

    @Override
    public final boolean restoreData(NamedContext context, Object o) {
        PririDexData data = (PririDexData) o;
        SemLog.d("BnrModulePowerSharing", data.toString());
        ContentValues resetValues = new ContentValues();
        // There are three outcomes, and each inserts one key/value row at
        // LoggingColumns.CONTENT_URI. An unsupported device returns false, and a backup with
        // wirelessCharge 0 returns false. Otherwise the limit is logged and applied:
        // wirelessCharge 1 and txBatteryLimit 30 give the row pririDexBatteryLimit/30,
        // setBatteryLimit(30) and true.
        if (DcFeatureConfig.isPropertyEnabled("power.share.wirless")) { // If the model support power share
            if (data.wirelessCharge == 0) { // Backup was made on a model without power share
                SemLog.d("BnrModulePowerSharing", "restore - restore from power share unsupported model");
                resetValues.put("key", "pririDexSupport");
                resetValues.put("value", "restore from unsupported model");
                context.getContentResolver().insert(LoggingColumns.CONTENT_URI, resetValues);
                return false;
            }
            resetValues.put("key", "pririDexBatteryLimit");
            resetValues.put("value", Integer.valueOf(data.txBatteryLimit));
            context.getContentResolver().insert(LoggingColumns.CONTENT_URI, resetValues);
            BatteryLimitSetter.setBatteryLimit(context, data.txBatteryLimit);
            return true;
        }
        SemLog.d("BnrModulePowerSharing", "restore - power share unsupported model");
        resetValues.put("key", "pririDexSupport");
        resetValues.put("value", "power share unsupported model");
        context.getContentResolver().insert(LoggingColumns.CONTENT_URI, resetValues);
        return false;
    }
}
