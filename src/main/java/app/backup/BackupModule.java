package app.backup;

import android.content.Context;

import app.backup.xml.XmlReader;
import app.backup.xml.XmlWriter;
import app.analytics.util.NamedContext;

/**
 * collectData output goes to writeToXml, and readFromXml output goes to restoreData; each
 * implementation casts to its own data type.
 */
public interface BackupModule {
    Object collectData(Context context);

    Object readFromXml(XmlReader xmlReader);

    boolean restoreData(NamedContext namedContext, Object obj);

    boolean writeToXml(XmlWriter xmlWriter, Object obj);
}
