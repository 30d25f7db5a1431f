package app.settings2;

/**
 * The learned values of one state: the value of keeping power saving off and on, and how often
 * each was tried.
 */
public final class QValueSnapshot {
    public int stateIndex;
    public float qOff;
    public float qOn;
    public int offVisits;
    public int onVisits;
    public int totalVisits;
}
