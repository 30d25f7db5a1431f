/*
 * Plain key and value pair; getKey returns "" for a null key, while value is exposed as stored.
 */
package request;

public final class RequestEntry {
    public final String key;
    public final String value;

    public RequestEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        String key = this.key;
        return key == null ? "" : key;
    }
}
