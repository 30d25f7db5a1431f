package app.backup;

import android.content.Context;

import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;
import app.analytics.util.NamedContext;

/**
 * Contract for one backup section. collectData and writeToXml produce a backup, and readFromXml
 * and restoreData consume one, passing the data as an untyped Object.
 */
public interface BackupModule {
    Object collectData(Context context);

    Object readFromXml(BackupXmlParser xmlReader);

    boolean restoreData(NamedContext namedContext, Object obj);

    boolean writeToXml(BackupXmlWriter xmlWriter, Object obj);
}
