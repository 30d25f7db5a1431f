/*
 * Writes a UTF-8 standalone XML document to a caller-supplied writer, inside a BackupElements root
 * element. The constructor opens the document and the root. Callers then nest startElement and
 * endElement pairs around writeItem calls, and close ends the root and the document before
 * flushing and closing the writer. Every write method logs failures and returns false instead of
 * throwing, so callers must check the results.
 */
package app.backup.xml;

import android.util.Log;
import android.util.Xml;

import com.samsung.android.util.SemLog;

import java.io.Closeable;
import java.io.FileWriter;

import org.xmlpull.v1.XmlSerializer;

public final class BackupXmlWriter implements Closeable {
    public final XmlSerializer serializer;
    public final FileWriter fileWriter;

    public BackupXmlWriter(FileWriter fileWriter) {
        XmlSerializer newSerializer = Xml.newSerializer();
        this.serializer = newSerializer;
        this.fileWriter = fileWriter;
        // A failure here is only logged, so the object still exists and later writes on it report
        // false.
        try {
            newSerializer.setOutput(fileWriter);
            newSerializer.startDocument("UTF-8", Boolean.TRUE);
            newSerializer.startTag("", "BackupElements");
        } catch (Exception e) {
            SemLog.w("BnrXmlWriter", "FileWriter err", e);
        }
    }

    /**
     * The name must match the innermost open element. Any serializer exception is logged and
     * returned as false.
     */
    public final boolean endElement(String str) {
        try {
            this.serializer.endTag("", str);
            return true;
        } catch (Exception e) {
            Log.w("BnrXmlWriter", "startTag err", e);
            return false;
        }
    }

    public final boolean startElement(String str) {
        try {
            this.serializer.startTag("", str);
            return true;
        } catch (Exception e) {
            Log.w("BnrXmlWriter", "startTag err", e);
            return false;
        }
    }

    /**
     * Writes one item element with an empty namespace: str becomes the type attribute, str2 the
     * name attribute and str3 the text. If a step fails midway, the item may be left partly
     * written.
     */
    public final boolean writeItem(String str, String str2, String str3) {
        XmlSerializer xmlSerializer = this.serializer;
        try {
            xmlSerializer.startTag("", "item");
            xmlSerializer.attribute("", "type", str);
            xmlSerializer.attribute("", "name", str2);
            xmlSerializer.text(str3);
            xmlSerializer.endTag("", "item");
            return true;
        } catch (Exception e) {
            Log.w("BnrXmlWriter", "writeXml err", e);
            return false;
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        XmlSerializer xmlSerializer = this.serializer;
        try {
            // Ends the root element the constructor opened. Errors are only logged so that the
            // flush and close below still run.
            xmlSerializer.endTag("", "BackupElements");
            xmlSerializer.endDocument();
        } catch (Exception e) {
            SemLog.w("BnrXmlWriter", "mSerializer end err", e);
        }
        FileWriter fileWriter = this.fileWriter;
        if (fileWriter != null) {
            try {
                // Flush and close are tried separately so that a failed flush does not prevent the
                // close.
                fileWriter.flush();
            } catch (Exception e2) {
                SemLog.w("BnrXmlWriter", "FileWriter flush err", e2);
            }
            try {
                fileWriter.close();
            } catch (Exception e3) {
                SemLog.w("BnrXmlWriter", "err", e3);
            }
        }
    }
}
