/*
 * Backs up and restores one setting, whether app icons are enabled, as a single boolean item. On
 * backup, collectData reads the current value through AppLabelProvider into an AppIconData, and
 * writeToXml emits it under a BnrModuleAppIcon element. On restore, readFromXml fills an
 * AppIconData from the items at /BackupElements/BnrModuleAppIcon/item, and restoreData applies it.
 * writeToXml and restoreData cast their Object argument to AppIconData, so they expect an object
 * returned by collectData or readFromXml.
 */
package app.backup;

import android.content.Context;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.backup.model.AppIconData;
import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;
import app.analytics.util.AppLabelProvider;
import app.analytics.util.DesktopModeHelper;
import app.analytics.util.NamedContext;
import app.format.FormatUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.common.CommonUtils;

public final class AppIconBackupModule implements BackupModule {

    public static void parseXml(AppIconData appIconData, NodeList nodeList) {
        if (nodeList == null) {
            return;
        }
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node item = nodeList.item(i);
            // Items with other names are ignored. If the key appears more than once, the last
            // item's value is kept; if it is absent, enabled keeps the AppIconData default.
            if ("key_app_icon_enabled".equals(CommonUtils.getNameAttribute(item))) {
                appIconData.enabled = CommonUtils.getBooleanContent(item);
            }
        }
        SemLog.i("BnrModuleAppIcon", "parseData data:" + appIconData.enabled);
    }

    @Override
    public final Object readFromXml(BackupXmlParser xmlReader) {
        AppIconData appIconData = new AppIconData();
        try {
            parseXml(appIconData, xmlReader.selectNodes("/BackupElements/BnrModuleAppIcon/item"));
        } catch (Exception e) {
            Log.w("BnrModuleAppIcon", "getNodeList err", e);
        }
        return appIconData;
    }

    @Override
    public final Object collectData(Context context) {
        AppIconData appIconData = new AppIconData();
        appIconData.enabled = AppLabelProvider.getAppIconEnabled(context);
        return appIconData;
    }

    @Override
    public final boolean writeToXml(BackupXmlWriter xmlWriter, Object obj) {
        AppIconData appIconData = (AppIconData) obj;
        // The && chain stops at the first write that returns false, skips the remaining writes and
        // returns false.
        return xmlWriter.startElement("BnrModuleAppIcon") && xmlWriter.writeItem("boolean", "key_app_icon_enabled", String.valueOf(appIconData.enabled)) && xmlWriter.endElement("BnrModuleAppIcon");
    }

    @Override
    public final boolean restoreData(NamedContext namedContext, Object obj) {
        AppIconData appIconData = (AppIconData) obj;
        FormatUtils.logBooleanMessage(new StringBuilder("restore data:"), appIconData.enabled, "BnrModuleAppIcon");
        AppLabelProvider.setIconEnabled(namedContext, appIconData.enabled);
        // The desktop-mode refresh runs only after the setting is stored, and the method reports
        // true in every case.
        new DesktopModeHelper().refresh(namedContext);
        return true;
    }
}
