/*
 * Fetches one package's update information over HTTP and hands it to a callback. run2 opens the
 * URL, reads a 200 response as text through readResponse, and lets parseXmlResponse copy the known
 * XML elements into a StubProductInfo. The reader is kept in a field so that the finally block can
 * close it. The callback gets the result in every case, including errors, where only packageName
 * is set.
 */
package welratia.stubupdate;

import android.net.TrafficStats;
import android.os.Process;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import events.DialogEventHandler;

import model.StubProductInfo;

public final class StubRequestTask {
    public final DialogEventHandler callback;
    public final int index;
    public final String taskName;
    public final String url;
    /**
     * Set by readResponse and closed by run2; it stays null when no 200 response is read.
     */
    public BufferedReader reader = null;

    public StubRequestTask(String taskName, String url, DialogEventHandler callback, int i) {
        this.taskName = taskName;
        this.url = url;
        this.callback = callback;
        this.index = i;
    }

    public final void run2() {
        DialogEventHandler callback = this.callback;
        Log.i("StubRequestTask", "StubRequestTask : run() ");
        StubProductInfo result = new StubProductInfo();
        result.packageName = this.taskName;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(this.url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setInstanceFollowRedirects(true);
            // Network traffic on this thread is tagged with its thread id for traffic statistics
            // until the tag is cleared in finally.
            TrafficStats.setThreadStatsTag(Process.myTid());
            int httpStatus = urlConnection.getResponseCode();
            if (200 == httpStatus) {
                String response = readResponse(urlConnection);
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                StringReader stringReader = new StringReader(response);
                parser.setInput(stringReader);
                parseXmlResponse(result, parser, parser.getEventType());
            } else {
                // A non-200 status goes through the same catch as the other failures, so it is
                // only logged.
                throw new IOException("status code " + urlConnection.getResponseCode() + " != 200");
            }
        } catch (Exception e) {
            Log.e("StubRequestTask", "exception : " + e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (this.reader != null) {
                try {
                    this.reader.close();
                } catch (IOException e2) {
                    SemLog.e("StubRequestTask", "Reader close fail : " + e2.getMessage());
                }
            }
            TrafficStats.clearThreadStatsTag();
            // Fields parsed before an error are kept: if parsing fails after productId, the
            // callback still receives productId and packageName.
            callback.onStubResult(result);
        }
    }

    /**
     * Walks the events from eventType up to END_DOCUMENT. nextText reads an element's text and
     * leaves the parser on its end tag, so next() moves past it. An element with child elements
     * makes nextText throw, which ends the parse. Unknown elements are only logged, but their
     * children are still visited, so <result><productId>7</productId></result> sets productId. A
     * repeated element overwrites the earlier value.
     */
    public static void parseXmlResponse(StubProductInfo result, XmlPullParser parser, int eventType)
            throws XmlPullParserException, IOException {
        while (true) {
            if (eventType == XmlPullParser.END_DOCUMENT) {
                break;
            }
            if (eventType == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                switch (tag) {
                    case "productName":
                        result.productName = parser.nextText();
                        break;
                    case "productId":
                        result.productId = parser.nextText();
                        break;
                    case "versionCode":
                        result.versionCode = parser.nextText();
                        break;
                    case "versionName":
                        result.versionName = parser.nextText();
                        break;
                    case "resultCode":
                        result.resultCode = parser.nextText();
                        break;
                    case "contentSize":
                        result.contentSize = parser.nextText();
                        break;
                    default:
                        SemLog.d("StubRequestTask", "Unrecognizable tag : " + tag);
                        break;
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Lines are joined without separators, so "<a>\n<b>" becomes "<a><b>", and text split across
     * lines runs together.
     */
    public final String readResponse(HttpURLConnection conn) throws IOException {
        StringBuilder builder = new StringBuilder();
        this.reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        while (true) {
            String line = this.reader.readLine();
            if (line != null) {
                SemLog.d("StubRequestTask", "[" + this.index + "] line:" + line);
                builder.append(line);
            } else {
                return builder.toString();
            }
        }
    }
}
