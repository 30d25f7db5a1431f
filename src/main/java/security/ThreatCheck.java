package security;

/** Checks the malware tables and updates the threat notification to match. */
public interface ThreatCheck {
    void checkMalwareDatabase();
}
