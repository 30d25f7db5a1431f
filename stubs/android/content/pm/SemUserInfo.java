// Stand-in for the phone platform's user record (android.content.pm.SemUserInfo): a view of the
// framework's UserInfo.
package android.content.pm;

import android.os.UserHandle;

public class SemUserInfo {
    private final UserInfo info;

    public SemUserInfo(UserInfo info) { this.info = info; }

    public UserHandle getUserHandle() { return info.getUserHandle(); }
    public int getId() { return info.id; }
    public String getName() { return info.name; }
    public boolean hasFlags(int flags) { return (info.flags & flags) == flags; }
}
