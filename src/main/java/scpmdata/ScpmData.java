package scpmdata;

/** The SCPM values every policy carries: its version and the cleaner alert flag. */
public class ScpmData {
    public long policyVersion;
    /** Whether the cleaner alert is on; false until a policy sets it. */
    public boolean cleanerAlert;
}
