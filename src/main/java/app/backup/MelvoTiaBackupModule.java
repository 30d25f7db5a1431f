/*
 * Backs up and restores a single on/off switch stored under key_auto_care_switch as an int state,
 * where -1 marks an unsupported model. collectData reads the switch through MelvoTiaHandler, and
 * writeToXml emits it under a MelvoTia element. readFromXml parses it from
 * /BackupElements/MelvoTia/item. restoreData logs the restore to LoggingColumns.CONTENT_URI before
 * writing the switch back as a boolean preference.
 */
package app.backup;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.backup.model.MelvoTiaData;
import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;
import app.analytics.util.NamedContext;
import app.provider.contract.LoggingColumns;
import app.caution.MelvoTiaHandler;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.common.CommonUtils;

public final class MelvoTiaBackupModule implements BackupModule {

    /**
     * A missing item leaves the MelvoTiaData default; 0 is the fallback for unreadable content. If
     * a key repeats, the last item wins.
     */
    public static void parseXml(MelvoTiaData melvoTiaData, NodeList nodeList) {
        if (nodeList == null) {
            return;
        }
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node item = nodeList.item(i);
            if ("key_auto_care_switch".equals(CommonUtils.getNameAttribute(item))) {
                melvoTiaData.state = CommonUtils.getIntContent(item, 0);
            }
        }
        SemLog.i("BnrModuleMelvoTia", "parseData data:" + melvoTiaData.state);
    }

    @Override
    public final Object readFromXml(BackupXmlParser xmlReader) {
        MelvoTiaData melvoTiaData = new MelvoTiaData();
        try {
            parseXml(melvoTiaData, xmlReader.selectNodes("/BackupElements/MelvoTia/item"));
        } catch (Exception e) {
            // A lookup or parse failure is logged, and the default or partly filled object is
            // still returned, so restoreData runs on it anyway.
            Log.e("BnrModuleMelvoTia", "getNodeList err", e);
        }
        return melvoTiaData;
    }

    @Override
    public final Object collectData(Context context) {
        MelvoTiaData melvoTiaData = new MelvoTiaData();
        // collectData yields only 1 or 0, never -1.
        melvoTiaData.state = MelvoTiaHandler.isMelvoTiaSwitchOn(context) ? 1 : 0;
        SemLog.d("BnrModuleMelvoTia", melvoTiaData.toString());
        return melvoTiaData;
    }

    @Override
    public final boolean writeToXml(BackupXmlWriter xmlWriter, Object obj) {
        MelvoTiaData melvoTiaData = (MelvoTiaData) obj;
        // A -1 state writes nothing yet returns true, so the module does not fail the backup.
        if (melvoTiaData.state == -1) {
            SemLog.d("BnrModuleMelvoTia", "writeToXml - Auto Care not support model");
            return true;
        }
        SemLog.i("BnrModuleMelvoTia", melvoTiaData.toString());
        return xmlWriter.startElement("MelvoTia") && xmlWriter.writeItem("boolean", "key_auto_care_switch", String.valueOf(melvoTiaData.state)) && xmlWriter.endElement("MelvoTia");
    }

    @Override
    public final boolean restoreData(NamedContext namedContext, Object obj) {
        MelvoTiaData melvoTiaData = (MelvoTiaData) obj;
        SemLog.d("BnrModuleMelvoTia", melvoTiaData.toString());
        ContentValues contentValues = new ContentValues();
        // A timestamp row in milliseconds is logged on every restore before the state is checked.
        // It is written even when the restore is refused.
        long currentTimeMillis = System.currentTimeMillis();
        contentValues.put("key", "timeStamp");
        contentValues.put("value", String.valueOf(currentTimeMillis));
        namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
        int i = melvoTiaData.state;
        if (i == -1) {
            SemLog.d("BnrModuleMelvoTia", "restore from auto care unssuported model");
            contentValues.put("key", "melvoTiaValid");
            contentValues.put("value", "restore_from_unsupported_model");
            namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
            return false;
        }
        SemLog.d("BnrModuleMelvoTia", "isMelvoTiaEnabled " + melvoTiaData.state);
        contentValues.put("key", "melvoTiaEnabled");
        contentValues.put("value", Integer.valueOf(melvoTiaData.state));
        namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
        // Only state 1 turns the switch on. Any other state, including the parse fallback 0, turns
        // it off.
        boolean z = i == 1;
        MelvoTiaHandler.putBooleanPref(namedContext, "key_auto_care_switch", z);
        // The ever-changed flag is set only when turning the switch on; turning it off leaves the
        // flag as it was.
        if (z) {
            MelvoTiaHandler.putBooleanPref(namedContext, "key_auto_care_have_ever_changed_state", true);
        }
        return true;
    }
}
