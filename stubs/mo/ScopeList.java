// Stand-in for kotlin-reflect's SmartList as called under the name ScopeList (package mo): a list of member
// scopes; itemCount is its size.
package mo;

import java.util.ArrayList;

import vn.MemberScope;

public final class ScopeList extends ArrayList<MemberScope> {
    public int getItemCount() {
        return size();
    }

    public int getCount() {
        return size();
    }
}
