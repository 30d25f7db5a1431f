/*
 * One entries row filled by readEntry; visits is visitsOff plus visitsOn.
 */
package app.privoro.analysis;

public final class QEntry {
    public boolean bestOn;
    public String description;
    public float qOff;
    public float qOn;
    public int stateIndex;
    public int visitsOff;
    public int visitsOn;
    public int visits;
}
