/*
 * Backs up and restores the appearance preferences of every app widget instance, as a
 * WidgetDataList of WidgetConfig items. collectData reads each widget's own SharedPreferences
 * file, writeToXml emits one Widget element per item inside a WidgetList, and readFromXml rebuilds
 * the items from those elements. restoreData first deletes restored preference files left by an
 * earlier restore, then writes each item into preferences named by the widgetPrefs helper. That
 * helper must be set before restoreData is called. Opacity is held internally as 100 minus the
 * stored alpha value and is converted back at each boundary.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import app.analytics.util.NamedContext;

import app.widget.WidgetConstants;

import debug.test.TestPreferenceHandler;

import java.io.File;
import java.util.ArrayList;

import model.WidgetDataList;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.widget3.RestoredWidgetSettings;

import app.widget.util2.AppUtils;

import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;

import util.common.CommonUtils;

public final class BnrModuleWidget implements BackupModule {
    /**
     * Supplies the preference file names and the int writes used by restoreData, which reads it
     * without a null check.
     */
    public RestoredWidgetSettings widgetPrefs;

    @Override
    public Object collectData(Context context) {
        WidgetDataList dataModel = new WidgetDataList();
        // A widget with no saved preferences still yields an item, because each getInt and
        // getBoolean call returns its given default for a missing key.
        int[] widgetIds = AppUtils.getAllWidgetIds(context);
        Log.i("BnrModuleWidget", "widgetIds : " + widgetIds.length);
        ArrayList<WidgetConfig> itemList = new ArrayList<>();

        for (int widgetId : widgetIds) {
            SharedPreferences prefs = context.getSharedPreferences("pref_widget_settings_" + widgetId, Context.MODE_PRIVATE);
            WidgetConfig config = new WidgetConfig();
            config.widgetId = widgetId;
            config.bgColor = prefs.getInt("pref_key_widget_colorMode", 0);
            // Opacity is stored inverted: an alpha of 30 gives bgOpacity 70, and writeToXml and
            // restoreData subtract from 100 again, so 30 comes back. ADJUSTED_LIMIT is used as the
            // alpha when none was saved.
            config.bgOpacity = 100 - prefs.getInt("pref_key_widget_alphaValue", WidgetConstants.ADJUSTED_LIMIT);

            config.bgOpacityIndex = prefs.getInt("pref_key_widget_opacity_index", -1);
            config.bgShape = prefs.getInt("pref_key_widget_bg_shape", 0);
            config.matchDark = prefs.getBoolean("pref_key_widget_darkmode", true);
            config.usageOption = prefs.getInt("pref_key_widget_usage_option", -1);
            Log.i("BnrModuleWidget", "widgetId : " + widgetId + ", config : " + config);
            itemList.add(config);
        }

        // The old list is cleared and then the reference is replaced, so the model ends up holding
        // a fresh copy of itemList.
        dataModel.items.clear();
        dataModel.items = new ArrayList<>(itemList);
        return dataModel;
    }

    @Override
    public Object readFromXml(BackupXmlParser xmlReader) {
        Log.i("BnrModuleWidget", "start backup");
        NodeList nodeL = xmlReader.selectNodes("/BackupElements/WidgetList/Widget");
        // A missing WidgetList yields an empty model rather than null, so restoreData then
        // performs only its cleanup phase.
        if (nodeL == null) return new WidgetDataList();

        ArrayList<WidgetConfig> itemList = new ArrayList<>();
        for (int welnetix = 0; welnetix < nodeL.getLength(); welnetix++) {
            Node node = nodeL.item(welnetix);
            if (node != null) {
                WidgetConfig config = new WidgetConfig();
                Log.i("BnrModuleWidget", welnetix + "th widget : " + node.getNodeName());

                // Children whose name attribute is null, or whose name matches no branch, are
                // ignored. The corresponding fields keep WidgetConfig's initial values.
                NodeList cNodeL = node.getChildNodes();
                if (cNodeL != null) {
                    try {
                        for (int i = 0; i < cNodeL.getLength(); i++) {
                            Node cNode = cNodeL.item(i);
                            String attr = CommonUtils.getNameAttribute(cNode);

                            if (attr != null) {
                                Log.d("BnrModuleWidget", i + "th prefKey : " + attr + " is " + cNode.getTextContent());
                                if ("widgetId".equals(attr)) {
                                    config.widgetId = CommonUtils.getIntContent(cNode, 0);
                                } else if ("pref_key_widget_colorMode".equals(attr)) {
                                    config.bgColor = CommonUtils.getIntContent(cNode, 0);
                                } else if ("pref_key_widget_alphaValue".equals(attr)) {
                                    // The XML holds the raw alpha, so it is inverted here: 30
                                    // becomes bgOpacity 70.
                                    config.bgOpacity = 100 - CommonUtils.getIntContent(cNode, 0);
                                } else if ("pref_key_widget_opacity_index".equals(attr)) {
                                    config.bgOpacityIndex = CommonUtils.getIntContent(cNode, 0);
                                } else if ("pref_key_widget_bg_shape".equals(attr)) {
                                    config.bgShape = CommonUtils.getIntContent(cNode, 0);
                                } else if ("pref_key_widget_darkmode".equals(attr)) {
                                    config.matchDark = CommonUtils.getBooleanContent(cNode);
                                } else if ("pref_key_widget_usage_option".equals(attr)) {
                                    config.usageOption = CommonUtils.getIntContent(cNode, 0);
                                }
                            }
                        }
                        // A config is added only when all its children parsed. A DOM, number or
                        // null-pointer error drops just this widget, and the loop moves on to the
                        // next one.
                        itemList.add(config);
                    } catch (DOMException | NumberFormatException | NullPointerException e) {
                        Log.w("BnrModuleWidget", "parseFasList err", e);
                    }
                }
            }
        }

        WidgetDataList dataModel = new WidgetDataList();
        dataModel.items.clear();
        dataModel.items = new ArrayList<>(itemList);
        return dataModel;
    }

    @Override
    public boolean writeToXml(BackupXmlWriter xmlWriter, Object target) {
        ArrayList<WidgetConfig> items = ((WidgetDataList) target).items;

        boolean result = xmlWriter.startElement("WidgetList");
        for (WidgetConfig item : items) {
            boolean written = xmlWriter.startElement("Widget")
                    && xmlWriter.writeItem("int", "widgetId", String.valueOf(item.widgetId))
                    && xmlWriter.writeItem("int", "pref_key_widget_colorMode", String.valueOf(item.bgColor))
                    && xmlWriter.writeItem("int", "pref_key_widget_alphaValue", String.valueOf(100 - item.bgOpacity))
                    && xmlWriter.writeItem("int", "pref_key_widget_opacity_index", String.valueOf(item.bgOpacityIndex))
                    && xmlWriter.writeItem("int", "pref_key_widget_bg_shape", String.valueOf(item.bgShape))
                    && xmlWriter.writeItem("boolean", "pref_key_widget_darkmode", String.valueOf(item.matchDark))
                    && xmlWriter.writeItem("int", "pref_key_widget_usage_option", String.valueOf(item.usageOption))
                    && result;
            // The closing tag is written even when an earlier write failed
            result = xmlWriter.endElement("Widget") && written;
        }

        return xmlWriter.endElement("WidgetList") && result;
    }

    @Override
    public boolean restoreData(NamedContext context, Object target) {
        WidgetDataList dataModel = (WidgetDataList) target;
        RestoredWidgetSettings prefsManager = widgetPrefs;
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        if (dir.exists() && dir.isDirectory()) {
            String[] files = dir.list();
            if (files != null && files.length > 0) {
                for (String fname : files) {
                    try {
                        // Any file name beginning with restored_widget_list deletes the single
                        // restored_widget_list preferences, so several matching files repeat the
                        // same delete.
                        if (fname.startsWith("restored_widget_list")) {
                            context.deleteSharedPreferences("restored_widget_list");
                            new TestPreferenceHandler(context).saveDump("Widget", "delete old restored list before handling new request", System.currentTimeMillis());
                        } else if (fname.startsWith("restored_pref_widget_settings_")) {
                            // The widget ID is the text between the last underscore and .xml; for
                            // example, restored_pref_widget_settings_42.xml gives 42. A name
                            // without .xml, or with a non-numeric ID, throws; the catch logs it
                            // and the loop continues with the next file.
                            int widgetId = Integer.parseInt(fname.substring(fname.lastIndexOf("_") + 1, fname.indexOf(".xml")));
                            context.deleteSharedPreferences(prefsManager.getWidgetPrefsName(widgetId));
                            new TestPreferenceHandler(context).saveDump("Widget", "delete old(" + widgetId + ") restored pref before handling new request", System.currentTimeMillis());
                        }
                    } catch (Exception | Error e) {
                        Log.w("SmWidget.Pref.Restored", "err", e);
                    }
                }
            }
        }

        Log.i("BnrModuleWidget", "restoreDbFromDataModel : " + dataModel.items.size());
        for (WidgetConfig item : dataModel.items) {
            // Items with a widgetId of zero or less are skipped entirely.
            if (item.widgetId > 0) {
                // bgOpacity is inverted back to the stored alpha value, matching what collectData
                // read.
                prefsManager.saveWidgetInt(context, "pref_key_widget_alphaValue", 100 - item.bgOpacity, item.widgetId);
                prefsManager.saveWidgetInt(context, "pref_key_widget_colorMode", item.bgColor, item.widgetId);
                prefsManager.saveWidgetInt(context, "pref_key_widget_opacity_index", item.bgOpacityIndex, item.widgetId);
                prefsManager.saveWidgetInt(context, "pref_key_widget_bg_shape", item.bgShape, item.widgetId);
                boolean darkMode = item.matchDark;
                // The dark-mode flag and the restore timestamp go to the file name returned by
                // getWidgetPrefsName. Each is saved with commit, which writes synchronously before
                // the next step.
                SharedPreferences.Editor editor = context.getSharedPreferences(prefsManager.getWidgetPrefsName(item.widgetId), Context.MODE_PRIVATE).edit();
                editor.putBoolean("pref_key_widget_darkmode", darkMode);
                editor.commit();
                prefsManager.saveWidgetInt(context, "pref_key_widget_usage_option", item.usageOption, item.widgetId);

                // pref_key_widget_restored_time records the wall-clock time at which this widget's
                // values were restored.
                long restoredTime = System.currentTimeMillis();
                SharedPreferences.Editor editor1 = context.getSharedPreferences(prefsManager.getWidgetPrefsName(item.widgetId), Context.MODE_PRIVATE).edit();
                editor1.putLong("pref_key_widget_restored_time", restoredTime).commit();
                new TestPreferenceHandler(context).saveDump("Widget", "add old(" + item.widgetId + ") restored " + item, System.currentTimeMillis());

                Log.i("BnrModuleWidget", "widget" + item.widgetId + " restored");
            }
        }

        return true;
    }
}
