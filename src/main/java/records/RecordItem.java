package records;

/**
 * A record filed under an int key, which filters match against a wanted key (the restriction
 * type of an app's battery record, for example).
 */
public interface RecordItem {
    int getKey();
}
