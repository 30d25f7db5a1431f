/*
 * Opens an XML file, parses it into a DOM document and answers XPath queries against it. All
 * parsing happens in the constructor. If opening or parsing fails, it logs the error, closes the
 * stream and leaves all three fields null, so every later selectNodes call throws instead of
 * returning nodes. The file stream stays open after parsing until close is called, which makes
 * try-with-resources the natural way to use it.
 */
package app.backup.xml;

import android.util.Log;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class BackupXmlParser implements Closeable {
    public final FileInputStream inputStream;
    public final Document document;
    public final XPath xPath;

    public BackupXmlParser(String path) {
        FileInputStream fileInputStream = null;
        Document document = null;
        XPath xPath = null;
        try {
            fileInputStream = new FileInputStream(path);
            InputSource inputSource = new InputSource(fileInputStream);
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputSource);
            xPath = XPathFactory.newInstance().newXPath();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            Log.w("BnrXmlParser", "BnrXmlParser err", e);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    Log.w("BnrXmlParser", "BnrXmlParser close err", closeError);
                }
            }
            // Clearing all three fields together keeps the object in one of two states: fully
            // usable or fully empty.
            fileInputStream = null;
            document = null;
            xPath = null;
        }
        this.inputStream = fileInputStream;
        this.document = document;
        this.xPath = xPath;
    }

    /**
     * Evaluates the expression against the parsed document as a node set. An uninitialized parser
     * and any evaluation error both surface as UnsupportedOperationException, so callers need to
     * catch only that one type.
     */
    public final NodeList selectNodes(String returnValue) {
        XPath xPath = this.xPath;
        if (xPath == null) {
            throw new UnsupportedOperationException("XPath is not initialized");
        }
        try {
            return (NodeList) this.xPath.evaluate(returnValue, this.document, XPathConstants.NODESET);
        } catch (XPathExpressionException | IllegalArgumentException | NullPointerException exception) {
            throw new UnsupportedOperationException("XPathExpressionException " + exception.getMessage());
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Only the input stream needs releasing. It is null after a failed constructor and is then
        // skipped, and a close failure is logged rather than thrown.
        FileInputStream fileInputStream = this.inputStream;
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                Log.w("BnrXmlParser", "BnrXmlParser close err", e);
            }
        }
    }
}
