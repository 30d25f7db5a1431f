package threat;

/**
 * One threat the device security service recorded for an app, as its threat table row reads: the
 * package, the threat's name, category and risk, the page with more information, and when it was
 * found.
 */
public final class ThreatInfo {
    public String packageName;
    public String threatName;
    public int category;
    public int risk;
    public String url;
    public long time;
}
