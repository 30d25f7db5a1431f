package policy;

import java.util.ArrayList;

/**
 * One policy of the delete-file settings: its version, the file it names with that file's size,
 * and its targets (ItemList entries). The file path is its key.
 */
public final class PolicyData {
    public int version;
    public String filePath;
    public long fileSize;
    public ArrayList targets;

    /** The file path, or "" when none was set. */
    public final String getKey() {
        return this.filePath != null ? this.filePath : "";
    }
}
