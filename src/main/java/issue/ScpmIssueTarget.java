package issue;

/** One target of an app issue policy: its key and an optional suffix that tells targets with one key apart. */
public final class ScpmIssueTarget {
    private final String key;
    private final String suffix;

    public ScpmIssueTarget(String key, String suffix) {
        this.key = key;
        this.suffix = suffix;
    }

    public String key() {
        return key;
    }

    public String getSuffix() {
        return suffix;
    }
}
