/*
 * Backs up and restores per-widget appearance settings. collectData reads each widget id's
 * pref_widget_settings_<id> SharedPreferences into a WidgetConfig, writeToXml stores the configs
 * as Widget elements under WidgetList, and readFromXml turns those elements back into configs.
 * restoreData first deletes earlier restored_* preference files, then writes each config through
 * widgetPrefHelper and stamps it with the restore time. Opacity is held as bgOpacity inside
 * WidgetConfig but stored everywhere else as pref_key_widget_alphaValue, with the two related by
 * 100 minus the value in each direction.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.model.ProcessListModel;
import app.powermode3.PowerModeHandler;
import app.analytics.util.NamedContext;
import app.widget.util2.AppUtils;
import app.widget2.WidgetConstants;
import app.widget3.RestoredWidgetSettings;
import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class WidgetBackupModule implements BackupModule {
    /**
     * Must be set before restoreData runs, since restoreData dereferences it; the other methods do
     * not use it.
     */
    public RestoredWidgetSettings widgetPrefHelper;

    /**
     * Builds one WidgetConfig per Widget element by matching each child's name attribute. Unknown
     * names are ignored, and fields with no matching child keep WidgetConfig's initial values. A
     * widget is dropped whole if a child lacks a name attribute or holds non-numeric text, because
     * the add to the list sits inside the same try; the other widgets are still read.
     */
    @Override // app.backup.BackupModule
    public final Object readFromXml(BackupXmlParser backupXmlParser) {
        Log.i("BnrModuleWidget", "start backup");
        NodeList selectNodes = backupXmlParser.selectNodes("/BackupElements/WidgetList/Widget");
        ArrayList widgetConfigs = new ArrayList();
        for (int widgetIndex = 0; widgetIndex < selectNodes.getLength(); widgetIndex++) {
            Node widgetNode = selectNodes.item(widgetIndex);
            WidgetConfig widgetConfig = new WidgetConfig();
            Log.i("BnrModuleWidget", widgetIndex + "th widget : " + widgetNode.getNodeName());
            NodeList childNodes = widgetNode.getChildNodes();
            int childIndex = 0;
            try {
                for (; childIndex < childNodes.getLength(); childIndex++) {
                    Node childNode = childNodes.item(childIndex);
                    NamedNodeMap attributes = childNode.getAttributes();
                    // Text and whitespace nodes between items are not elements, so getAttributes
                    // returns null and they are skipped.
                    if (attributes != null) {
                        String prefKey = attributes.getNamedItem("name").getNodeValue();
                        Log.d("BnrModuleWidget", childIndex + "th prefKey : " + prefKey + " is " + childNode.getTextContent());
                        if ("widgetId".equals(prefKey)) {
                            widgetConfig.widgetId = Integer.parseInt(childNode.getTextContent());
                        } else if ("pref_key_widget_colorMode".equals(prefKey)) {
                            widgetConfig.bgColor = Integer.parseInt(childNode.getTextContent());
                        } else if ("pref_key_widget_alphaValue".equals(prefKey)) {
                            // The backup holds the alpha value, and bgOpacity is its complement;
                            // for example, alphaValue 30 gives bgOpacity 70.
                            int alphaValue = Integer.parseInt(childNode.getTextContent());
                            widgetConfig.bgOpacity = 100 - alphaValue;
                        } else if ("pref_key_widget_opacity_index".equals(prefKey)) {
                            widgetConfig.bgOpacityIndex = Integer.parseInt(childNode.getTextContent());
                        } else if ("pref_key_widget_bg_shape".equals(prefKey)) {
                            widgetConfig.bgShape = Integer.parseInt(childNode.getTextContent());
                        } else if ("pref_key_widget_darkmode".equals(prefKey)) {
                            widgetConfig.matchDark = Boolean.parseBoolean(childNode.getTextContent());
                        } else if ("pref_key_widget_usage_option".equals(prefKey)) {
                            widgetConfig.usageOption = Integer.parseInt(childNode.getTextContent());
                        }
                    }
                }
                widgetConfigs.add(widgetConfig);
            } catch (DOMException | NumberFormatException | NullPointerException e) {
                Log.w("BnrModuleWidget", "parseFasList err", e);
            }
        }
        // Returns the same ProcessListModel container that collectData builds, so restoreData and
        // writeToXml accept either result.
        ProcessListModel processListModel = new ProcessListModel();
        processListModel.items.clear();
        processListModel.items = new ArrayList<>(widgetConfigs);
        return processListModel;
    }

    /**
     * Reads every id from AppUtils.getAllWidgetIds, and each id gets a config even if its
     * preference file was never written. In that case the defaults below apply: colorMode 0, alpha
     * WidgetConstants.OFFSET, opacity index -1, shape 0, dark mode true and usage option -1.
     */
    @Override // app.backup.BackupModule
    public final Object collectData(Context context) {
        ProcessListModel processListModel = new ProcessListModel();
        int[] allWidgetIds = AppUtils.getAllWidgetIds(context);
        Log.i("BnrModuleWidget", "widgetIds : " + allWidgetIds.length);
        ArrayList widgetConfigs = new ArrayList();
        for (int widgetId : allWidgetIds) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_widget_settings_" + widgetId, Context.MODE_PRIVATE);
            WidgetConfig widgetConfig = new WidgetConfig();
            widgetConfig.widgetId = widgetId;
            widgetConfig.bgColor = sharedPreferences.getInt("pref_key_widget_colorMode", 0);
            widgetConfig.bgOpacity = 100 - sharedPreferences.getInt("pref_key_widget_alphaValue", WidgetConstants.OFFSET);
            widgetConfig.bgOpacityIndex = sharedPreferences.getInt("pref_key_widget_opacity_index", -1);
            widgetConfig.bgShape = sharedPreferences.getInt("pref_key_widget_bg_shape", 0);
            widgetConfig.matchDark = sharedPreferences.getBoolean("pref_key_widget_darkmode", true);
            widgetConfig.usageOption = sharedPreferences.getInt("pref_key_widget_usage_option", -1);
            Log.i("BnrModuleWidget", "widgetId : " + widgetId + ", config : " + widgetConfig);
            widgetConfigs.add(widgetConfig);
        }
        processListModel.items.clear();
        processListModel.items = new ArrayList<>(widgetConfigs);
        return processListModel;
    }

    /**
     * Runs in two phases: it first removes restored preferences left by an earlier restore, then
     * writes each config with a positive widgetId. Configs with widgetId 0 or below are skipped,
     * and the method returns true whatever happens to each widget.
     */
    @Override // app.backup.BackupModule
    public final boolean restoreData(NamedContext taggedContextWrapper, Object data) {
        ProcessListModel processListModel = (ProcessListModel) data;
        RestoredWidgetSettings restoredWidgetSettings = this.widgetPrefHelper;
        // Throws NullPointerException when widgetPrefHelper was never set, before any file is
        // deleted.
        restoredWidgetSettings.getClass();
        String dataDir = taggedContextWrapper.getApplicationInfo().dataDir;
        File sharedPrefsDir = new File(dataDir, "shared_prefs");
        if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory()) {
            String[] list = sharedPrefsDir.list();
            if (list != null && list.length > 0) {
                // Walks the files in the app's shared_prefs directory; an exception for one file
                // is logged and the loop moves on.
                for (String fileName : list) {
                    try {
                        if (fileName.startsWith("restored_widget_list")) {
                            taggedContextWrapper.deleteSharedPreferences("restored_widget_list");
                            new PowerModeHandler(taggedContextWrapper).insertDumpRecord("Widget", "delete old restored list before handling new request", System.currentTimeMillis());
                        } else if (fileName.startsWith("restored_pref_widget_settings_")) {
                            // The old widget id is the text between the last underscore and .xml;
                            // for example, restored_pref_widget_settings_12.xml gives 12. A name
                            // without .xml makes indexOf return -1 and substring throw, and the
                            // catch absorbs it.
                            int oldWidgetId = Integer.parseInt(fileName.substring(fileName.lastIndexOf("_") + 1, fileName.indexOf(".xml")));
                            taggedContextWrapper.deleteSharedPreferences(restoredWidgetSettings.getWidgetPrefsName(oldWidgetId));
                            new PowerModeHandler(taggedContextWrapper).insertDumpRecord("Widget", "delete old(" + oldWidgetId + ") restored pref before handling new request", System.currentTimeMillis());
                        }
                    } catch (Exception | Error e) {
                        Log.w("SmWidget.Pref.Restored", "err", e);
                    }
                }
            }
        }
        Log.i("BnrModuleWidget", "restoreDbFromDataModel : " + processListModel.items.size());
        Iterator it = processListModel.items.iterator();
        while (it.hasNext()) {
            WidgetConfig widgetConfig = (WidgetConfig) it.next();
            int widgetId = widgetConfig.widgetId;
            if (widgetId > 0) {
                // Converts bgOpacity back to the stored alpha value, so bgOpacity 70 is saved as
                // 30.
                restoredWidgetSettings.saveWidgetInt(taggedContextWrapper, "pref_key_widget_alphaValue", 100 - widgetConfig.bgOpacity, widgetId);
                restoredWidgetSettings.saveWidgetInt(taggedContextWrapper, "pref_key_widget_colorMode", widgetConfig.bgColor, widgetConfig.widgetId);
                restoredWidgetSettings.saveWidgetInt(taggedContextWrapper, "pref_key_widget_opacity_index", widgetConfig.bgOpacityIndex, widgetConfig.widgetId);
                restoredWidgetSettings.saveWidgetInt(taggedContextWrapper, "pref_key_widget_bg_shape", widgetConfig.bgShape, widgetConfig.widgetId);
                boolean matchDark = widgetConfig.matchDark;
                // The dark-mode boolean and the restore timestamp use direct editors on the same
                // prefs name, and each commit writes synchronously before the next step.
                SharedPreferences.Editor editor = taggedContextWrapper.getSharedPreferences(restoredWidgetSettings.getWidgetPrefsName(widgetConfig.widgetId), Context.MODE_PRIVATE).edit();
                editor.putBoolean("pref_key_widget_darkmode", matchDark);
                editor.commit();
                restoredWidgetSettings.saveWidgetInt(taggedContextWrapper, "pref_key_widget_usage_option", widgetConfig.usageOption, widgetConfig.widgetId);
                // pref_key_widget_restored_time records when this config was restored, in epoch
                // milliseconds.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor2 = taggedContextWrapper.getSharedPreferences(restoredWidgetSettings.getWidgetPrefsName(widgetConfig.widgetId), Context.MODE_PRIVATE).edit();
                editor2.putLong("pref_key_widget_restored_time", currentTimeMillis);
                editor2.commit();
                new PowerModeHandler(taggedContextWrapper).insertDumpRecord("Widget", "add old(" + widgetConfig.widgetId + ") restored " + widgetConfig, System.currentTimeMillis());
                Log.i("BnrModuleWidget", "widget" + widgetConfig.widgetId + " restored");
            }
        }
        return true;
    }

    /**
     * Writes one Widget element with seven items for each config. An empty list still produces an
     * empty WidgetList and returns the combined result of startElement and endElement.
     */
    @Override // app.backup.BackupModule
    public final boolean writeToXml(BackupXmlWriter backupXmlWriter, Object data) {
        ArrayList widgetConfigs = ((ProcessListModel) data).items;
        // Starts as the result of opening WidgetList, so a failed start makes the final result
        // false even if every widget is written.
        boolean allWritten = backupXmlWriter.startElement("WidgetList");
        Iterator it = widgetConfigs.iterator();
        while (true) {
            boolean widgetWritten = false;
            if (!it.hasNext()) {
                // endElement is evaluated before allWritten, so the list is closed even after a
                // failure.
                return backupXmlWriter.endElement("WidgetList") && allWritten;
            }
            // Items are written in a fixed order. alphaValue is written as 100 - bgOpacity, and
            // matchDark as the string true or false, which readFromXml reads back with
            // Boolean.parseBoolean.
            WidgetConfig widgetConfig = (WidgetConfig) it.next();
            // A failed widget does not stop later widgets from being written. allWritten
            // accumulates the outcome and, once false, stays false, so the whole result becomes
            // false.
            if (backupXmlWriter.startElement("Widget") && backupXmlWriter.writeItem("int", "widgetId", String.valueOf(widgetConfig.widgetId)) && backupXmlWriter.writeItem("int", "pref_key_widget_colorMode", String.valueOf(widgetConfig.bgColor)) && backupXmlWriter.writeItem("int", "pref_key_widget_alphaValue", String.valueOf(100 - widgetConfig.bgOpacity)) && backupXmlWriter.writeItem("int", "pref_key_widget_opacity_index", String.valueOf(widgetConfig.bgOpacityIndex)) && backupXmlWriter.writeItem("int", "pref_key_widget_bg_shape", String.valueOf(widgetConfig.bgShape)) && backupXmlWriter.writeItem("boolean", "pref_key_widget_darkmode", String.valueOf(widgetConfig.matchDark)) && backupXmlWriter.writeItem("int", "pref_key_widget_usage_option", String.valueOf(widgetConfig.usageOption))) {
                widgetWritten = true;
            }
            // the element is always closed, even when writing its items failed
            allWritten = backupXmlWriter.endElement("Widget") && widgetWritten && allWritten;
        }
    }
}
