package issue;

import java.util.ArrayList;
import java.util.List;

/** An app issue policy as its keys are built from: the targets it names and the tag of its version. */
public class IssueInfo {
    private final List<ScpmIssueTarget> targets;
    private final String versionTag;

    public IssueInfo(List<ScpmIssueTarget> targets, String versionTag) {
        this.targets = targets != null ? new ArrayList<>(targets) : new ArrayList<>();
        this.versionTag = versionTag;
    }

    public List<ScpmIssueTarget> targets() {
        return targets;
    }

    public String versionTag() {
        return versionTag;
    }
}
