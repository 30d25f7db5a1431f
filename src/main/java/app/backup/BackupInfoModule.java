/*
 * Records metadata about a backup (backup format, build, SDK and app versions, a timestamp, a
 * country code and an auto-run property). On restore it writes these values to the logging
 * provider and changes no settings. collectData gathers the values from system properties, the
 * package manager and LocaleUtils, and writeToXml emits them under a BackupInfo element.
 * readFromXml parses them from /BackupElements/BackupInfo/item, and restoreData inserts them as
 * key/value rows into LoggingColumns.CONTENT_URI.
 */
package app.backup;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SemSystemProperties;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.backup.model.BackupInfoData;
import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;
import app.util.LocaleUtils;
import app.analytics.util.NamedContext;
import app.provider.contract.LoggingColumns;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.common.CommonUtils;

public final class BackupInfoModule implements BackupModule {

    public static void parseXml(BackupInfoData backupInfoData, NodeList nodeList) {
        if (nodeList != null) {
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node item = nodeList.item(i);
                // Each matched value is kept as raw text, except backupXmlVersion, which is parsed
                // as an int with 0 as the fallback. If a name repeats, the last item wins.
                String nameAttribute = CommonUtils.getNameAttribute(item);
                if ("appVersionCode".equals(nameAttribute)) {
                    backupInfoData.appVersionCode = item.getTextContent();
                } else if ("binaryVersion".equals(nameAttribute)) {
                    backupInfoData.binaryVersion = item.getTextContent();
                } else if ("country_code".equals(nameAttribute)) {
                    backupInfoData.countryCode = item.getTextContent();
                } else if ("sales_code".equals(nameAttribute)) {
                    item.getTextContent();
                } else if ("sdkVersion".equals(nameAttribute)) {
                    backupInfoData.sdkVersion = item.getTextContent();
                } else if ("timeStamp".equals(nameAttribute)) {
                    backupInfoData.timeStamp = item.getTextContent();
                } else if ("backupXmlVersion".equals(nameAttribute)) {
                    backupInfoData.backupXmlVersion = CommonUtils.getIntContent(item, 0);
                } else if ("auto_run".equals(nameAttribute)) {
                    backupInfoData.autoRun = item.getTextContent();
                }
            }
        }
    }

    @Override
    public final Object readFromXml(BackupXmlParser xmlReader) {
        BackupInfoData backupInfoData = new BackupInfoData();
        try {
            parseXml(backupInfoData, xmlReader.selectNodes("/BackupElements/BackupInfo/item"));
        } catch (Exception e) {
            Log.w("BnrAppBackupInfo", "getNodeList err", e);
        }
        return backupInfoData;
    }

    @Override
    public final Object collectData(Context context) {
        BackupInfoData backupInfoData = new BackupInfoData();
        // The backup format version is a fixed constant written into every backup; restoreData
        // treats 0 as a missing version.
        backupInfoData.backupXmlVersion = 1380533000;
        backupInfoData.binaryVersion = SemSystemProperties.get("ro.build.version.incremental");
        backupInfoData.sdkVersion = SemSystemProperties.get("ro.build.version.sdk");
        // If the package lookup throws NameNotFoundException, the fields assigned later in this
        // block (timestamp, auto-run and country code) stay unset. The three version fields set
        // above are kept, and the object is still returned.
        try {
            backupInfoData.appVersionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            backupInfoData.timeStamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
            backupInfoData.autoRun = System.getProperty("chn.autorun.db");
            backupInfoData.countryCode = LocaleUtils.getCountryCode();
            SemLog.d("BnrAppBackupInfo", backupInfoData.toString());
        } catch (PackageManager.NameNotFoundException e) {
            SemLog.e("BnrAppBackupInfo", "buildDataModelFromDb fail : " + e.getMessage());
        }
        return backupInfoData;
    }

    @Override
    public final boolean writeToXml(BackupXmlWriter xmlWriter, Object obj) {
        BackupInfoData backupInfoData = (BackupInfoData) obj;
        // Fields are written in a fixed order, each passed to writeItem exactly as stored. The
        // chain stops at the first write that returns false.
        return xmlWriter.startElement("BackupInfo") && xmlWriter.writeItem("int", "backupXmlVersion", String.valueOf(backupInfoData.backupXmlVersion)) && xmlWriter.writeItem("String", "binaryVersion", backupInfoData.binaryVersion) && xmlWriter.writeItem("int", "sdkVersion", backupInfoData.sdkVersion) && xmlWriter.writeItem("int", "appVersionCode", backupInfoData.appVersionCode) && xmlWriter.writeItem("long", "timeStamp", backupInfoData.timeStamp) && xmlWriter.writeItem("String", "country_code", backupInfoData.countryCode) && xmlWriter.writeItem("String", "auto_run", backupInfoData.autoRun) && xmlWriter.endElement("BackupInfo");
    }

    @Override
    public final boolean restoreData(NamedContext namedContext, Object obj) {
        BackupInfoData backupInfoData = (BackupInfoData) obj;
        // One ContentValues is reused for every row; each put overwrites the previous key and
        // value.
        ContentValues contentValues = new ContentValues();
        // Each row is inserted only if every earlier field was present. A zero version or a null
        // field stops the chain at that point, and the rows already inserted stay in place. True
        // is returned only when all six rows (format version, binary, app version, SDK, timestamp,
        // auto-run) are logged. For example, data missing only auto_run logs five rows and returns
        // false.
        if (backupInfoData.backupXmlVersion != 0) {
            contentValues.put("key", "backupXmlVersion");
            contentValues.put("value", Integer.valueOf(backupInfoData.backupXmlVersion));
            namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
            if (backupInfoData.binaryVersion != null) {
                contentValues.put("key", "binaryVersion");
                contentValues.put("value", backupInfoData.binaryVersion);
                namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
                if (backupInfoData.appVersionCode != null) {
                    contentValues.put("key", "appVersionCode");
                    contentValues.put("value", backupInfoData.appVersionCode);
                    namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
                    if (backupInfoData.sdkVersion != null) {
                        contentValues.put("key", "sdkVersion");
                        contentValues.put("value", backupInfoData.sdkVersion);
                        namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
                        if (backupInfoData.timeStamp != null) {
                            contentValues.put("key", "timeStamp");
                            contentValues.put("value", backupInfoData.timeStamp);
                            namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
                            if (backupInfoData.autoRun != null) {
                                contentValues.put("key", "auto_run");
                                contentValues.put("value", backupInfoData.autoRun);
                                namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
